/*
 * Feeds a RecyclerView with AttendanceLift items: each row shows the user name, the getYzName text
 * and a lift count, with the abnormal count added when it is zero or more. Taps go to the listener
 * with the row position.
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
import com.prisadex.wuye.apk.bean.AttendanceLift;

import java.util.ArrayList;
import java.util.List;

/**
 * 电梯维保出勤 adapter
 */
public class CheckWorkAdapter extends RecyclerView.Adapter<CheckWorkAdapter.ViewHolder> {
    private List<AttendanceLift> AttendanceLiftList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;

    public CheckWorkAdapter(Context context, List<AttendanceLift> AttendanceLiftList){
        this.AttendanceLiftList = AttendanceLiftList;
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Replaces the list reference and redraws all rows.
     */
    public void setData(List<AttendanceLift> lists) {
        this.AttendanceLiftList = lists;
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,int viewType){
        // Inflating with the parent and attachToRoot false keeps the row layout's parameters
        // without adding it; RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.check_work_item_layout,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        AttendanceLift attendanceLift =  AttendanceLiftList.get(position);
        holder.protec_name_tex.setText(attendanceLift.getUserName());
        holder.protec_village_tex.setText(attendanceLift.getYzName());
        // getLiftAbnormal must parse as an int. Example: incharge 5 with abnormal 2 gives
        // "5台(异常2)", and abnormal -1 gives "5台".
        if (Integer.parseInt(attendanceLift.getLiftAbnormal()) >=0){
            holder.protec_desc_tex.setText(attendanceLift.getLiftIncharge() + "台(异常" + attendanceLift.getLiftAbnormal() + ")");
        }else {
            holder.protec_desc_tex.setText(attendanceLift.getLiftIncharge() + "台");
        }

        // The listener is called with no null check, so setOnItemClickListener must be called
        // before rows can be tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(view,position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return AttendanceLiftList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.protec_name_tex)
        TextView protec_name_tex;

        @BindView(R.id.protec_village_tex)
        TextView protec_village_tex;

        @BindView(R.id.protec_desc_tex)
        TextView protec_desc_tex;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
