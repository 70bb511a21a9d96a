/*
 * Shows one image from the "url" extra of the starting Intent, loaded with Glide under a title bar
 * whose back button closes the page.
 */
package com.prisadex.wuye.apk.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.activity.BaseActivty;

import qiu.niorgai.StatusBarCompat;

/**
 * @Description : 查看图片类
 */
public class ViewsPicActivity extends BaseActivty {

    private ImageView picture_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_views_pic);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
        initView();
    }

    @Override
    public void initView()
    {
        findViewById(R.id.back_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The caller supplies the image address in the "url" extra, and it is passed to Glide
        // unchecked.
        String url = getIntent().getStringExtra("url");

        TextView title_tex=findViewById(R.id.title_tex);
        title_tex.setText("查看图片");

        // Glide.with(this) fills this view and ties the load to the activity's lifecycle, so the
        // load is cancelled when the page is destroyed.
        picture_img=findViewById(R.id.picture_img);

        // 查看图片
        Glide.with(this).load(url).into(picture_img);
    }
}
