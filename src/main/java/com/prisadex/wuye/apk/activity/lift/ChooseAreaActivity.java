/*
 * Lets the user pick a project from a list the caller passes in, and records the choice. The list
 * arrives as the "projects" parcelable extra and the current project id as "YzGuid"; both go to
 * ProjectAdapter. Tapping a row saves that project's YzGuid in the shared preferences, returns
 * RESULT_OK and closes the screen.
 */
package com.prisadex.wuye.apk.activity.lift;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prisadex.wuye.apk.MyApplication;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.activity.BaseActivty;
import com.prisadex.wuye.apk.adapter.ProjectAdapter;
import com.prisadex.wuye.apk.bean.SummaryLift;
import com.prisadex.wuye.apk.widget.RecycleViewDivider;

import java.util.ArrayList;

import qiu.niorgai.StatusBarCompat;

public class ChooseAreaActivity extends BaseActivty {
    @BindView(R.id.back_ll)
    LinearLayout back_ll;
    @BindView(R.id.title_tex)
    TextView title_tex;
    @BindView(R.id.project_list_rv)
    RecyclerView projectListRv;

    /**
     * The same list is handed to the adapter, so a tapped position indexes straight into it.
     */
    private ArrayList<SummaryLift> summaryLiftList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_area);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
        ButterKnife.bind(this);
        initView();
    }
    @Override
    public void initView() {
        title_tex.setText("切换项目");
        // Passed only to the adapter; the saved choice comes from the tapped item, not from this
        // value.
        String YzGuid=getIntent().getStringExtra("YzGuid");
       summaryLiftList =getIntent().getParcelableArrayListExtra("projects");
        ProjectAdapter projectAdapter=new  ProjectAdapter(this,summaryLiftList,YzGuid);
        projectAdapter.setOnItemClickListener(new ProjectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int positon) {
                // commit writes synchronously, so the new YzGuid is stored before the caller
                // receives RESULT_OK. The result intent carries no data, so the caller has to read
                // the preference.
                MyApplication.sp.edit().putString("YzGuid", summaryLiftList.get(positon).getYzGuid()).commit();
                setResult(RESULT_OK,new Intent());
                finish();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        projectListRv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, Color.parseColor("#e5e5e5")));
        projectListRv.setLayoutManager(linearLayoutManager);
        projectListRv.setAdapter(projectAdapter);

    }

    @OnClick({R.id.back_ll, R.id.share_title_tex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.share_title_tex:
                break;
        }
    }
}
