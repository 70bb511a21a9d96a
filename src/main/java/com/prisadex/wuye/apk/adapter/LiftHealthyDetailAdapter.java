/*
 * Lists the faults of one lift in a RecyclerView. Each row shows a rank badge and label, then the
 * start date, duration in days, part type, fault code and explanation, each with a Chinese
 * caption. Rows are inflated in onCreateViewHolder and bound by ButterKnife in the holder.
 * onBindViewHolder fills them from the FaultBean at that position and forwards clicks to an
 * optional listener. setData replaces the list and refreshes all rows.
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
import com.prisadex.wuye.apk.bean.FaultBean;

import java.util.ArrayList;
import java.util.List;

public class LiftHealthyDetailAdapter extends RecyclerView.Adapter<LiftHealthyDetailAdapter.ViewHolder> {
    private List<FaultBean> faultBeanList = new ArrayList<>();
    private Context mContext;

    public LiftHealthyDetailAdapter(Context mContext, List<FaultBean> faultBeanList) {
        this.faultBeanList = faultBeanList;
        this.mContext = mContext;
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setData(List<FaultBean> lists) {
        this.faultBeanList = lists;
        notifyDataSetChanged();
    }


    @Override
    public LiftHealthyDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lift_health_detail_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LiftHealthyDetailAdapter.ViewHolder holder, final int position) {
        FaultBean faultBean = faultBeanList.get(position);
        // Only a rank equal to "S" gets the S badge and label; any other value, such as "E" or
        // "s", falls to the E branch. Because equals is called on the rank, a null rank throws
        // NullPointerException here.
        if (faultBean.getGzRank().equals("S")) {
            holder.gzRankImg.setImageResource(R.drawable.s_warning);
            holder.gzRankTex.setText("S级预警");
        } else {
            holder.gzRankImg.setImageResource(R.drawable.e_warning);
            holder.gzRankTex.setText("E级预警");
        }
        holder.beginDateTex.setText("开始时间:" + faultBean.getBeginDate());
        // Example: keepDays 5 renders as "持续天数:5天".
        holder.keepDaysTex.setText("持续天数:" + faultBean.getKeepDays() + "天");
        holder.gzTypeTex.setText("部位类型:" + faultBean.getGzType());
        holder.gzCode.setText("故障代码:" + faultBean.getGzCode());
        holder.GzMeaning.setText("故障说明:" + faultBean.getGzMeaning());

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
        return faultBeanList.size();
    }

    /**
     * This holder is static, unlike the other holders in these adapters, so it keeps no reference
     * to the adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gzRank_img)
        ImageView gzRankImg;
        @BindView(R.id.gzRank_tex)
        TextView gzRankTex;
        @BindView(R.id.beginDate_tex)
        TextView beginDateTex;
        @BindView(R.id.keepDays_tex)
        TextView keepDaysTex;
        @BindView(R.id.gzType_tex)
        TextView gzTypeTex;
        @BindView(R.id.gzCode)
        TextView gzCode;
        @BindView(R.id.GzMeaning)
        TextView GzMeaning;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
