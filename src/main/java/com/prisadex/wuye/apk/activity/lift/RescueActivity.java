/*
 * Hosts two rescue lists, pending and processed, as fragments in a ViewPager with a tab indicator
 * above it. Both fragments are built from the same "Guid" and "type" Intent extras. The tab titles
 * are matched to the fragments by position, so titles[0] labels the pending fragment and titles[1]
 * labels the processed one.
 */
package com.prisadex.wuye.apk.activity.lift;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.adapter.FragmentAdapter;
import com.prisadex.wuye.apk.fragment.lift.RescuePendingFragment;
import com.prisadex.wuye.apk.fragment.lift.RescueProcessedFragment;
import com.prisadex.wuye.apk.widget.XViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

/**
 * 困人救援
 */

public class RescueActivity extends FragmentActivity {


    @BindView(R.id.back_ll)
    LinearLayout backll;
    @BindView(R.id.title_tex)
    TextView titleTex;
    @BindView(R.id.rescue_xpi)
    XViewPagerIndicator rescueXpi;
    @BindView(R.id.rescue_vp)
    ViewPager rescueVp;
    /**
     * Must keep the same order and count as fragmentList, since the indicator pairs each title
     * with the page at the same index.
     */
    private String[] titles = {"待处理", "已处理"};
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rescue);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        titleTex.setText("困人救援");
        // This key is "Guid", not the "yzGuid" used by the attendance screen; both extras are null
        // if the caller left them out.
        String yzGuid = this.getIntent().getStringExtra("Guid");
        String type = this.getIntent().getStringExtra("type");
        RescuePendingFragment rescuePendingFragment = RescuePendingFragment.newInstance(yzGuid, type);
        RescueProcessedFragment rescueProcessedFragment = RescueProcessedFragment.newInstance(yzGuid, type);
        fragmentList.add(rescuePendingFragment);
        fragmentList.add(rescueProcessedFragment);
        // Both fragments are added to the list before the adapter is built, so the pager starts
        // with two pages.
        rescueVp.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));
        rescueXpi.setTitles(titles, rescueVp);
        rescueXpi.setIndicatorColor(Color.parseColor("#1fa2ff"));
    }

    @OnClick(R.id.back_ll)
    public void onViewClicked() {
        finish();
    }
}
