package com.brirolor.smartentry.viewinterface;

import java.util.List;
import java.util.Map;

/**
 * The choose-door screen: a list of doors (rows with "item_img" and "item_txt"), loading and
 * messages.
 */
public interface ChooseDoorInterface {
    void showLoading();

    void hideLoading();

    void showMsg(String msg);

    void showMsg(int resId);

    String getStrById(int resId);

    String getStrById(int resId, Object... formatArgs);

    void getDoorFailure(String msg);

    void setData(List<Map<String, Object>> doors);

    void toFinish();
}
