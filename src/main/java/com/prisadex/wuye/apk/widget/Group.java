/*
 * Plain holder that pairs a group name with its RoleBean items; the setter stores the list
 * reference as given, with no copy or null check.
 */
package com.prisadex.wuye.apk.widget;

import com.prisadex.wuye.apk.bean.RoleBean;

import java.util.List;

/**
 * 分组：组名和组内的角色
 */
public class Group {
    private String groupName;
    private List<RoleBean> allItems;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<RoleBean> getAllItems() {
        return allItems;
    }

    public void setAllItems(List<RoleBean> allItems) {
        this.allItems = allItems;
    }
}
