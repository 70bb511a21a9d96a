/*
 * Lists RoleBean entries as numbered rows. Each row has a 1-based ordinal, a 小区/楼栋 line, a line
 * joined from the fields of getFw(), and a 所属物业 line from getGs(). Rows are reused through a
 * ViewHolder cached in the view's tag, and each bind rewrites all four texts. The list is fixed at
 * construction.
 */
package com.prisadex.wuye.apk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.bean.RoleBean;

import java.util.List;

public class HouseAdapter extends BaseAdapter{
    private List<RoleBean> houseList;
    private Context context;

    public HouseAdapter(Context context, List<RoleBean> list) {
        this.context = context;
        this.houseList = list;
    }

    @Override
    public int getCount() {
        // houseList must be non-null, because size() is called on it directly.
        return houseList.size();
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
        ViewHolder viewHolder;
        // Only a fresh row gets its four text views looked up. A recycled row reuses the holder
        // stored in its tag.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.myhouse_item,null);
            viewHolder = new ViewHolder();
            viewHolder.houseNum_tex = convertView.findViewById(R.id.houseNum_tex);
            viewHolder.xiaoqu_tex = convertView.findViewById(R.id.xiaoqu_tex);
            viewHolder.house_tex = convertView.findViewById(R.id.house_tex);
            viewHolder.wuye_tex = convertView.findViewById(R.id.wuye_tex);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // The ordinal is the position plus one: position 0 shows 第1套 and position 2 shows 第3套.
        viewHolder.houseNum_tex.setText("第"+(i+1)+"套");
        viewHolder.xiaoqu_tex.setText("小区："+houseList.get(i).getXq()+" 楼栋："+houseList.get(i).getFw().getLd());
        // getDy() is followed by 单元 and getLc() by 层, then getFh() and getYz() are appended with
        // no separator. For example 1, 5, 502 and X give "1单元5层502X".
        viewHolder.house_tex.setText(houseList.get(i).getFw().getDy()+"单元"+houseList.get(i).getFw().getLc()+"层"+houseList.get(i).getFw().getFh()+houseList.get(i).getFw().getYz());
        viewHolder.wuye_tex.setText("所属物业："+houseList.get(i).getGs());
        return convertView;
    }
    class ViewHolder{
        private TextView houseNum_tex;
        private TextView xiaoqu_tex;
        private TextView house_tex;
        private TextView wuye_tex;
    }
}
