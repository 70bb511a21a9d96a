/*
 * Binds each AfficheReleaseView item into a list row of four text fields. Recycled rows reuse a
 * holder stored as the view's tag, so the four findViewById lookups run only when a row is first
 * inflated.
 */
package com.brirolor.smartentry.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirolor.mvp.TcBaseAdapter;
import com.brirolor.smartentry.R;
import com.brirolor.smartentry.entity.AfficheReleaseView;

public class BulletinSummaryAdapter extends TcBaseAdapter<AfficheReleaseView> {
    public BulletinSummaryAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row to reuse. The holder is built once
        // here and kept as the tag, so a reused row only needs its tag cast back.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_bulletin_summary, parent, false);
            holder.type = convertView.findViewById(R.id.txt_bulletin_summary_type);
            holder.tilte = convertView.findViewById(R.id.txt_bulletin_summary_title);
            holder.summary = convertView.findViewById(R.id.txt_bulletin_summary_summary);
            holder.time = convertView.findViewById(R.id.txt_bulletin_summary_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The type text is the item's name passed through the str_with_colon format string, so its
        // wording comes from that resource.
        holder.type.setText(String.format(mContext.getResources()
                .getString(R.string.str_with_colon), getItem(position).getName()));

        holder.tilte.setText(getItem(position).getCaption());

        holder.summary.setText(getItem(position).getContext());

        holder.time.setText(getItem(position).getUpdateTime());

        return convertView;
    }

    static class ViewHolder {
        TextView type, tilte, summary, time;
    }
}
