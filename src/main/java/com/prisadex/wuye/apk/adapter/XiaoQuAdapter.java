/*
 * Feeds an AdapterView with one row per XiaoQu, each row holding a single TextView set to the
 * entry's xq value. getCount reads the list size directly, so the list given to the constructor
 * must be non-null. getItem and getItemId both return the position itself.
 */
package com.prisadex.wuye.apk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.bean.XiaoQu;

import java.util.ArrayList;
import java.util.List;

public class XiaoQuAdapter extends BaseAdapter {
    private Context context;
    /**
     * The empty default is replaced in the constructor by the caller's list, held by reference.
     */
    private List<XiaoQu> xiaoQuList = new ArrayList<>();

    public XiaoQuAdapter(Context context, List<XiaoQu> xiaoQuList) {
        this.context = context;
        this.xiaoQuList = xiaoQuList;
    }

    @Override
    public int getCount() {
        return xiaoQuList.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A new xiaoqu_item row is inflated on every call from the stored context, and convertView
        // is not reused.
        View view = LayoutInflater.from(context).inflate(R.layout.xiaoqu_item, null);
        TextView xiaoname_tex = view.findViewById(R.id.xiaoname_tex);
        xiaoname_tex.setText(xiaoQuList.get(i).getXq());
        return view;
    }
}
