/*
 * RecyclerView adapter that shows the list given to setList as photos loaded with Glide from each
 * item's compressed path. While the list is shorter than selectMax, one add cell follows the
 * photos. The add cell calls the listener given to the constructor, and a tap on a photo reports
 * its current adapter position to the item listener.
 */
package com.prisadex.wuye.apk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.prisadex.wuye.apk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo grid of the repair and complaint forms: the chosen photos, then an "add" cell while
 * fewer than selectMax are chosen. The add cell asks the screen to open the picker; a photo
 * reports its position.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;
    private Context context;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to 9; once the list holds this many photos or more, the add cell is gone.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the caller's list itself, so notifyDataSetChanged shows later changes to it.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three photos give four cells, the last of them the add cell; nine
        // photos give nine cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell is always the slot just after the last photo. When the list is full, no
        // position reaches list.size(), so every cell is a photo.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both cell types use one layout; onBindViewHolder decides what each cell shows.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image_home, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageResource(R.drawable.add_picture_home);
            holder.addText.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There is no null check here, so the constructor's listener must be non-null
                    // before an add cell is tapped.
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
        } else {
            holder.addText.setVisibility(View.GONE);
            Glide.with(context).load(list.get(position).getCompressPath()).into(holder.image);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // getAdapterPosition is read at tap time, so the reported position follows
                        // removals or moves even without a rebind.
                        mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                    }
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView addText;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.grid_img);
            addText = itemView.findViewById(R.id.grid_add_tex);
        }
    }
}
