/*
 * Serves an AdapterView with ready-made CustomLinearlayout views instead of inflating rows.
 * getView ignores convertView and returns the stored view for the position, so each position
 * always shows its own view instance. setData swaps the list and redraws.
 */
package com.prisadex.wuye.apk.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prisadex.wuye.apk.widget.CustomLinearlayout;

import java.util.ArrayList;
import java.util.List;

public class FunctionAdaper extends BaseAdapter {
    private List<CustomLinearlayout> customLinearlayoutList = new ArrayList<>();

    public FunctionAdaper(List<CustomLinearlayout> customLinearlayoutList) {
        this.customLinearlayoutList = customLinearlayoutList;
    }

    public void setData(List<CustomLinearlayout> list){
        this.customLinearlayoutList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return customLinearlayoutList.size();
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        return customLinearlayoutList.get(i);
    }
}
