/*
 * Hosts three ViewPager pages, one each for PlanMainFragment, OverdueMainFragment and
 * CompletedMainFragment. XViewPagerIndicator labels them from titles, in the same order. Each
 * fragment gets the yzGuid extra when it is created. The public calendar field starts as the
 * current date in yyyy-MM-dd form, and picking a date in the dialog rewrites it and then calls
 * initData on whichever page is showing. A show_state extra of "1" opens the second page first.
 */
package com.prisadex.wuye.apk.activity.lift;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.adapter.FragmentAdapter;
import com.prisadex.wuye.apk.fragment.lift.CompletedMainFragment;
import com.prisadex.wuye.apk.fragment.lift.OverdueMainFragment;
import com.prisadex.wuye.apk.fragment.lift.PlanMainFragment;
import com.prisadex.wuye.apk.widget.XViewPagerIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class MainPlanActivity extends FragmentActivity {

    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tex)
    TextView titleTex;
    @BindView(R.id.calendar_ll)
    LinearLayout calendar_ll;
    @BindView(R.id.main_plan_xpv)
    XViewPagerIndicator mainPlanXpv;
    @BindView(R.id.main_plan_vp)
    ViewPager mainPlanVp;

    private String yzGuid;
    /**
     * Public and mutable. It is assigned before a fragment's initData is called, so anything read
     * from it during that call sees the new value.
     */
    public String calendar;
    /**
     * The order must match fragmentList, because the indicator labels pages by index.
     */
    private String[] titles = new String[]{"计划", "超期", "已完成"};
    private List<Fragment> fragmentList = new ArrayList<>();
    private PlanMainFragment planMainFragment;
    private OverdueMainFragment overdueMainFragment;
    private CompletedMainFragment completedMainFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_plan);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        yzGuid = getIntent().getStringExtra("yzGuid");
        String show_state = getIntent().getStringExtra("show_state");

        calendar = getCurrentDate();

        planMainFragment = PlanMainFragment.newInstance(yzGuid, null);
        overdueMainFragment = OverdueMainFragment.newInstance(yzGuid, null);
        completedMainFragment = CompletedMainFragment.newInstance(yzGuid, null);
        // The add order fixes the page indices: 0 is plan, 1 is overdue and 2 is completed.
        fragmentList.add(planMainFragment);
        fragmentList.add(overdueMainFragment);
        fragmentList.add(completedMainFragment);

        mainPlanVp.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));
        mainPlanXpv.setTitles(titles, mainPlanVp);
        mainPlanXpv.setIndicatorColor(Color.parseColor("#1fa2ff"));

        // Calling equals on the literal keeps a missing extra (null) from throwing. Any value
        // other than "1" leaves page 0 selected.
        if("1".equals(show_state)){
            mainPlanVp.setCurrentItem(1);
        }
    }

    private String getCurrentDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Uses the device's current time and default time zone, giving a four-digit year, then
        // month and day, each two digits, joined by hyphens.
        String    currentDate  = formatter.format(new Date().getTime());
        return currentDate;
    }

    @OnClick({R.id.back_ll, R.id.calendar_ll})
    public void onViewClicked(View view) {
        // Both bound rows share this handler, so the view id decides the action. Any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.calendar_ll:
                dateDialog();
                break;
        }
    }

    private void dateDialog() {
        DatePickDialog dialog = new DatePickDialog(this);
        //设置上下年分限制
        dialog.setYearLimt(5);
        //设置标题
        dialog.setTitle("选择时间");
        //设置类型
        dialog.setType(DateType.TYPE_YMD);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                SimpleDateFormat formatter   =   new SimpleDateFormat("yyyy-MM-dd");
                // The picked date is stored before any reload, in the same format as
                // getCurrentDate, so both sources of calendar look alike.
                calendar = formatter.format(date.getTime());
                // Each page holds a distinct type, so at most one of these three checks matches.
                // Only the visible page reloads, and the other two are not told about the new date
                // here.
                if (fragmentList.get(mainPlanVp.getCurrentItem()) instanceof PlanMainFragment) {
                    planMainFragment.initData();
                }
                if (fragmentList.get(mainPlanVp.getCurrentItem()) instanceof OverdueMainFragment) {
                    overdueMainFragment.initData();
                }
                if (fragmentList.get(mainPlanVp.getCurrentItem()) instanceof CompletedMainFragment) {
                    completedMainFragment.initData();
                }
            }
        });
        // The dialog is built fresh on each tap of calendar_ll.
        dialog.show();
    }
}
