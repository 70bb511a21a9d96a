/*
 * Feeds UnReadMess records to a ListView as message_item_layout rows. Each row holds two sections,
 * shown according to msgType: "0" shows the lift section and "1" shows the message section.
 * getView inflates a row and caches its view lookups in a ViewHolder kept as the view's tag.
 * Recycled rows reuse that holder and are only refilled. setData replaces the list and notifies
 * the list view.
 */
package com.prisadex.wuye.apk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.bean.UnReadMess;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {


    private Context mContext;
    private List<UnReadMess> unReadMessList = new ArrayList<>();
    /**
     * Created on first use from the parent's context and reused for every later row.
     */
    private LayoutInflater mLayoutInflater;

    public MessageAdapter(Context context, List<UnReadMess> unReadMessList) {
        this.mContext = context;
        this.unReadMessList = unReadMessList;
    }

    @Override
    public int getCount() {
        return unReadMessList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not the record; callers needing the UnReadMess must
        // index the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Stores the given list without copying it and tells the ListView to redraw.
     */
    public void setData(List<UnReadMess> unReadMessList) {
        this.unReadMessList = unReadMessList;
        notifyDataSetChanged();
    }

    /**
     * Caches the results of findViewById for one row so recycled rows skip the lookups.
     */
    class ViewHolder {
        LinearLayout message_ll;      //消息
        ImageView business_img;
        TextView business_date_tex;
        TextView business_type_tex;
        TextView business_titel_tex;
        TextView isReadState;
        LinearLayout lift_ll;      //困人
        TextView liftName;
        TextView stopFloor;
        TextView keepTime;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means the ListView has no row to recycle, so one is inflated and its
        // views are looked up once.
        if (convertView == null) {
            if (mLayoutInflater == null) {
                mLayoutInflater = LayoutInflater.from(parent.getContext());
            }

            // attachToRoot is false because the ListView adds the returned view itself.
            convertView = mLayoutInflater.inflate(R.layout.message_item_layout, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.liftName = convertView.findViewById(R.id.lift_Name);
            viewHolder.stopFloor = convertView.findViewById(R.id.stop_floor);
            viewHolder.keepTime = convertView.findViewById(R.id.keep_time);
            viewHolder.business_img = convertView.findViewById(R.id.business_img);
            viewHolder.isReadState = convertView.findViewById(R.id.isReadState);
            viewHolder.business_type_tex = convertView.findViewById(R.id.business_type_tex);
            viewHolder.business_date_tex = convertView.findViewById(R.id.business_date_tex);
            viewHolder.business_titel_tex = convertView.findViewById(R.id.business_titel_tex);
            viewHolder.message_ll = convertView.findViewById(R.id.message_ll);
            viewHolder.lift_ll = convertView.findViewById(R.id.lift_ll);

            // The tag is what the else branch reads back when this view is later recycled.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        UnReadMess unReadMess = unReadMessList.get(position);
        // A switch on a String throws NullPointerException when msgType is null. Any value other
        // than "0" or "1" changes nothing, so the row keeps whatever the recycled view last
        // showed.
        switch (unReadMess.getMsgType()) {
            case "0":
                // Showing one section and hiding the other is needed because a recycled row may
                // have shown the other type.
                viewHolder.lift_ll.setVisibility(View.VISIBLE);
                viewHolder.message_ll.setVisibility(View.GONE);

                // Joins address and internal number and then adds 号梯 with no separator.
                viewHolder.liftName.setText(unReadMess.getAddress() + unReadMess.getInternalNum() + "号梯");
                viewHolder.stopFloor.setText("停靠楼层:" + unReadMess.getBklc());
                viewHolder.keepTime.setText("被困时间:" + unReadMess.getGzTime());
                break;
            case "1":
                viewHolder.lift_ll.setVisibility(View.GONE);
                viewHolder.message_ll.setVisibility(View.VISIBLE);
                // Only channels 10, 2 and 6 have an icon and a type label; any other channel
                // clears those of a recycled row.
                switch (unReadMess.getChannel()) {
                    // The channel values 10, 2 and 6 are the only ones that set an icon and a type
                    // label.
                    case 10:
                        viewHolder.business_img.setImageResource(R.drawable.send_notice);
                        viewHolder.business_type_tex.setText("发布通知·");
                        break;
                    case 2:
                        viewHolder.business_img.setImageResource(R.drawable.repair_small);
                        viewHolder.business_type_tex.setText("物业报修·");
                        break;
                    case 6:
                        viewHolder.business_img.setImageResource(R.drawable.mainfund_small);
                        viewHolder.business_type_tex.setText("维修资金·");
                        break;
                    default:
                        viewHolder.business_img.setImageDrawable(null);
                        viewHolder.business_type_tex.setText("");
                        break;
                }
                // Only isread equal to 1 shows the isReadState view; every other value hides it,
                // which also resets recycled rows.
                if (unReadMess.getIsread() == 1) {
                    viewHolder.isReadState.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.isReadState.setVisibility(View.GONE);
                }

                // Keeps the first ten characters of push_time; a value shorter than ten characters
                // makes substring throw StringIndexOutOfBoundsException.
                viewHolder.business_date_tex.setText(unReadMess.getPush_time().substring(0, 10));
                viewHolder.business_titel_tex.setText(unReadMess.getMsg_title());
                break;
        }

        return convertView;
    }

}
