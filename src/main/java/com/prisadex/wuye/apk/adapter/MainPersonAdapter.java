/*
 * Shows a RecyclerView of people, with name and telephone taken from ProtectionBean items.
 * onCreateViewHolder inflates a row, and ButterKnife binds its two views. onBindViewHolder fills
 * them and routes clicks, with the row's view and position, to the listener registered through
 * setOnItemClickListener. setData replaces the list and refreshes every row.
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
import com.prisadex.wuye.apk.bean.ProtectionBean;

import java.util.ArrayList;
import java.util.List;

public class MainPersonAdapter extends RecyclerView.Adapter<MainPersonAdapter.ViewHolder> {
    private Context mContext;
    private List<ProtectionBean> protectionBeanList=new ArrayList<>();

    public MainPersonAdapter(Context mContext, List<ProtectionBean> protectionBeanList) {
        this.mContext = mContext;
        // The caller's list is kept as given. getItemCount and onBindViewHolder both read it, so
        // it must not be null.
        this.protectionBeanList=protectionBeanList;
    }
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    public void setData(List<ProtectionBean> protectionBeanList){
        this.protectionBeanList=protectionBeanList;
        notifyDataSetChanged();
    }



    @Override
    public MainPersonAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_person_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MainPersonAdapter.ViewHolder holder, final int position) {
        ProtectionBean protectionBean=protectionBeanList.get(position);
        holder.personName.setText(protectionBean.getUserName());
        holder.personTel.setText(protectionBean.getTelephone());
        //Item的点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return protectionBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.person_name)
        TextView personName;
        @BindView(R.id.person_tel)
        TextView personTel;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
  }
}
