/*
 * Drives a RecyclerView listing lifts, each with two warning counts. onCreateViewHolder inflates a
 * row, and ButterKnife binds its views into the holder. onBindViewHolder writes the address and
 * both counts, shows an arrow only when the counts add up to more than one, and sets a click
 * handler. That handler forwards to an optional listener registered through
 * setOnItemClickListener. setData swaps the list and rebinds every row.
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
import com.prisadex.wuye.apk.bean.LiftBean;

import java.util.ArrayList;
import java.util.List;

public class LiftHealthyAdapter extends RecyclerView.Adapter<LiftHealthyAdapter.ViewHolder> {
    private List<LiftBean> lists = new ArrayList<>();
    private Context mContext;

    public LiftHealthyAdapter(Context mContext, List<LiftBean> lists) {
        this.lists = lists;
        this.mContext = mContext;
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setData(List<LiftBean> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }


    @Override
    public LiftHealthyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lift_healthy_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LiftHealthyAdapter.ViewHolder holder, final int position) {
        LiftBean liftBean = lists.get(position);
        holder.liftLoction.setText(liftBean.getAddress());
        // The counts arrive as strings and are shown with the day suffix 天, so "3" becomes "3天".
        holder.sWaringTex.setText(liftBean.getSCount() + "天");
        holder.eWaringTex.setText(liftBean.getECount() + "天");
        // Both counts are parsed as decimal ints, so a blank or non-numeric count throws
        // NumberFormatException here. Example: "1" and "0" sum to 1 and hide the arrow; "1" and
        // "1" sum to 2 and show it.
        if ((Integer.parseInt(liftBean.getSCount()) + Integer.parseInt(liftBean.getECount())) > 1) {
            holder.arrow_img.setVisibility(View.VISIBLE);
        } else {
            holder.arrow_img.setVisibility(View.GONE);
        }
        //Item的点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    //将点击事件交给创建此Adapter的类
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lift_loction)
        TextView liftLoction;
        @BindView(R.id.s_waring_tex)
        TextView sWaringTex;
        @BindView(R.id.e_waring_tex)
        TextView eWaringTex;
        @BindView(R.id.arrow_img)
        ImageView arrow_img;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

}
