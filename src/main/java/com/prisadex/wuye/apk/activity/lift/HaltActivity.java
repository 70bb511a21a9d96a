/*
 * Shows a three-column grid of lifts filtered by the run_state intent extra: online, running
 * normally, or stopped. One callback, onResponse, handles every list reply. The shared
 * request_state field tells it whether the reply came from the first load, a pull-to-refresh or a
 * load-more, and pageNum tracks the last page appended. For the online and normal lists, a Timer
 * polls the live state of every lift shown every two seconds on the main thread and passes it to
 * the adapter. onStop cancels that Timer and onRestart creates a new one.
 */
package com.prisadex.wuye.apk.activity.lift;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.prisadex.wuye.apk.adapter.HalfStopAdapter;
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

public class HaltActivity extends BaseActivty implements XRecyclerView.LoadingListener, Xutils.XCallBack {

    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tex)
    TextView titleTex;
    @BindView(R.id.share_title_tex)
    TextView shareTitleTex;
    @BindView(R.id.share_ll)
    LinearLayout share_ll;
    @BindView(R.id.halt_xrv)
    XRecyclerView halt_xrv;
    /**
     * Typed as the base adapter because it holds a HalfStopAdapter for stopped lifts and a
     * HalfAdapter otherwise; each use casts it according to run_state.
     */
    private RecyclerView.Adapter halfAdapter;
    private List<LiftBean> liftBeanList = new ArrayList<>();
    private String requestUrl,run_state;
    /**
     * Set by requestData before each list request (0 first load, 1 refresh, 2 load more), so
     * onResponse knows how to merge the reply; a newer request overwrites it.
     */
    private int request_state = 0;
    /**
     * Highest page already shown; it starts at 1 and changes only when a refresh or a non-empty
     * load-more reply arrives.
     */
    private int pageNum = 1;
    private Timer timer;
    private String yzGuid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_halt);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
        ButterKnife.bind(this);
        initView();
        requestData(0);//第一次打开界面 请求在线停机正常等
    }


    @Override
    public void initView() {
        run_state = getIntent().getStringExtra("run_state");
        yzGuid = getIntent().getStringExtra("yzGuid");
        // The intent must carry run_state, because a switch on a null String throws
        // NullPointerException; any value other than 0, 1 or 2 leaves requestUrl and halfAdapter
        // null.
        switch (run_state) {
        case "0":
            titleTex.setText("在线");
            requestUrl = "http://lift.example:7776/apiv4/GetLiftList.ashx";
            halfAdapter = new HalfAdapter(this, liftBeanList);
            ((HalfAdapter) halfAdapter).setOnItemClickListener(new HalfAdapter.OnItemClickListener() {
              @Override
              public void onItemClick(View view, int position) {
                startActivity(new Intent(HaltActivity.this, ElevatorDetailsActivity.class).putExtra("Lift", liftBeanList.get(position)));
              }
            });
            // Live state polling starts only for the online and normal lists, so only a
            // HalfAdapter ever receives setLiftStateData.
            timingTask();
            break;
        case "1":
            titleTex.setText("正常运行");
            requestUrl = "http://lift.example:7776/apiv4/GetLiftStatusList.ashx";
            halfAdapter = new HalfAdapter(this, liftBeanList);
            ((HalfAdapter) halfAdapter).setOnItemClickListener(new HalfAdapter.OnItemClickListener() {
              @Override
              public void onItemClick(View view, int position) {
                startActivity(new Intent(HaltActivity.this, ElevatorDetailsActivity.class).putExtra("Lift", liftBeanList.get(position)));
              }
            });
            timingTask();
            break;
        case "2":
            titleTex.setText("停机");
            requestUrl = "http://lift.example:7776/apiv4/GetLiftStatusList.ashx";
            halfAdapter = new HalfStopAdapter(this, liftBeanList);
            ((HalfStopAdapter) halfAdapter).setOnItemClickListener(new HalfStopAdapter.OnItemClickListener() {
              @Override
              public void onItemClick(View view, int position) {
                startActivity(new Intent(HaltActivity.this, ElevatorDetailsActivity.class).putExtra("Lift", liftBeanList.get(position)));
              }
            });
            // Stopped lifts get the HalfStopAdapter and no polling Timer, so timer stays null for
            // this state.
            break;
        }
        halt_xrv.setLoadingListener(this);
        // Three lifts per row, scrolling vertically.
        GridLayoutManager manager = new GridLayoutManager(getApplication(), 3);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        halt_xrv.setLayoutManager(manager);
        halt_xrv.setRefreshProgressStyle(22);
        halt_xrv.setLoadingMoreProgressStyle(7);
        // Load-more must stay enabled for onLoadMore to fire and request page pageNum + 1.
        halt_xrv.setLoadingMoreEnabled(true);
        halt_xrv.setAdapter(halfAdapter);
    }

    @OnClick({R.id.back_ll, R.id.share_title_tex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        case R.id.back_ll:
            // Only the back row acts; the share title is bound to this handler but does nothing.
            finish();
            break;
        case R.id.share_title_tex:
            break;
        }
    }

    /*定时器 开启线程请求电梯状态*/
    private void timingTask() {
        // A cancelled java.util.Timer cannot be scheduled again, so each start creates a new one.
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
        // Runs first immediately, then every 2000 ms; the Timer's own thread hands each poll to
        // the main thread.
        timer.schedule(timerTask, 0, 2 * 1000);
    }

    @Override
    public void onRefresh() {//执行下拉刷新时进行的数据请求
        // Refresh asks for page 1 and replaces the list instead of appending to it; pageNum goes
        // back to 1 only when that page arrives.
        requestData(1);
    }

    @Override
    protected void onStop() {//关闭页面暂停定时器
        super.onStop();
        // The null check skips the stopped list, which never creates a Timer.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onRestart() {//回到页面重启定时器
        super.onRestart();
        // Only a list that polled before resumes polling; timer still refers to the cancelled
        // instance, so timingTask replaces it.
        if (timer != null) {
            timingTask();
        }
    }

    @Override
    public void onLoadMore() {//执行上拉加载更多时进行的数据请求
        requestData(2);
    }

    @Override
    public void onResponse(String result) {
        switch (JsonUtil.getTargetString(result, "status")) {
        case "0":
            switch (request_state) {
            case 0:
                // The first load replaces the list. If the reply parses to null, the field is left
                // holding the emptied list.
                liftBeanList.clear();
                List<LiftBean> temp = JsonUtil.fromJson(JsonUtil.getTargetString(result, "LiftList"), new TypeToken<List<LiftBean>>() {
                }.getType());
                if (temp != null) {
                    liftBeanList = temp;
                    if (run_state.equals("2")) {
                        ((HalfStopAdapter)halfAdapter).setData(liftBeanList);
                    } else {
                        ((HalfAdapter)halfAdapter).setData(liftBeanList);
                    }
                }
                break;
            case 1:
                liftBeanList.clear();
                List<LiftBean> temp1 = JsonUtil.fromJson(JsonUtil.getTargetString(result, "LiftList"), new TypeToken<List<LiftBean>>() {
                }.getType());
                if (temp1 != null) {
                    liftBeanList = temp1;
                    if (run_state.equals("2")) {
                        ((HalfStopAdapter)halfAdapter).setData(liftBeanList);
                    } else {
                        ((HalfAdapter)halfAdapter).setData(liftBeanList);
                    }
                }
                // Resetting to 1 here makes the next load-more ask for page 2, matching the
                // freshly replaced list.
                pageNum = 1;
                halt_xrv.refreshComplete();
                break;
            case 2:
                List<LiftBean> temp2 = JsonUtil.fromJson(JsonUtil.getTargetString(result, "LiftList"), new TypeToken<List<LiftBean>>() {
                }.getType());
                // An empty or missing page means there is no more data, so pageNum stays put and
                // the next load-more asks for the same page again.
                if (temp2 != null && temp2.size() > 0) {
                    pageNum++;
                    liftBeanList.addAll(temp2);
                    if (run_state.equals("2")) {
                        ((HalfStopAdapter)halfAdapter).setData(liftBeanList);
                    } else {
                        ((HalfAdapter)halfAdapter).setData(liftBeanList);
                    }
                }
                // Called on every successful load-more reply, even an empty one, so the footer
                // indicator always stops.
                halt_xrv.loadMoreComplete();
                break;
            }
            break;
        // Status 110 triggers a fresh login, and the user is asked to reload. Both indicators are
        // stopped because request_state is not checked here.
        case "110":
            Utils.loginLift(this);
            Toast.makeText(this, "请重新加载此页面!", Toast.LENGTH_SHORT).show();
            halt_xrv.refreshComplete();
            halt_xrv.loadMoreComplete();
            break;
        default:
            // Only the indicator for the request in flight is stopped; a failed first load (state
            // 0) has none to stop.
            switch (request_state) {
            case 1:
                halt_xrv.refreshComplete();
                break;
            case 2:
                halt_xrv.loadMoreComplete();
                break;
            }
            Toast.makeText(this, JsonUtil.getTargetString(result, "desp"), Toast.LENGTH_SHORT).show();
            break;
        }
    }

    /*请求电梯在线停机等状态列表*/
    private void requestData(int state) {
        request_state = state;
        Map<String, String> params = new HashMap<>();
        params.put("YzGuid", yzGuid);
        // Load-more asks for the page after pageNum. Refresh always asks for 1, and the first load
        // uses pageNum, which is 1 at that point. For example, after two load-mores pageNum is 3,
        // so the next load-more sends 4 and a refresh sends 1.
        if (state == 2)
            params.put("PageNum", String.valueOf(pageNum + 1));
        else
            params.put("PageNum", String.valueOf(state == 1 ? 1 : pageNum));
        params.put("PageSize", "20");
        // Online lifts are filtered by IsOnline=1, and the other two lists by Status 1 or 2 on the
        // shared status endpoint.
        switch (run_state) {
        case "0": //在线
            params.put("IsOnline", "1");
            break;
        case "1": //正常运行
            params.put("Status", "1");
            break;
        case "2": //停机
            params.put("Status", "2");
            break;
        }
        Xutils.getInstance().postLift(this, requestUrl, params, false, HaltActivity.this);
    }

    /*拼接电梯注册码，请求电梯状态*/
    private void requestLiftState() {
        // With an empty list no poll request is sent, so the Timer only wakes up to do nothing
        // until lifts arrive.
        if (liftBeanList != null && liftBeanList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < liftBeanList.size(); i++) {
                // Register codes are joined by commas with no trailing comma. For example, three
                // lifts with codes a, b and c give "a,b,c".
                if (i < (liftBeanList.size() - 1))
                    sb.append(liftBeanList.get(i).getRegisterCode()).append(",");
                else
                    sb.append(liftBeanList.get(i).getRegisterCode());
            }
            Map<String, String> params = new HashMap<>();
            params.put("ID", sb.toString());
            Xutils.getInstance().postLift(this, "http://lift.example:7776/apipc/GetBatchBaRunData.ashx", params, false, new Xutils.XCallBack() {
              @Override
              public void onResponse(String result) {
                switch (JsonUtil.getTargetString(result, "status")) {
                case "0":
                    // The reply maps register codes to run states, and the adapter receives the
                    // whole map; the cast holds because polling only runs for HalfAdapter lists.
                    Map<String, LiftRunState> liftStatus = JsonUtil.fromJson(JsonUtil.getTargetString(result, "liftStatus"), new TypeToken<Map<String, LiftRunState>>() {
                    }.getType());
                    ((HalfAdapter) halfAdapter).setLiftStateData(liftStatus);
                    break;
                case "110":
                    Utils.loginLift(HaltActivity.this);
                    Toast.makeText(HaltActivity.this, "请重新加载此页面!", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(HaltActivity.this, JsonUtil.getTargetString(result, "desp"), Toast.LENGTH_SHORT).show();
                    break;
                }
              }
            });
        }
    }
}
