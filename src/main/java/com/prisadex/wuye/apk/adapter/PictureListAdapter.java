/*
 * ListView adapter that loads each address in urls into its row with Glide, reusing the recycled
 * row when one is given.
 */
package com.prisadex.wuye.apk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.prisadex.wuye.apk.R;

import java.util.List;

/**
 * List adapter for the pictures of a maintenance-fund vote, one full picture address per row.
 */
public class PictureListAdapter extends BaseAdapter {
    private Context context;
    private List<String> urls;

    public PictureListAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the address unchanged, whereas LoadImagesAdapter puts the picture-server prefix
        // in front.
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The layout's root must be an ImageView, since getView casts the whole row to one.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_picture_list_home, parent, false);
        }
        Glide.with(context).load(urls.get(position)).into((ImageView) convertView);
        return convertView;
    }
}
