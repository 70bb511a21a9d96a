/*
 * Base for ListView adapters that flatten a list of Group into rows: each group gives one header
 * row, then one row per item. Subclasses supply getView and pick the row layout from
 * getItemViewType.
 */
package com.prisadex.wuye.apk.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.prisadex.wuye.apk.widget.Group;

import java.util.List;

/**
 * 分组列表的基类：每组先是一行组名（类型 0，条目为组名 String），再是组内每一项（类型 1，条目为该项）
 */
public abstract class CroupAdapter extends BaseAdapter {
    protected List<Group> list;

    public CroupAdapter(Context context, List<Group> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A group with no items still counts one header row.
        int count = 0;
        for (Group group : list) {
            count += 1 + group.getAllItems().size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Subtracts each group's row count until the position falls inside a group. With groups A
        // (2 items) and B (1 item), position 3 becomes 0 in B and returns "B", and position 4
        // returns B's item; positions past the end return null.
        for (Group group : list) {
            if (position == 0) {
                return group.getGroupName();
            }
            if (position <= group.getAllItems().size()) {
                return group.getAllItems().get(position - 1);
            }
            position -= 1 + group.getAllItems().size();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A null from past the end is not a String, so it gets type 1.
        return getItem(position) instanceof String ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
