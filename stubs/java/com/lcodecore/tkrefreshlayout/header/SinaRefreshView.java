// Stand-in for TwinklingRefreshLayout's header (com.lcodecore.tkrefreshlayout.header.SinaRefreshView),
// which no registry serves: the line shown at the top of the layout while it refreshes.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class SinaRefreshView extends TextView {

    public SinaRefreshView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("正在刷新...");
    }
}
