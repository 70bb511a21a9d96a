/*
 * onCreate publishes the instance and the private "wuye" preferences as statics, initialises
 * xUtils and starts TcService. Screens register with addActivity and leave with removeActivity,
 * and LoginActivity calls exitAll on forced logout.
 */
package com.prisadex.wuye.apk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import com.brirolor.global.TcService;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the shared preferences every screen reads, initialises xUtils and keeps
 * the open activities so that logout can close them all.
 */
public class MyApplication extends Application {
    public static SharedPreferences sp;
    private static MyApplication instance;
    private final List<Activity> activities = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Both statics stay null until this line runs, so no code may read them before the
        // application is created.
        sp = getSharedPreferences("wuye", MODE_PRIVATE);
        x.Ext.init(this);
        startService(new Intent(this, TcService.class));
    }

    public void addActivity(Activity activity) {
        // A second registration of the same activity is ignored, so each one appears once.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void exitAll() {
        // The loop walks a copy, so a change to the list while activities finish cannot break it.
        // The clear afterwards empties the list even for activities that never unregister.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
