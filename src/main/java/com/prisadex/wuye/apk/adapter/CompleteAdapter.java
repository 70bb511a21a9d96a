/*
 * RecyclerView adapter over a list of LiftBean. Each row shows the lift's name and maintenance
 * time, and a tap is passed to the listener together with the row position.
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
 * Lifts whose maintenance of the day is done, with the time it was finished. A tap opens the record.
 */
public class CompleteAdapter extends RecyclerView.Adapter<CompleteAdapter.ViewHolder> {
    private List<LiftBean> liftBeanList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    /**
     * The given list is kept by reference and must not be null, because getItemCount reads its
     * size.
     */
    public CompleteAdapter(Context context, List<LiftBean> liftBeans) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.complete_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        LiftBean liftBean = liftBeanList.get(position);
        // Address "阳光小区1栋" and internal number "1" give "阳光小区1栋1号梯"; a null part prints as "null".
        holder.liftName.setText(liftBean.getAddress() + liftBean.getInternalNum() + "号梯");
        holder.wb_time.setText(liftBean.getWbTime());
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
        TextView wb_time;

        ViewHolder(View view) {
            super(view);
            // Views are looked up once per holder and reused on every bind.
            liftName = view.findViewById(R.id.liftName);
            wb_time = view.findViewById(R.id.wb_time);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
