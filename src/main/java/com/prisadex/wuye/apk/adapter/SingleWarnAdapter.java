/*
 * Lists fault warnings (WarnBean) in a RecyclerView. Each row shows a lift name built from the
 * address and internal number, then labeled lines for fault type, source, code, start time,
 * duration, recent occurrences and description, plus a handled or unhandled badge.
 * onCreateViewHolder inflates a row and onBindViewHolder fills it. A tap is forwarded with its
 * position to an optional OnItemClickListener. setData replaces the list and triggers a full
 * rebind.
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
import com.prisadex.wuye.apk.bean.WarnBean;

import java.util.ArrayList;
import java.util.List;

public class SingleWarnAdapter extends RecyclerView.Adapter<SingleWarnAdapter.ViewHolder> {

    private List<WarnBean> warnBeanList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public SingleWarnAdapter(Context context, List<WarnBean> warnBeanList) {
        mContext = context;
        // warnBeanList must be non-null, because getItemCount calls size() on it directly.
        this.warnBeanList = warnBeanList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setData(List<WarnBean> warnBeans) {
        warnBeanList = warnBeans;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent. The row is attached by the RecyclerView when its holder is
        // shown.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_warn_itemlayout, null);
        ViewHolder vh = new SingleWarnAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final WarnBean warnBean = warnBeanList.get(position);
        // Address and internal number are concatenated, then the lift suffix is added. For
        // example, "East-" and 2 give "East-2" plus the suffix.
        holder.liftName.setText(warnBean.getAddress() + warnBean.getInternalNum() + "号梯");
        holder.gzType.setText("报障类型:" + warnBean.getGzType());
        holder.gzResource.setText("报障来源:" + warnBean.getGzResource());
        holder.gzCode.setText("报障代码:" + warnBean.getGzCode());
        holder.gzTime.setText("开始时间:" + warnBean.getGzTime());
        holder.keepMinutes.setText("时长:" + warnBean.getKeepMinutes());
        holder.happenTimes.setText("最近报障:" + warnBean.getHappenTimes());
        holder.doneRemark.setText("报障描述:" + warnBean.getDoneRemark());
        // hasDone 0 shows the unhandled text with the not_processed background. Any other value
        // shows the handled text with the processed background. Both branches set text and
        // background, so a recycled row is fully reset.
        if (warnBean.getHasDone() == 0) {
            holder.hasDone.setText("未处理");
            holder.hasDone.setBackgroundResource(R.drawable.not_processed);
        } else {
            holder.hasDone.setText("已处理");
            holder.hasDone.setBackgroundResource(R.drawable.processed);
        }

        // The callback receives the position captured at bind time, and it is skipped while no
        // listener is set.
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
        return warnBeanList.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lift_name)
        TextView liftName;
        @BindView(R.id.gzType)
        TextView gzType;
        @BindView(R.id.gzResource)
        TextView gzResource;
        @BindView(R.id.gzCode)
        TextView gzCode;
        @BindView(R.id.gzTime)
        TextView gzTime;
        @BindView(R.id.keepMinutes)
        TextView keepMinutes;
        @BindView(R.id.happenTimes)
        TextView happenTimes;
        @BindView(R.id.doneRemark)
        TextView doneRemark;
        @BindView(R.id.hasDone)
        TextView hasDone;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
