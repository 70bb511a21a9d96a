// Stand-in for TwinklingRefreshLayout's footer (com.lcodecore.tkrefreshlayout.footer.BallPulseView),
// which no registry serves: the line shown at the bottom of the layout while it loads more.
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class BallPulseView extends TextView {

    public BallPulseView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("加载中...");
    }
}
