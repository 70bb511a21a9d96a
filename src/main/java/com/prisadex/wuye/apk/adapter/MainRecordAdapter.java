/*
 * Turns a list of LiftBean records into RecyclerView rows, one main_record_item_layout per record.
 * onCreateViewHolder inflates a row and its ViewHolder binds the fields through ButterKnife.
 * onBindViewHolder then fills those fields from the record at the given position. setData swaps in
 * a new list and redraws every row. Clicks on a row go to the listener set through
 * setOnItemClickListener, if there is one.
 */
package com.prisadex.wuye.apk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.bean.LiftBean;
import com.prisadex.wuye.apk.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds LiftBean records to rows showing the lift, fault details, a star rating and the four
 * progress steps taken from getWxList.
 */
public class MainRecordAdapter extends RecyclerView.Adapter<MainRecordAdapter.ViewHolder> {

    /**
     * Field names and ids here must match the ones the binding class assigns; an id missing from
     * the row layout makes ButterKnife.bind throw.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lift_address)
        TextView liftAddress;
        @BindView(R.id.gzType_tex)
        TextView gzTypeTex;
        @BindView(R.id.gzTime_tex)
        TextView gzTimeTex;
        @BindView(R.id.star_rb)
        RatingBar starRb;
        @BindView(R.id.quality_tex)
        TextView qualityTex;
        @BindView(R.id.gzResource_img)
        ImageView gzResourceImg;
        @BindView(R.id.gzRepair_img)
        ImageView gzRepairImg;
        @BindView(R.id.approve_img)
        ImageView approveImg;
        @BindView(R.id.repair_pj_img)
        ImageView repairPjImg;
        @BindView(R.id.gzResource_tex)
        TextView gzResourceTex;
        @BindView(R.id.gzResource_time_tex)
        TextView gzResourceTimeTex;
        @BindView(R.id.gzResource_hasDo_tex)
        TextView gzResourceHasDoTex;
        @BindView(R.id.gzRepair_tex)
        TextView gzRepairTex;
        @BindView(R.id.gzRepair_time_tex)
        TextView gzRepairTimeTex;
        @BindView(R.id.gzRepair_hasDo_tex)
        TextView gzRepairHasDoTex;
        @BindView(R.id.approve_tex)
        TextView approveTex;
        @BindView(R.id.approve_time_tex)
        TextView approveTimeTex;
        @BindView(R.id.approve_hasDo_tex)
        TextView approveHasDoTex;
        @BindView(R.id.repair_pj_tex)
        TextView repairPjTex;
        @BindView(R.id.repair_pj_time_tex)
        TextView repairPjTimeTex;
        @BindView(R.id.repair_pj_hasDo_tex)
        TextView repairPjHasDoTex;

        ViewHolder(View view) {
            super(view);
            // Binding in the constructor means every field is filled before onBindViewHolder first
            // reads it.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Used only to read the step-name strings when a record has fewer than four nodes.
     */
    private Context mContext;
    /**
     * The initial empty list is replaced by the constructor argument, so getItemCount depends on
     * that argument not being null.
     */
    private List<LiftBean> LiftBeanList = new ArrayList<>();

    public MainRecordAdapter(Context context, List<LiftBean> liftBeanList) {
        this.mContext = context;
        this.LiftBeanList = liftBeanList;
    }

    /**
     * Optional; while it is null, row clicks do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws all rows.
     */
    public void setData(List<LiftBean> lists) {
        this.LiftBeanList = lists;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params without adding
        // the view; RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_record_item_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // position lies between 0 and getItemCount() minus 1, so it indexes the current list
        // directly.
        LiftBean liftBean = LiftBeanList.get(position);
        holder.liftAddress.setText("电梯位置:" + liftBean.getYzName() + liftBean.getAddress() + liftBean.getInternalNum() + "号梯");
        holder.gzTypeTex.setText("故障类型:" + liftBean.getGzType());
        holder.gzTimeTex.setText("报障时间:" + liftBean.getGzTime());
        holder.qualityTex.setText(liftBean.getScore2());
        // score1 must be an integer string: "4" gives four stars, while a value such as "4.5" or
        // an empty one makes Integer.parseInt throw NumberFormatException.
        holder.starRb.setRating(Integer.parseInt(liftBean.getScore1()));

        // Nodes 0 to 3 are drawn into the report, repair, approve and rating step views. Any later
        // nodes are ignored. A step the record lacks shows its layout name, not done, so a
        // recycled row keeps nothing of its last record.
        List<LiftBean.WxNodes> wxList = new ArrayList<>(liftBean.getWxList());
        // Index i of this array names step i, in the same order as the four view groups filled
        // below.
        int[] stepNames = {R.string.lift_step_report, R.string.lift_step_repair, R.string.lift_step_approve, R.string.lift_step_rate};
        // Pads the copy up to four nodes. With 2 nodes, i runs 2 and 3 and adds nodes named for
        // approve and rate, each with no time. With 4 or more nodes the loop does not run, and the
        // record's own list is never changed.
        for (int i = wxList.size(); i < stepNames.length; i++) {
            wxList.add(new LiftBean.WxNodes());
            wxList.get(i).setName(mContext.getString(stepNames[i]));
        }
        // Each index matches at most one of the four branches, so a node only ever writes to its
        // own step's views.
        for (int i = 0; i < wxList.size(); i++) {
            if (i == 0) {
                holder.gzResourceTex.setText(wxList.get(i).getName());       //故障报修
                // A node with an empty time shows a blank time, 未完成 and a hollow circle; any other
                // time is shown as is with 已完成 and a filled circle.
                if (Utils.isEmpty(wxList.get(i).getTime())) {
                    // Setting an empty string is needed so a recycled row does not keep the
                    // previous record's time.
                    holder.gzResourceTimeTex.setText("");
                    holder.gzResourceHasDoTex.setText("未完成");
                    holder.gzResourceImg.setImageResource(R.drawable.hollow_circle);
                } else {
                    holder.gzResourceTimeTex.setText(wxList.get(i).getTime());
                    holder.gzResourceHasDoTex.setText("已完成");
                    holder.gzResourceImg.setImageResource(R.drawable.real_circle);
                }
            }
            if (i == 1) {
                holder.gzRepairTex.setText(wxList.get(i).getName());        //故障维修
                if (Utils.isEmpty(wxList.get(i).getTime())) {
                    holder.gzRepairTimeTex.setText("");
                    holder.gzRepairHasDoTex.setText("未完成");
                    holder.gzRepairImg.setImageResource(R.drawable.hollow_circle);
                } else {
                    holder.gzRepairTimeTex.setText(wxList.get(i).getTime());
                    holder.gzRepairHasDoTex.setText("已完成");
                    holder.gzRepairImg.setImageResource(R.drawable.real_circle);
                }
            }
            if (i == 2) {
                holder.approveTex.setText(wxList.get(i).getName());
                if (Utils.isEmpty(wxList.get(i).getTime())) {
                    holder.approveTimeTex.setText("");
                    holder.approveHasDoTex.setText("未完成");
                    holder.approveImg.setImageResource(R.drawable.hollow_circle);
                } else {
                    holder.approveTimeTex.setText(wxList.get(i).getTime());
                    holder.approveHasDoTex.setText("已完成");
                    holder.approveImg.setImageResource(R.drawable.real_circle);
                }
            }
            if (i == 3) {
                holder.repairPjTex.setText(wxList.get(i).getName());
                if (Utils.isEmpty(wxList.get(i).getTime())) {
                    holder.repairPjTimeTex.setText("");
                    holder.repairPjHasDoTex.setText("未完成");
                    holder.repairPjImg.setImageResource(R.drawable.hollow_circle);
                } else {
                    holder.repairPjTimeTex.setText(wxList.get(i).getTime());
                    holder.repairPjHasDoTex.setText("已完成");
                    holder.repairPjImg.setImageResource(R.drawable.real_circle);
                }
            }
        }

        // A fresh listener replaces the one from the row's last bind; it reports the position this
        // row had when it was bound.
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
        // The row count is read straight from the current list, so setData takes effect as soon as
        // it notifies.
        return LiftBeanList.size();
    }
}
