/*
 * Shows a paged three-column grid of the lifts belonging to the yzGuid passed in the Intent, and
 * refreshes each lift's run state every two seconds. requestData posts a page request and records
 * in request_state why it was sent; onResponse later uses that value to decide whether to replace
 * or extend liftBeanList and which loading indicator to stop. While the screen is visible, a Timer
 * posts requestLiftState to the main thread. That method sends every loaded lift's register code
 * in one batch request and hands the returned map to the adapter. onStop cancels the timer and
 * onRestart creates a new one.
 */
package com.prisadex.wuye.apk.activity.lift;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.activity.BaseActivty;
import com.prisadex.wuye.apk.adapter.HalfAdapter;
import com.prisadex.wuye.apk.bean.LiftBean;
import com.prisadex.wuye.apk.bean.LiftRunState;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.Utils;
import com.prisadex.wuye.apk.utils.Xutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import qiu.niorgai.StatusBarCompat;

/**
 * Serves as its own page-request callback and as the grid's pull-to-refresh and load-more
 * listener; the batch state request uses a separate anonymous callback.
 */
public class ElevatorFileActivity extends BaseActivty implements XRecyclerView.LoadingListener, Xutils.XCallBack {
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tex)
    TextView titleTex;
    @BindView(R.id.elevator_xrv_xrv)
    XRecyclerView elevatorXrvXrv;
    private String yzGuid;
    /**
     * Written only by requestData and read when the reply arrives, so a reply is always
     * interpreted according to the most recent request that was sent.
     */
    private int request_state = 0;//0为请求数据，1为下拉刷新，2为上啦加载
    /**
     * The last page that was loaded successfully. A load-more request asks for pageNum + 1, and
     * pageNum is increased only when that page comes back non-empty.
     */
    private int pageNum = 1;
    /**
     * Replaced with a new list object on a first load or a refresh and extended on load-more;
     * every replacement is passed to the adapter through setData.
     */
    private List<LiftBean> liftBeanList = new ArrayList<>();
    private HalfAdapter halfAdapter;
    private String run_state;
    /**
     * A cancelled Timer cannot be scheduled again, so onRestart creates a fresh one instead of
     * reusing this one.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elevator_file);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
        // Must come after setContentView so the bound ids exist, and before initView, which uses
        // titleTex and the recycler.
        ButterKnife.bind(this);
        initView();
        // The page request runs alongside the state polling that starts just below. Until the
        // first page arrives, the list is empty and requestLiftState sends nothing.
        requestData(0);
        //每2秒修改一次电梯运行状态
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The list is read on the main thread, where the replies replace and extend it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        requestLiftState();
                    }
                });
            }
        };
        // Delay 0 and period 2000 ms: the first poll is posted at once and then about every two
        // seconds until onStop cancels the timer.
        timer.schedule(timerTask, 0, 2000);
    }

    @Override
    public void initView() {
        titleTex.setText("一梯一档");
        // Read before any request is built, because requestData sends this value as YzGuid.
        yzGuid = getIntent().getStringExtra("yzGuid");
        //初始化recycler
        elevatorXrvXrv.setLoadingListener(this);
        // A span count of 3 gives three items per row; the list still scrolls vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplication(), 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        elevatorXrvXrv.setLayoutManager(gridLayoutManager);
        elevatorXrvXrv.setRefreshProgressStyle(22);
        elevatorXrvXrv.setLoadingMoreProgressStyle(7);
        elevatorXrvXrv.setLoadingMoreEnabled(true);
        // The adapter starts with the same empty list object; after each reply it receives the
        // current list through setData.
        halfAdapter = new HalfAdapter(this, liftBeanList);
        halfAdapter.setOnItemClickListener(new HalfAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Looks up the item by the position the adapter reports in liftBeanList and sends
                // that LiftBean to the detail screen under the key "Lift".
                startActivity(new Intent(ElevatorFileActivity.this, ElevatorDetailsActivity.class).putExtra("Lift", liftBeanList.get(position)));
            }
        });
        elevatorXrvXrv.setAdapter(halfAdapter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops polling while the screen is hidden; any request already posted can still complete.
        timer.cancel();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //回到页面后继续每2秒修改一次电梯运行状态
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        requestLiftState();
                    }
                });
            }
        }, 0, 2000);
    }

    @OnClick(R.id.back_ll)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        // A refresh always asks for page 1, and the reply resets pageNum to 1.
        requestData(1);
    }

    @Override
    public void onLoadMore() {
        // Example: with pageNum 3 this sends PageNum 4; if four or more lifts come back, pageNum
        // becomes 4, and if none come back it stays 3 so the next load-more asks for page 4 again.
        requestData(2);
    }

    @Override
    public void onResponse(String result) {
        // "0" means success and "110" triggers Utils.loginLift; any other status shows the reply's
        // desp text.
        switch (JsonUtil.getTargetString(result, "status")) {
            case "0":
                switch (request_state){
                    case 0:
                        // If the parsed list is null, the old list has still been cleared, but the
                        // adapter is not told and keeps the object it already has.
                        liftBeanList.clear();
                        List<LiftBean> zeroList=JsonUtil.fromJson(JsonUtil.getTargetString(result, "LiftList"), new TypeToken<List<LiftBean>>() {}.getType());
                        if(zeroList!=null){
                            liftBeanList=zeroList;
                            halfAdapter.setData(liftBeanList);
                        }
                        break;
                    case 1://下拉刷新
                        liftBeanList.clear();
                        List<LiftBean> oneList=JsonUtil.fromJson(JsonUtil.getTargetString(result, "LiftList"), new TypeToken<List<LiftBean>>() {}.getType());
                        if(oneList!=null){
                            liftBeanList=oneList;
                            halfAdapter.setData(liftBeanList);
                        }
                        // Resets paging to page 1 so the next load-more asks for page 2.
                        pageNum = 1;
                        elevatorXrvXrv.refreshComplete();
                        break;
                    case 2:
                        List<LiftBean> twoList=JsonUtil.fromJson(JsonUtil.getTargetString(result, "LiftList"), new TypeToken<List<LiftBean>>() {}.getType());
                        // An empty or null page leaves pageNum and the list unchanged, but the
                        // load-more indicator is still stopped below.
                        if(twoList!=null&&twoList.size()>0){
                            pageNum++;
                            liftBeanList.addAll(twoList);
                            halfAdapter.setData(liftBeanList);
                        }
                        elevatorXrvXrv.loadMoreComplete();
                        break;
                }
                break;
            // Both indicators are stopped here whatever request_state is, because only one of them
            // can be running.
            case "110":
                Utils.loginLift(this);
                Toast.makeText(this, "请重新加载此页面!", Toast.LENGTH_SHORT).show();
                elevatorXrvXrv.refreshComplete();
                elevatorXrvXrv.loadMoreComplete();
                break;
            default:
                // A failed first load (state 0) has no indicator to stop, so only the refresh and
                // load-more cases are handled.
                switch (request_state){
                    case 1://下拉刷新
                        elevatorXrvXrv.refreshComplete();
                        break;
                    case 2:
                        elevatorXrvXrv.loadMoreComplete();
                        break;
                }
                Toast.makeText(this, JsonUtil.getTargetString(result, "desp"), Toast.LENGTH_SHORT).show();
                break;
        }
    }
    /**
     * 请求一梯一档数据
     * @param state 0请求数据，1为下拉刷新，2为上啦加载
     */
    private void requestData(int state){
        // Set before the request is sent, because the reply is matched to the request only through
        // this field.
        request_state=state;
        Map<String,String> params=new HashMap<>();
        params.put("YzGuid",yzGuid);
        if (state==2){
            params.put("PageNum", String.valueOf(pageNum + 1));
        } else {
            // State 0 resends the current pageNum, which is 1 until a load-more succeeds; state 1
            // always sends 1.
            params.put("PageNum", String.valueOf(state == 1 ? 1 : pageNum));
        }
        // Each page holds up to 20 lifts; Status is always sent as "0".
        params.put("PageSize", "20");
        params.put("Status", "0");
        Xutils.getInstance().postLift(this, "http://lift-api.example:7776/apiv4/GetLiftStatusList.ashx",params,false,this);
    }

    /**
     * 批量获取电梯运行状态
     */
    private void requestLiftState(){
        // With no lifts loaded there is nothing to ask about, so a poll tick does nothing.
        if(liftBeanList!=null&&liftBeanList.size()>0){
            StringBuilder stringBuilder=new StringBuilder();
            // Joins the register codes with commas and no trailing comma: for codes A, B and C the
            // ID parameter is "A,B,C".
            for(int i=0;i<liftBeanList.size();i++){
                if(i<liftBeanList.size()-1){
                    stringBuilder.append(liftBeanList.get(i).getRegisterCode()+",");
                }else{
                    stringBuilder.append(liftBeanList.get(i).getRegisterCode());
                }
            }
            Map<String,String> params=new HashMap<>();
            params.put("ID",stringBuilder.toString());
            // Uses its own callback rather than the activity's onResponse, so state replies never
            // affect request_state, the list or the paging.
            Xutils.getInstance().postLift(this, "http://lift-api.example:7776/apipc/GetBatchBaRunData.ashx", params, false, new Xutils.XCallBack() {
                @Override
                public void onResponse(String result) {
                    switch (JsonUtil.getTargetString(result,"status")){
                        case "0":
                            // Maps register codes to LiftRunState; the adapter receives the whole
                            // map on every poll.
                            Map<String, LiftRunState> liftStatus = JsonUtil.fromJson(JsonUtil.getTargetString(result, "liftStatus"), new TypeToken<Map<String, LiftRunState>>() {}.getType());
                            halfAdapter.setLiftStateData(liftStatus);
                            break;
                        case "110":
                            Utils.loginLift(ElevatorFileActivity.this);
                            Toast.makeText(ElevatorFileActivity.this, "请重新加载此页面!", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(ElevatorFileActivity.this, JsonUtil.getTargetString(result,"desp"), Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            });
        }
    }
}
