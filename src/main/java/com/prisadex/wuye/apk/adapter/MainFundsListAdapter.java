/*
 * Feeds a ListView of fund disclosures. The constructor fills two lookup maps that turn the bean's
 * vote type and vote state codes into Chinese labels. getView inflates or recycles a row and
 * caches its five text views in a ViewHolder tag. It then writes the title, date, company, estate
 * and the combined type-and-state label. setData swaps the list and redraws.
 */
package com.prisadex.wuye.apk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.bean.MainFunds;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainFundsListAdapter extends BaseAdapter {
    private List<MainFunds> lists;
    private Context context;
    /**
     * Vote type code to label: 1 is budget disclosure, 2 is final-accounts disclosure.
     */
    private Map<Integer, String> voteMap = new HashMap<>();
    /**
     * Vote state code to label: 0 is not started, 1 is voting in progress, 2 is voting ended.
     */
    private Map<Integer, String> voteStateMap = new HashMap<>();

    public MainFundsListAdapter(List<MainFunds> lists, Context context) {
        this.lists = lists;
        this.context = context;
        voteMap.put(1, "预算公示");
        voteMap.put(2, "决算公示");
        voteStateMap.put(0, "未开始");
        voteStateMap.put(1, "正在投票中");
        voteStateMap.put(2, "投票结束");
    }

    @Override
    public int getCount() {
        // A null list, from the constructor or setData, counts as empty, so the ListView asks for
        // no rows and getView never indexes it.
        if (lists == null) {
            return 0;
        }
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed, not the MainFunds bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // Inflated against the parent with attachToRoot false, so the row's layout params
            // apply while the ListView adds the view itself.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mainfunds_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.item_mainfunds_title = view.findViewById(R.id.item_mainfunds_title);
            viewHolder.item_mainfunds_date = view.findViewById(R.id.item_mainfunds_date);
            viewHolder.item_mianfunds_companyname = view.findViewById(R.id.item_mianfunds_companyname);
            viewHolder.item_village_tex = view.findViewById(R.id.item_village_tex);
            viewHolder.item_mainfunds_state = view.findViewById(R.id.item_mainfunds_state);
            // The tag carries the holder so that recycled rows reach the else branch and skip the
            // five lookups.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        MainFunds mainFunds = lists.get(position);
        viewHolder.item_mainfunds_title.setText(mainFunds.getTitle());
        viewHolder.item_mainfunds_date.setText(mainFunds.getCreate_date());
        viewHolder.item_mianfunds_companyname.setText("物业公司:" + mainFunds.getCompany_name());
        viewHolder.item_village_tex.setText("所属小区：" + mainFunds.getHouse_estate_name());
        // A code missing from its map prints "null". Example: type 1 and state 1 give
        // "预算公示正在投票中".
        viewHolder.item_mainfunds_state.setText(voteMap.get(mainFunds.getVote_type()) + voteStateMap.get(mainFunds.getVote_state()));
        return view;
    }

    public void setData(List<MainFunds> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView item_mainfunds_title;
        TextView item_mainfunds_date;
        TextView item_mianfunds_companyname;  //物业公司
        TextView item_village_tex;          //所属小区
        TextView item_mainfunds_state;          //状态
    }
}
