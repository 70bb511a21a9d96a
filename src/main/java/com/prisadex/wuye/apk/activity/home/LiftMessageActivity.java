/*
 * Lists lift messages for the resident given by the "yzGuid" extra in a pull-to-refresh, load-more
 * list, and opens RescueDetailActivity for the tapped item. Every fetch goes through requestData,
 * which records in request_state why it was made (0 initial, 1 refresh, 2 load more) and posts
 * paging parameters to the lift server. onResponse reads that state to decide whether to replace
 * or append items and which loading indicator to stop. pageNum is the last page shown and only
 * advances when a load-more returns items.
 */
package com.prisadex.wuye.apk.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prisadex.wuye.apk.MyApplication;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.activity.BaseActivty;
import com.prisadex.wuye.apk.activity.lift.RescueDetailActivity;
import com.prisadex.wuye.apk.adapter.RescueAdapter;
import com.prisadex.wuye.apk.bean.LiftBean;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.Xutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

public class LiftMessageActivity extends BaseActivty implements XRecyclerView.LoadingListener, Xutils.XCallBack {


    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tex)
    TextView titleTex;
    @BindView(R.id.lift_message_xrv)
    XRecyclerView liftMessageXrv;

    private String yzGuid;
    /**
     * Sent as HasDone with every request and never changed here, so it is always "0".
     */
    private String hasDone="0";
    /**
     * Refresh resets it to 1; load more asks for pageNum + 1 and increments it only when that page
     * is non-empty.
     */
    private int pageNum=1;
    private int pageSize=20;
    private RescueAdapter rescueAdapter;
    /**
     * Only the latest value is kept, so each response is handled according to the most recent
     * requestData call.
     */
    private int request_state=0;
    /**
     * Handed to the adapter through setData after every replacement, so rows and item clicks index
     * the same list.
     */
    private List<LiftBean> liftBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lift_message);
        MyApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
        initView();
    }

    @Override
    public void initView() {
        titleTex.setText("梯控消息");
        yzGuid = getIntent().getStringExtra("yzGuid");
        liftMessageXrv.setLoadingListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        liftMessageXrv.setLayoutManager(layoutManager);
        liftMessageXrv.setRefreshProgressStyle(22);
        liftMessageXrv.setLoadingMoreProgressStyle(7);
        liftMessageXrv.setLoadingMoreEnabled(true);
        rescueAdapter = new RescueAdapter(this, liftBeanList);
        liftMessageXrv.setAdapter(rescueAdapter);
        rescueAdapter.setOnItemClickListener(new RescueAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The click position is used directly as an index into liftBeanList.
                LiftBean liftBean = liftBeanList.get(position);
                startActivity(new Intent(LiftMessageActivity.this,RescueDetailActivity.class)
                                .putExtra("id",liftBean.getGzGuid())
                );
            }
        });

        requestData(0);
    }

    @OnClick(R.id.back_ll)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Resetting before the request makes a refresh always fetch page 1.
        pageNum=1;
        requestData(1);
    }

    @Override
    public void onLoadMore() {
        requestData(2);
    }

    @Override
    public void onResponse(String result) {
        // Any status other than "0" stops both indicators and leaves the list unchanged.
        String status = JsonUtil.getTargetString(result, "status");
        switch (status){
            case "0":
                List<LiftBean> temp;
                switch (request_state){
                    case 1:
                        // The current list is emptied first; if KrList does not parse, the field
                        // keeps this emptied list and setData is not called.
                        liftBeanList.clear();
                        temp = JsonUtil.fromJson(JsonUtil.getTargetString(result, "KrList"), new TypeToken<List<LiftBean>>() {}.getType());
                        if (temp!=null){
                            liftBeanList = temp;
                            rescueAdapter.setData(liftBeanList);
                        }
                        liftMessageXrv.refreshComplete();
                        break;
                    case 2:
                        temp = JsonUtil.fromJson(JsonUtil.getTargetString(result, "KrList"), new TypeToken<List<LiftBean>>() {}.getType());
                        // Example: pageNum 2 and page 3 returns 20 items gives pageNum 3; an empty
                        // page leaves it at 2, so the next load more asks for page 3 again.
                        if (temp!=null&&temp.size()>0){
                            pageNum++;
                            liftBeanList.addAll(temp);
                            rescueAdapter.setData(liftBeanList);
                        }

                        liftMessageXrv.loadMoreComplete();
                        break;
                    // The initial load replaces the list like a refresh, but no indicator is
                    // running, so none is stopped.
                    case 0:
                        liftBeanList.clear();
                        temp = JsonUtil.fromJson(JsonUtil.getTargetString(result, "KrList"), new TypeToken<List<LiftBean>>() {}.getType());
                        if (temp!=null){
                            liftBeanList = temp;
                            rescueAdapter.setData(liftBeanList);
                        }
                        break;
                }
                break;
            default:
                liftMessageXrv.refreshComplete();
                liftMessageXrv.loadMoreComplete();
                break;
        }
    }


    private void requestData(int state){
        request_state = state;
        Map<String,String> params = new HashMap<>();
        params.put("YzGuid", yzGuid);
        // Example: with pageNum 3, a load more sends PageNum 4, while a refresh, after its reset,
        // sends 1.
        if(state==2){
            params.put("PageNum", String.valueOf(pageNum+1));
        }else{
            params.put("PageNum", String.valueOf(pageNum));
        }
        params.put("PageSize", String.valueOf(pageSize));
        params.put("HasDone", hasDone);
        // The reply is delivered to this activity's onResponse, which is passed as the callback.
        Xutils.getInstance().postLift(this,"http://lift.example:7776/apiv4/GetKrList.ashx", params, false, this);
    }
}
