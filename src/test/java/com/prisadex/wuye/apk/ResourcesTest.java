/*
 * Inflates the start layout through the Robolectric application and checks that its first child
 * shows the app's title text, which proves the app's own resources load, and that Robolectric
 * built MyApplication as the application.
 */
package com.prisadex.wuye.apk;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void startLayoutInflatesFromTheAppResources() {
        ViewGroup root = (ViewGroup) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.activity_start, null);
        assertEquals("宜起来物业", ((TextView) root.getChildAt(0)).getText().toString());
        assertEquals(MyApplication.class, RuntimeEnvironment.getApplication().getClass());
    }
}
