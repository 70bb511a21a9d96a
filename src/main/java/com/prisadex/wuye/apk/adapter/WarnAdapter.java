/*
 * Lists overdue lifts from LiftBean entries in a RecyclerView. Each row shows a lift name built
 * from the address and internal number, and an overdue day count taken from warnTimes. Rows are
 * inflated in onCreateViewHolder and filled in onBindViewHolder. A tap is forwarded with its
 * position to an optional listener, and setData swaps the list and rebinds every row.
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

public class WarnAdapter extends RecyclerView.Adapter<WarnAdapter.ViewHolder> {

    private List<LiftBean> liftBeanList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public WarnAdapter(Context context, List<LiftBean> liftBeans) {
        // liftBeans must not be null, since getItemCount reads its size with no check.
        liftBeanList = liftBeans;
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setData(List<LiftBean> lists) {
        liftBeanList = lists;
        notifyDataSetChanged();
    }


    @Override
    public WarnAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.overdue_item_layout, null);
        WarnAdapter.ViewHolder vh = new WarnAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final WarnAdapter.ViewHolder holder, final int position) {
        final LiftBean liftBean = liftBeanList.get(position);
        holder.liftName.setText(liftBean.getAddress() + liftBean.getInternalNum() + "号梯");
        // warnTimes is placed between the overdue prefix and the day suffix. For example, 12 reads
        // as overdue 12 days.
        holder.overdue_day.setText("超期" + liftBean.getWarnTimes() + "天");

        // The click reports the position captured at bind time, and it is ignored until a listener
        // is set.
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

    /**
     * ButterKnife.bind fills liftName and overdue_day from the row as the holder is built.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.liftName)
        TextView liftName;
        @BindView(R.id.overdue_day)
        TextView overdue_day;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
