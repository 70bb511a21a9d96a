/*
 * Lists SummaryLift areas in a RecyclerView and marks the area whose id was passed to the
 * constructor. Each row shows the area name and its lift count, plus a check image on the area
 * whose getYzGuid equals that id. setData replaces the list but keeps the same id. A row click
 * forwards the row's position to the optional listener, and the caller maps that position back to
 * an area.
 */
package com.prisadex.wuye.apk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.bean.SummaryLift;

import java.util.ArrayList;
import java.util.List;

public class ProjectAdapter extends RecyclerView.Adapter<ProjectAdapter.ViewHolder> {

    /**
     * Its constructor binds both fields through ButterKnife, so they are filled before any bind
     * call.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.area_name_tex)
        TextView areaNameTex;
        @BindView(R.id.isChoose_img)
        ImageView isChooseImg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private List<SummaryLift> summaryList = new ArrayList<>();
    private Context mContext;
    /**
     * The selected area's id, fixed at construction; null means no row gets the check image.
     */
    private String id;

    public ProjectAdapter(Context context, List<SummaryLift> list, String areaId) {
        this.summaryList = list;
        this.mContext = context;
        this.id = areaId;
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setData(List<SummaryLift> lists) {
        this.summaryList = lists;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The null root means the row root's layout attributes are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_item_layout, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        SummaryLift summaryLift = summaryList.get(position);
        // A name and its count in parentheses, so an area "A" with 5 lifts reads A(5).
        holder.areaNameTex.setText(summaryLift.getYzName() + "(" + summaryLift.getLiftCount() + ")");
        // Both branches set visibility so a recycled row cannot keep the mark from another area.
        // The null check keeps equals from being called on a null id.
        if (id != null && id.equals(summaryLift.getYzGuid())) {
            holder.isChooseImg.setVisibility(View.VISIBLE);
        } else {
            holder.isChooseImg.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped while no listener is set.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count always follows the list most recently passed in.
        return summaryList.size();
    }
}
