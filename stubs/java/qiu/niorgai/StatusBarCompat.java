// Stand-in for StatusBarCompat (qiu.niorgai), which no registry serves: colours the status bar
// or makes it transparent through the activity's window. Only the members the app calls.
package qiu.niorgai;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarCompat {

    public static void setStatusBarColor(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
    }

    /** alpha (0-255) darkens the colour: 0 leaves it, 255 gives black. */
    public static void setStatusBarColor(Activity activity, int statusColor, int alpha) {
        float keep = 1 - Math.max(0, Math.min(255, alpha)) / 255f;
        setStatusBarColor(activity, Color.argb(Color.alpha(statusColor), (int) (Color.red(statusColor) * keep),
                (int) (Color.green(statusColor) * keep), (int) (Color.blue(statusColor) * keep)));
    }

    /** Transparent status bar with the content laid out beneath it. */
    public static void translucentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
