package com.prisadex.wuye.apk.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The download progress dialog (a ProgressDialog).
 */
public class CommonProgressDialog extends ProgressDialog {

    public CommonProgressDialog(Context context) {
        super(context);
    }
}
