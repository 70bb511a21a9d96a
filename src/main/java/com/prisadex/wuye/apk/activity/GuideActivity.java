/*
 * Shows one button, and tapping it opens the login screen and closes this one.
 */
package com.prisadex.wuye.apk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.prisadex.wuye.apk.R;

/**
 * 引导页面（首次启动）
 */
public class GuideActivity extends BaseActivty implements View.OnClickListener {
    private Button guide_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initView();
    }

    @Override
    public void initView() {
        guide_btn = findViewById(R.id.guide_btn);
        guide_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Finishing here means that pressing back on the login screen does not come back to this
        // guide.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
