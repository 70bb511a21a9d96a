/*
 * Binds a list of FaultBean records to RecyclerView rows that each show a one-line description and
 * getGzTime(), and forwards row taps to a listener. setData replaces the list reference and
 * redraws every row. The click handler calls the listener directly, so setOnItemClickListener must
 * be called before any row is tapped.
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
import com.prisadex.wuye.apk.bean.FaultBean;

import java.util.ArrayList;
import java.util.List;

public class FaultAdapter extends RecyclerView.Adapter<FaultAdapter.ViewHolder>{
    private List<FaultBean> faultBeanList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public FaultAdapter(Context mContext,List<FaultBean> faultBeanList){
        this.faultBeanList = faultBeanList;
        this.mContext = mContext;

    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mOnItemClickListener = listener;
    }

    public void setData(List<FaultBean> lists){
        faultBeanList = lists;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fault_item_layout,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        FaultBean faultBean = faultBeanList.get(position);

        // Joins getYzName(), getAddress(), getInternalNum() and 号梯, then five spaces and
        // getGzType(). For example N, A, 3 and T give "NA3号梯     T". A getter that returns null
        // shows up as the text "null".
        holder.fault_desc.setText(faultBean.getYzName()+faultBean.getAddress()+faultBean.getInternalNum()+"号梯" + "     "+faultBean.getGzType());
        holder.fault_time.setText(faultBean.getGzTime());

        // Each bind attaches a fresh listener that replaces the one from the row's previous item
        // and reports the position captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(view,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return faultBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.fault_desc)
        TextView fault_desc;
        @BindView(R.id.fault_time)
        TextView fault_time;
        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }

    }
    public interface OnItemClickListener{
        void onItemClick(View view ,int position);
    }
}
