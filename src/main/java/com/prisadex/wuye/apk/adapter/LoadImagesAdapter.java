package com.prisadex.wuye.apk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.config.Constant;

import java.util.List;

/**
 * GridView adapter for the pictures of a repair or complaint. The server keeps each picture as a
 * path such as "/upload/a.jpg", which is loaded from the picture server.
 */
public class LoadImagesAdapter extends BaseAdapter {
    private Context context;
    private List<String> urls;

    public LoadImagesAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int position) {
        return Constant.Service_pic + urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_load_image_home, parent, false);
        }
        Glide.with(context).load((String) getItem(position)).into((ImageView) convertView);
        return convertView;
    }
}
