/*
 * Shows UnReadMess messages in an AdapterView. Each row gets an icon and type label chosen by
 * channel, a read-state marker, the date part of the push time and the message title. getView
 * inflates a row only when no recycled one is given, and caches its five children in a ViewHolder
 * stored as the view's tag. setData replaces the list by reference and notifies the view so the
 * rows are rebuilt.
 */
package com.prisadex.wuye.apk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.bean.UnReadMess;

import java.util.List;

public class UnReadAdapter extends BaseAdapter {
    /**
     * May be null, and getCount then returns 0.
     */
    private List<UnReadMess> lists;
    private Context context;

    public UnReadAdapter(List<UnReadMess> lists, Context context) {
        this.lists = lists;
        this.context = context;
    }

    @Override
    public int getCount() {
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the UnReadMess at that index.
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
            // The layout is inflated against parent for its layout params, without attaching it,
            // because the AdapterView adds the row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.unreadmess_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.business_img = convertView.findViewById(R.id.business_img);
            viewHolder.isReadState = convertView.findViewById(R.id.isReadState);
            viewHolder.business_type_tex = convertView.findViewById(R.id.business_type_tex);
            viewHolder.business_date_tex = convertView.findViewById(R.id.business_date_tex);
            viewHolder.business_titel_tex = convertView.findViewById(R.id.business_titel_tex);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        UnReadMess unReadMsg = lists.get(position);
        // Channels 2, 6 and 10 set the icon and type label. Any other channel clears both.
        switch (unReadMsg.getChannel()) {
            case 2:
                viewHolder.business_img.setImageResource(R.drawable.repair_small);
                viewHolder.business_type_tex.setText("物业报修·");
                break;
            case 6:
                viewHolder.business_img.setImageResource(R.drawable.mainfund_small);
                viewHolder.business_type_tex.setText("维修资金·");
                break;
            case 10:
                viewHolder.business_img.setImageResource(R.drawable.send_notice);
                viewHolder.business_type_tex.setText("发布通知·");
                break;
            default:
                viewHolder.business_img.setImageDrawable(null);
                viewHolder.business_type_tex.setText("");
                break;
        }
        // isread 1 shows the isReadState marker. 0 and any other value hide it with GONE, which
        // also removes its space from the layout.
        if (unReadMsg.getIsread() == 1) {
            viewHolder.isReadState.setVisibility(View.VISIBLE);
        } else {
            viewHolder.isReadState.setVisibility(View.GONE);
        }
        // Only the date part of the push time is shown
        viewHolder.business_date_tex.setText(unReadMsg.getPush_time().substring(0, 10));
        viewHolder.business_titel_tex.setText(unReadMsg.getMsg_title());

        return convertView;
    }

    public void setData(List<UnReadMess> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's children so that rebinding a recycled row skips findViewById.
     */
    public class ViewHolder {
        TextView business_type_tex, business_date_tex, business_titel_tex, isReadState;
        ImageView business_img;
    }
}
