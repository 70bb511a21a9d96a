/*
 * Feeds a ListView of leave messages, one row per map of string fields. getView inflates a row the
 * first time, caches its four views in a ViewHolder kept as the row's tag, and reuses that holder
 * on recycled rows. It then fills avatar, name with role, date and content from the map at that
 * position. setData swaps the whole list and asks the list to redraw.
 */
package com.prisadex.wuye.apk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LeaveMessageAdapter extends BaseAdapter {
    /**
     * The constructor and setData both replace this with the caller's list, so getCount and
     * getView read the caller's list directly.
     */
    private List<Map<String, String>> mapArrayList = new ArrayList<>();
    private Context mContext;

    public LeaveMessageAdapter(Context mContext, List<Map<String, String>> mapArrayList) {
        this.mapArrayList = mapArrayList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mapArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not the row's map; a caller that wants the data must
        // index the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.leave_message_item_layout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.personImg = convertView.findViewById(R.id.person_img);
            viewHolder.personNameTex = convertView.findViewById(R.id.person_name_tex);
            viewHolder.dateTex = convertView.findViewById(R.id.date_tex);
            viewHolder.contentTex = convertView.findViewById(R.id.content_tex);
            // Storing the holder as the tag is what lets the else branch skip the findViewById
            // calls when a row is recycled.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Map<String, String> map = mapArrayList.get(position);
        // The avatar is requested from the "UserPic" URL with a referer header added to the
        // request. A user without one ("UserPic" missing or empty) loads nothing, which clears it.
        GlideUrl glideUrl = Utils.isEmpty(map.get("UserPic")) ? null : new GlideUrl(map.get("UserPic"), new LazyHeaders.Builder()
                .addHeader("referer", "http://app.example:8080/*")
                .build());
        Glide.with(mContext).load(glideUrl).into(viewHolder.personImg);
        // A key missing from the map prints as "null"; name and role are joined by two spaces, so
        // NickName "a" and RoleName "b" give "a  b".
        viewHolder.personNameTex.setText(map.get("NickName") + "  " + map.get("RoleName"));
        viewHolder.dateTex.setText(map.get("CreateTime"));
        viewHolder.contentTex.setText(map.get("Contents"));
        return convertView;
    }

    public void setData(List<Map<String, String>> mapArrayList) {
        this.mapArrayList = mapArrayList;
        notifyDataSetChanged();
    }

    class ViewHolder {
        @BindView(R.id.person_img)
        ImageView personImg;
        @BindView(R.id.person_name_tex)
        TextView personNameTex;
        @BindView(R.id.date_tex)
        TextView dateTex;
        @BindView(R.id.content_tex)
        TextView contentTex;
    }
}
