/*
 * RecyclerView adapter over a list of LiftBean. Each row shows the lift's name and how many days
 * it has been stopped, and a tap is passed to the listener together with the row position.
 */
package com.prisadex.wuye.apk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.bean.LiftBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stopped lifts with the days they have been out of use. A tap opens the lift.
 */
public class HalfStopAdapter extends RecyclerView.Adapter<HalfStopAdapter.ViewHolder> {
    private List<LiftBean> liftBeanList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    /**
     * The given list is kept by reference and must not be null, because getItemCount reads its
     * size.
     */
    public HalfStopAdapter(Context context, List<LiftBean> liftBeans) {
        this.liftBeanList = liftBeans;
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Swaps in the new list and redraws every row.
     */
    public void setData(List<LiftBean> lists) {
        liftBeanList = lists;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.half_stop_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        LiftBean liftBean = liftBeanList.get(position);
        // Address "阳光小区1栋" and internal number "1" give "阳光小区1栋1号梯"; a null part prints as "null".
        holder.liftName.setText(liftBean.getAddress() + liftBean.getInternalNum() + "号梯");
        // A stop day of 12 shows as "停用12天"; the value is inserted as given, without parsing.
        holder.stop_day.setText("停用" + liftBean.getStopDay() + "天");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before a listener is set are ignored. The position passed is the one
                // this row was bound with.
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
        TextView liftName;
        TextView stop_day;

        ViewHolder(View view) {
            super(view);
            // Views are looked up once per holder and reused on every bind.
            liftName = view.findViewById(R.id.liftName);
            stop_day = view.findViewById(R.id.stop_day);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
