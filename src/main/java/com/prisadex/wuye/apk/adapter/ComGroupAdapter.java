/*
 * Draws a grouped role list with two row kinds chosen by getItemViewType: type 0 rows show a group
 * title, and type 1 rows show a RoleBean's details plus a tick on the role saved as curentUser.
 * Tapping a role row saves it as curentUser and either returns it as the result of the hosting
 * RoleListActivity or starts MainActivity with it, then closes that activity.
 */
package com.prisadex.wuye.apk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prisadex.wuye.apk.MyApplication;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.activity.MainActivity;
import com.prisadex.wuye.apk.activity.RoleListActivity;
import com.prisadex.wuye.apk.bean.RoleBean;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.widget.Group;

import java.util.List;

public class ComGroupAdapter extends CroupAdapter {
    /**
     * Position of the row whose role last matched the saved curentUser; no position below 10000
     * equals the start value, and it changes only when a later row matches.
     */
    int index = 10000;
    private Context context;
    private LayoutInflater mInflater;

    public ComGroupAdapter(Context context, List<Group> list) {
        super(context, list);
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                if (convertView == null) {
                    convertView = mInflater.inflate(
                            R.layout.role_title_item, null);
                }
                TextView title = convertView.findViewById(R.id.roleTitle_tex);
                // Title rows hold a String and role rows a RoleBean, so getItem's result is cast
                // according to the view type.
                title.setText((String) getItem(position));
                //此处可设置字体颜色和背景
                // A title row opens nothing: only role rows get the click listener below.
                return convertView;
            case 1:
                if (convertView == null) {
                    convertView = mInflater.inflate(
                            R.layout.role_content_item,null);
                }
                TextView text1 = convertView.findViewById(R.id.text1);
                TextView text2 = convertView.findViewById(R.id.text2);
                TextView text3 = convertView.findViewById(R.id.text3);
                CheckBox curentTag_cb = convertView.findViewById(R.id.curentTag_cb);

                StringBuffer role_sb = new StringBuffer();

                RoleBean roleBean = (RoleBean) getItem(position);
                // The tick is handled only once curentUser has been saved; with the "null" default
                // both steps are skipped and a recycled view keeps its old visibility.
                if (!"null".equals(MyApplication.getInstance().sp.getString("curentUser","null"))){
                    // The match compares the role's JSON with the saved string, so any field
                    // difference counts as another role.
                    if (JsonUtil.toJson(roleBean).equals(MyApplication.getInstance().sp.getString("curentUser",""))){
                        index = position;
                    }
                    if(index == position){
                        curentTag_cb.setVisibility(View.VISIBLE);
                    }else {
                        curentTag_cb.setVisibility(View.GONE);
                    }
                }

                // Only type "wy" fills the three text lines; other types leave whatever a recycled
                // view last showed.
                switch (roleBean.getType()) {
                    case "wy":
                        text1.setText("身份：" + roleBean.getRole_name());
                        text2.setText("管辖小区：" + roleBean.getHouse_estate_name());
                        text3.setText("所属物业：" + roleBean.getCompany_name());
                        break;
                }
                break;

        }

        // The listener is replaced on every getView, so a recycled row always acts on the role at
        // its current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // context must be a RoleListActivity. With isCallBack the chosen role goes back as
                // the result. Otherwise MainActivity is started with it.
                if (((RoleListActivity)context).isCallBack) {
                    // commit writes the role synchronously before the result is set.
                    MyApplication.getInstance().sp.edit().putString("curentUser", JsonUtil.toJson((RoleBean) getItem(position))).commit();
                    ((RoleListActivity) context).setResult(Activity.RESULT_OK, new Intent(context, MainActivity.class).putExtra("rolebean", (RoleBean) getItem(position)).putExtra("isNotRole", true));
                } else {
                    // Here MainActivity is started before the role is saved; both branches pass
                    // isNotRole as true.
                    context.startActivity(new Intent(context, MainActivity.class).putExtra("rolebean", (RoleBean) getItem(position)).putExtra("isNotRole", true));
                    MyApplication.getInstance().sp.edit().putString("curentUser", JsonUtil.toJson((RoleBean) getItem(position))).commit();
                }
                ((RoleListActivity) context).finish();
            }
        });
        return convertView;
    }
}
