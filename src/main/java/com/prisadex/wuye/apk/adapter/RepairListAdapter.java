/*
 * Shows repair requests (FixThings) in an AdapterView, one row each, with the title, the creation
 * date and a state icon beside a colored state label. getView reuses recycled rows through a
 * ViewHolder kept in each row's tag, so findViewById runs only when a row is first inflated.
 * setData swaps in a new list by reference and calls notifyDataSetChanged, which makes the list
 * ask for its rows again. A null list shows as empty because getCount treats it as zero rows.
 */
package com.prisadex.wuye.apk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.bean.FixThings;

import java.util.List;

public class RepairListAdapter extends BaseAdapter {
    /**
     * Backing rows. May be null, and then getCount reports 0. It is held by reference, so changes
     * made to the caller's list appear only after notifyDataSetChanged.
     */
    private List<FixThings> lists;
    /**
     * Kept but not read. getView inflates with parent.getContext() instead.
     */
    private Context context;

    public RepairListAdapter(List<FixThings> lists, Context context) {
        this.lists = lists;
        this.context = context;
    }

    @Override
    public int getCount() {
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the FixThings at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available. The layout is inflated against
        // parent so its layout params apply, with attachToRoot false because the list attaches the
        // row itself. The four children are then cached in a ViewHolder tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.repair_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.itemTitle = convertView.findViewById(R.id.item_title);
            viewHolder.itemDate = convertView.findViewById(R.id.item_date);
            viewHolder.itemStateImg = convertView.findViewById(R.id.item_state_img);
            viewHolder.itemStateTex = convertView.findViewById(R.id.item_state_tex);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries the ViewHolder set in the branch above, so its
            // children are reused without another lookup.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FixThings fixThings = lists.get(position);
        viewHolder.itemTitle.setText(fixThings.getTitle());
        viewHolder.itemDate.setText(fixThings.getCreate_date());
        // The state picks one of seven icon, label and color triples. For example, state 3 gives
        // state_purple, the replied label and #ff58f1. Each case from 0 to 6 sets all three views.
        switch (fixThings.getState()) {
            case 0:
                viewHolder.itemStateImg.setImageResource(R.drawable.state_gray);
                viewHolder.itemStateTex.setText("无效");
                // parseColor turns "#rrggbb" into an opaque ARGB int. For example, "#9d9d9d"
                // becomes 0xFF9D9D9D.
                viewHolder.itemStateTex.setTextColor(Color.parseColor("#9d9d9d"));
                break;
            case 1:
                viewHolder.itemStateImg.setImageResource(R.drawable.state_green);
                viewHolder.itemStateTex.setText("待处理");
                viewHolder.itemStateTex.setTextColor(Color.parseColor("#00bc1b"));
                break;
            case 2:
                viewHolder.itemStateImg.setImageResource(R.drawable.state_blue);
                viewHolder.itemStateTex.setText("已查看");
                viewHolder.itemStateTex.setTextColor(Color.parseColor("#1fa2ff"));
                break;
            case 3:
                viewHolder.itemStateImg.setImageResource(R.drawable.state_purple);
                viewHolder.itemStateTex.setText("已回复");
                viewHolder.itemStateTex.setTextColor(Color.parseColor("#ff58f1"));
                break;
            case 4:
                viewHolder.itemStateImg.setImageResource(R.drawable.state_yellow);
                viewHolder.itemStateTex.setText("已派工");
                viewHolder.itemStateTex.setTextColor(Color.parseColor("#ffde00"));
                break;
            case 5:
                viewHolder.itemStateImg.setImageResource(R.drawable.state_orange);
                viewHolder.itemStateTex.setText("已处理");
                viewHolder.itemStateTex.setTextColor(Color.parseColor("#ff8c4e"));
                break;
            case 6:
                viewHolder.itemStateImg.setImageResource(R.drawable.state_red);
                viewHolder.itemStateTex.setText("已评价");
                viewHolder.itemStateTex.setTextColor(Color.parseColor("#ff2b2b"));
                break;
        }
        return convertView;
    }

    public void setData(List<FixThings> lists) {
        this.lists =lists;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's four child views so that rebinding a recycled row needs no lookups.
     */
    public class ViewHolder {
        TextView itemTitle, itemDate, itemStateTex;
        ImageView itemStateImg;
    }
}
