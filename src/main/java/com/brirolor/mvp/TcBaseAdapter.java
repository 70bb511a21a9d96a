/*
 * Base BaseAdapter holding the item list and an inflater; getCount, getItem and getItemId read
 * from the list, and subclasses supply getView.
 */
package com.brirolor.mvp;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base list adapter over a list of items; subclasses bind the rows.
 */
public abstract class TcBaseAdapter<T> extends BaseAdapter {
    protected LayoutInflater mInflater;
    protected Context mContext;
    private List<T> mList = new ArrayList<>();

    public TcBaseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setList(List<T> list) {
        // A null list becomes empty so getCount never fails; the given list itself is kept, not
        // copied.
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id, so ids are not stable across list changes.
        return position;
    }
}
