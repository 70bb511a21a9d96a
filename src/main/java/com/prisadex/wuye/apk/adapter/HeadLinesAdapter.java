/*
 * Fills a list view with headline rows built from HeadLines items: a picture, a title and a
 * creation time. Rows are reused through a ViewHolder cached in each view's tag. Every bind starts
 * a Glide load of the item's picture URL into the row's image view. setData swaps the list and
 * redraws; a null list counts as empty.
 */
package com.prisadex.wuye.apk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.bean.HeadLines;

import java.util.List;

public class HeadLinesAdapter extends BaseAdapter {

    private List<HeadLines> lists;
    private Context context;

    public HeadLinesAdapter(List<HeadLines> lists, Context context) {
        this.lists = lists;
        this.context = context;
    }

    @Override
    public int getCount() {
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // New rows are inflated against parent without attaching, and their three views are looked
        // up once. Recycled rows read the holder back from the tag.
        if (convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.headlines_item_layout,parent,false);
            viewHolder = new ViewHolder();
            viewHolder.headlines_img = convertView.findViewById(R.id.headlines_img);
            viewHolder.headlines_title = convertView.findViewById(R.id.headlines_title);
            viewHolder.headlies_dates = convertView.findViewById(R.id.headlies_dates);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        HeadLines headLines =  lists.get(position);

        // Loading into a reused ImageView replaces Glide's earlier request for that view, so a
        // recycled row does not keep the previous item's picture. Glide.with(context) ties the
        // request to that context's lifecycle.
        Glide.with(context)
                .load(headLines.getNews_pic_url())
                .into(viewHolder.headlines_img);

        viewHolder.headlines_title.setText(headLines.getNews_title());
        viewHolder.headlies_dates.setText(headLines.getCreate_time());

        return convertView;
    }
    public void setData(List<HeadLines> lists){
        this.lists = lists;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        ImageView headlines_img;
        TextView headlines_title;
        TextView headlies_dates;
    }
}
