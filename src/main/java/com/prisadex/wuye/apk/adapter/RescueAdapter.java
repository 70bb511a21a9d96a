/*
 * Shows LiftBean entries for trapped-elevator rescue in a RecyclerView. Each row gives a lift name
 * built from the address and internal number, the stop floor and the trapped time. Views are
 * created in onCreateViewHolder and filled in onBindViewHolder, and a tap is passed with its
 * position to an optional OnItemClickListener. setData replaces the whole list and makes the
 * RecyclerView rebind its rows.
 */
package com.prisadex.wuye.apk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.bean.LiftBean;

import java.util.ArrayList;
import java.util.List;

public class RescueAdapter extends RecyclerView.Adapter<RescueAdapter.ViewHolder> {
    private List<LiftBean> liftBeanList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public RescueAdapter(Context context, List<LiftBean> liftBeans) {
        mContext = context;
        // liftBeans must not be null. It replaces the empty default list, and getItemCount calls
        // size() with no null check.
        liftBeanList = liftBeans;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setData(List<LiftBean> liftBeans) {
        liftBeanList = liftBeans;
        notifyDataSetChanged();
    }


    @Override
    public RescueAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rescue_item_layout, parent, false);
        RescueAdapter.ViewHolder vh = new RescueAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final RescueAdapter.ViewHolder holder, final int position) {
        final LiftBean liftBean = liftBeanList.get(position);
        // The parts are joined with no separator. For example, address "Block 1-" and number 3
        // give "Block 1-3" plus the lift suffix. A null part shows as "null".
        holder.liftName.setText(liftBean.getAddress() + liftBean.getInternalNum() + "号梯");
        holder.stopFloor.setText("停靠楼层:" + liftBean.getBklc());
        holder.keepTime.setText("被困时间:" + liftBean.getGzTime());

        // A tap does nothing until setOnItemClickListener has supplied a listener. The reported
        // position is the one captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return liftBeanList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lift_Name)
        TextView liftName;
        @BindView(R.id.stop_floor)
        TextView stopFloor;
        @BindView(R.id.keep_time)
        TextView keepTime;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped row view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
