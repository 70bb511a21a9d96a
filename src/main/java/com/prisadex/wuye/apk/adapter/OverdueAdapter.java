/*
 * Turns LiftBean records into RecyclerView rows showing each lift and how many days it is overdue.
 * The holder binds its two text views through ButterKnife when it is created. onBindViewHolder
 * then fills them from the record at the given position. setData replaces the list and redraws
 * every row, and row clicks go to the optional listener.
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

public class OverdueAdapter extends RecyclerView.Adapter<OverdueAdapter.ViewHolder> {

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.liftName)
        TextView liftName;
        @BindView(R.id.overdue_day)
        TextView overdue_day;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private List<LiftBean> liftBeanList = new ArrayList<>();
    private Context mContext;

    public OverdueAdapter(Context context, List<LiftBean> liftBeans) {
        // The list is kept by reference; getItemCount needs it to be non-null.
        this.liftBeanList = liftBeans;
        this.mContext = context;
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setData(List<LiftBean> lists) {
        this.liftBeanList = lists;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root ignores the layout attributes on the row's root element.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.overdue_item_layout, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        LiftBean liftBean = liftBeanList.get(position);
        holder.liftName.setText(liftBean.getAddress() + liftBean.getInternalNum() + "号梯");
        // Wraps the day count in 超期…天, so 3 gives 超期3天.
        holder.overdue_day.setText("超期" + liftBean.getOverdueDays() + "天");

        // Reports the position captured when this row was last bound; nothing is sent while no
        // listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return liftBeanList.size();
    }
}
