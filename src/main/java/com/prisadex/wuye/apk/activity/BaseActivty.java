package com.prisadex.wuye.apk.activity;

import android.app.Activity;

/**
 * Base of the app's screens. Each screen sets its content view, binds its views and calls
 * initView() itself in onCreate.
 */
public abstract class BaseActivty extends Activity {

    public abstract void initView();
}
