package com.prisadex.wuye.apk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout used as a ready-made list item (FunctionAdaper).
 */
public class CustomLinearlayout extends LinearLayout {

    public CustomLinearlayout(Context context) {
        super(context);
    }

    public CustomLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
