// Stand-in for the QR-code scanner of lib_zxing (com.uuzuche.lib_zxing.activity.CaptureActivity), a
// camera device. There is no camera: the text "in front of the camera" is given by the system
// property zxing.scan. The activity returns it at once as a successful scan (result_type 1,
// result_string), or a failed scan (result_type 2) when no text is given.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = System.getProperty("zxing.scan");
        Bundle bundle = new Bundle();
        if (text == null || text.isEmpty()) {
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
        } else {
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", text);
        }
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }
}
