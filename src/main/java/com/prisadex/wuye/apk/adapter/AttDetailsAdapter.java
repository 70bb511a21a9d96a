/*
 * Shows SecuritySituation items in a RecyclerView, one row per item with address, status text and
 * remark, and forwards row taps to an optional listener with the row position.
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

import java.util.ArrayList;
import java.util.List;

public class AttDetailsAdapter extends RecyclerView.Adapter<AttDetailsAdapter.ViewHolder>{
    /**
     * The constructor and setData assign the caller's list directly, so that list is what gets
     * shown.
     */
    private List<SecuritySituation> SecuritySituationList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;

    public AttDetailsAdapter(Context context, List<SecuritySituation> SecuritySituationList){
        this.SecuritySituationList = SecuritySituationList;
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Swaps the list reference and redraws every row.
     */
    public void setData(List<SecuritySituation> lists) {
        this.SecuritySituationList = lists;
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.att_detail_item_layout,null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SecuritySituation securitySituation =  SecuritySituationList.get(position);
        holder.lift_name.setText(securitySituation.getAddress());
        holder.isWb.setText(securitySituation.getWbStatus());

        holder.isEligibility.setText(securitySituation.getRemark());

        // A new listener is set on each bind and captures that bind's position; with no listener
        // set, taps do nothing.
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
        return SecuritySituationList.size();
    }

    /**
     * ButterKnife.bind fills these fields through the generated binding class, so the ids must
     * exist in att_detail_item_layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lift_name)
        TextView lift_name;
        @BindView(R.id.isWb)
        TextView isWb;
        @BindView(R.id.isEligibility)
        TextView isEligibility;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
