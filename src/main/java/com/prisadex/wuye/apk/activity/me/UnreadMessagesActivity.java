/*
 * Shows one list that merges two message sources: a page of property messages is requested first,
 * and only when it answers is the matching page of lift records requested and appended, so
 * property items come before lift items in each load. Both requests share request_state, which
 * records whether the load is the first one (0), a pull-down refresh (1) or a load-more (2), and
 * each response handler branches on it to replace or extend infoList. Pull-down and pull-up
 * gestures feed refresh and LoadMore, and tapping a row opens a detail screen chosen from the tag
 * that getNewList put on the item.
 */
package com.prisadex.wuye.apk.activity.me;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.prisadex.wuye.apk.MyApplication;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.activity.BaseActivty;
import com.prisadex.wuye.apk.activity.home.MainFundsDetailActivity;
import com.prisadex.wuye.apk.activity.home.RepairDetailActivity;
import com.prisadex.wuye.apk.activity.home.WaiLianActivity;
import com.prisadex.wuye.apk.activity.lift.RescueDetailActivity;
import com.prisadex.wuye.apk.adapter.MessageAdapter;
import com.prisadex.wuye.apk.bean.RoleBean;
import com.prisadex.wuye.apk.bean.UnReadMess;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.RequestUtils;
import com.prisadex.wuye.apk.utils.TextUtil;
import com.prisadex.wuye.apk.utils.Xutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

public class UnreadMessagesActivity extends BaseActivty implements Xutils.XCallBack{
    private  ListView message_list;
    /**
     * Backing list shared with messageAdapter; every response handler changes it in place and then
     * hands it back through setData.
     */
    private List<UnReadMess> infoList = new ArrayList<>();
    private MessageAdapter messageAdapter;
    private RoleBean curreRoleBean;
    private TwinklingRefreshLayout message_list_trl;
    /**
     * Page size used both for the property request (showCount) and for the lift request
     * (PageSize).
     */
    private int showCount = 10;
    /**
     * Last property page loaded; load-more asks for currentPage + 1 and raises it only when that
     * page has items. Example: at 1, load-more sends 2; ten items back make it 2, while none leave
     * it at 1, so the next try sends 2 again.
     */
    private int currentPage = 1;
    /**
     * Lift-side page counter, kept apart from currentPage so each source stops advancing on its
     * own; it follows the same non-empty rule.
     */
    private int pageNum = 1;
    /**
     * Mode of the load in progress; set by requestMessage, read in onResponse, then set again by
     * requestData for the lift callback.
     */
    private int request_state = 0;
    private String hasDone = "0";
    private String yzGuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unread_messages);

        // 修改StatusBar的颜色
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));

        initView();
    }

    @Override
    public void initView() {
        findViewById(R.id.back_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // curreRoleBean is assigned only here, so requestMessage uses the role stored when the
        // screen opened.
        curreRoleBean = JsonUtil.fromJson(MyApplication.getInstance().sp.getString("curentUser",""),new TypeToken<RoleBean>(){}.getType());
        yzGuid =  MyApplication.getInstance().sp.getString("YzGuid" , null);
        // When TextUtil.isEmpty reports the stored id as empty, a fixed default is used, so the
        // lift request always carries a YzGuid value.
        if(TextUtil.isEmpty(yzGuid)){
            yzGuid = "000000";
        }


        ((TextView) findViewById(R.id.title_tex)).setText("消息");
        message_list_trl = findViewById(R.id.message_list_trl);
        message_list = findViewById(R.id.message_list);

        // Footer shown while loading more and header shown while pulling; the listener below maps
        // the two gestures to refresh and LoadMore.
        BallPulseView loadingView = new BallPulseView(this);
        message_list_trl.setBottomView(loadingView);
        SinaRefreshView headView = new SinaRefreshView(this);
        message_list_trl.setHeaderView(headView);
        message_list_trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                refresh();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                LoadMore();
            }
        });

        // The adapter is built on the same infoList instance that the click handler indexes, so
        // row positions match list indices.
        messageAdapter = new MessageAdapter(this,infoList);
        message_list.setAdapter(messageAdapter);
        message_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                UnReadMess unReadMess = infoList.get(i);
                // getNewList tags lift records "0" and property messages "1", so this test
                // separates the sources; lift records open the rescue detail by GzGuid.
                if(unReadMess.getMsgType().equals("0")){
                    startActivity(new Intent(UnreadMessagesActivity.this, RescueDetailActivity.class).putExtra("id",unReadMess.getGzGuid()));
                }else{
                    // Property messages are routed by channel: 2 and 6 parse business_id as a long
                    // id, 10 passes it as a page url, and any other channel opens nothing. Each
                    // passes msg_id along.
                    switch (unReadMess.getChannel()){
                        case 2:
                            startActivity(new Intent(UnreadMessagesActivity.this, RepairDetailActivity.class).putExtra("repairId",Long.parseLong(unReadMess.getBusiness_id())).putExtra("msg_id",unReadMess.getMsg_id()));
                            break;
                        case 6:
                            Intent intentMainFunds = new Intent(UnreadMessagesActivity.this, MainFundsDetailActivity.class);
                            intentMainFunds.putExtra("voteId", Long.parseLong(unReadMess.getBusiness_id()));
                            intentMainFunds.putExtra("msg_id",unReadMess.getMsg_id());
                            startActivity(intentMainFunds);
                            break;
                        case 10:
                            startActivity(new Intent(UnreadMessagesActivity.this, WaiLianActivity.class).putExtra("url",unReadMess.getBusiness_id()).putExtra("title",unReadMess.getMsg_title()).putExtra("msg_id",unReadMess.getMsg_id()));
                            break;
                    }
                }
            }
        });
        // The first load uses mode 0, which fills the list without ending any refresh indicator.
        requestMessage(0);
    }

    /**
     * 下拉刷新数据
     */
    private void refresh() {
        // Both page counters go back to 1, so a refresh reloads the first page of each source.
        currentPage = 1;
        pageNum = 1;
        requestMessage(1);
    }

    /**
     * 加载更多数据
     */
    private void LoadMore() {
        // No counter changes here; the request computes the next page and the counter moves only
        // when the response has items.
        requestMessage(2);
    }
    /**
     * Starts a load in the given mode; the result arrives in onResponse, which chains requestData,
     * so a full load is two posts in sequence.
     */
    public void requestMessage(int state) {
        request_state = state;
        Map<String, Object> params = new HashMap<>();
        if (state == 2) {// 加载更多
            params.put("currentPage", currentPage + 1);
        } else {// 第一次进入或下拉刷新
            params.put("currentPage", currentPage);
        }
        params.put("showCount", showCount);
        // With no stored role nothing is requested, so neither source is loaded and the indicator
        // ends.
        if (curreRoleBean != null) {
            params.put("source_type", 3);
            Xutils.getInstance().post(this, "http://property-server.example:8380/property-appserver/v1/auth/homePageMessage", RequestUtils.getParams(RequestUtils.getRequestHeader(params)), false, this);
        } else {
            message_list_trl.finishRefreshing();
            message_list_trl.finishLoadmore();
        }
    }

    @Override
    public void onResponse(String result){
        // The property response is decrypted before any field is read; the lift response below is
        // read as it arrives.
        String s = JsonUtil.decrypt(result);
        if (JsonUtil.isCallBack(s)) {
            // The list sits under data.messagelist; every item is tagged "1" for the click
            // routing.
            List<UnReadMess> temp = JsonUtil.fromJson(JsonUtil.getTargetString(JsonUtil.getTargetString(s, "data"), "messagelist"),
                    new TypeToken<List<UnReadMess>>() {
                    }.getType());
            temp = getNewList(temp, "1");
            switch (request_state) {
                // Mode 0 replaces the list only when parsing gave a list, so a null result keeps
                // what is shown; mode 1 clears first, so a null result empties it. Either way the
                // lift request follows in the same mode.
                case 0:
                    if (temp != null) {
                        infoList.clear();
                        infoList.addAll(temp);
                    }
                    requestData(0);
                    break;
                case 1:
                    infoList.clear();
                    if (temp != null) {
                        infoList.addAll(temp);
                    }
                    requestData(1);
                    break;
                // Load-more appends and advances currentPage only for a non-empty page; an empty
                // page still triggers the lift request.
                case 2:
                    if (temp != null && temp.size() > 0) {
                        currentPage++;
                        infoList.addAll(temp);
                    }
                    requestData(2);
                    break;
            }

        } else {
            // On an error a toast is shown, the lift request is not sent and the indicator ends.
            Toast.makeText(this, JsonUtil.getTargetString(s, "errorMsg"), Toast.LENGTH_SHORT).show();
            message_list_trl.finishRefreshing();
            message_list_trl.finishLoadmore();
        }
    }

    private void requestData(int state) {
        // Sets the mode again for the lift callback, which reads request_state when it runs.
        request_state = state;
        Map<String , String> params = new HashMap<>();
        params.put("YzGuid" , yzGuid);
        // Same paging rule as the property request: mode 2 asks for pageNum + 1, and only the
        // callback advances pageNum.
        if(state==2){
            params.put("PageNum" , String.valueOf(pageNum+1));
        }else{
            params.put("PageNum" , String.valueOf(pageNum));
        }
        params.put("PageSize" , String.valueOf(showCount));
        params.put("HasDone" , hasDone);
        Xutils.getInstance().postLift(this, "http://lift-service.example:7776/apiv4/GetKrList.ashx", params,false,new Xutils.XCallBack() {
            @Override
            public void onResponse(String result) {
                // Status "0" adds the lift items. Any other status shows the list as it is and
                // ends the refresh indicators.
                switch (JsonUtil.getTargetString(result, "status")){
                    case "0":
                        // Lift records are under KrList and tagged "0", so clicking one opens the
                        // rescue detail.
                        List<UnReadMess> temp = JsonUtil.fromJson(JsonUtil.getTargetString(result,"KrList") , new TypeToken<List<UnReadMess>>(){}.getType());
                        temp = getNewList(temp,"0");
                        switch (request_state) {
                            // Modes 0 and 1 both append here because onResponse already cleared or
                            // replaced the list; only mode 1 ends the pull-down indicator.
                            case 0:
                                if (temp != null) {
                                    infoList.addAll(temp);
                                }
                                messageAdapter.setData(infoList);
                                break;
                            case 1:
                                if (temp != null) {
                                    infoList.addAll(temp);
                                }
                                messageAdapter.setData(infoList);
                                message_list_trl.finishRefreshing();
                                break;
                            case 2:
                                // pageNum advances only for a non-empty page; the load-more footer
                                // is ended either way.
                                if (temp != null && temp.size() > 0) {
                                    pageNum++;
                                    infoList.addAll(temp);
                                }
                                messageAdapter.setData(infoList);
                                message_list_trl.finishLoadmore();
                                break;
                        }
                        break;
                    default:
                        messageAdapter.setData(infoList);
                        message_list_trl.finishRefreshing();
                        message_list_trl.finishLoadmore();
                        break;
                }
            }
        });
    }

    /**
     * Sets msgType on every item in place and returns the same list; null or empty lists come back
     * unchanged.
     */
    private List<UnReadMess> getNewList(List<UnReadMess> list, String messageType) {
        if (list != null && list.size() > 0) {
            for (UnReadMess unReadMess : list) {
                unReadMess.setMsgType(messageType);
            }
        }
        return list;
    }


}
