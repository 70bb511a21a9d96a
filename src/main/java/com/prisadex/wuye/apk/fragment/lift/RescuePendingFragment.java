/*
 * Lists pending rescue records (HasDone "0") for one owner or one lift, fetched page by page from
 * a POST endpoint, and opens a detail screen when a row is tapped. initView sets up the
 * XRecyclerView and sends the first request. Pull-to-refresh comes back through onRefresh and
 * scrolling to the end through onLoadMore. Each path calls requestData with its own state, kept in
 * request_state, so that onResponse knows whether to replace the list, replace it and end the
 * refresh header, or append a page and end the load-more footer. pageNum is shared by both methods
 * and grows only when a non-empty extra page arrives.
 */
package com.prisadex.wuye.apk.fragment.lift;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.activity.lift.RescueDetailActivity;
import com.prisadex.wuye.apk.adapter.RescueAdapter;
import com.prisadex.wuye.apk.bean.LiftBean;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.Xutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link RescuePendingFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RescuePendingFragment extends Fragment implements XRecyclerView.LoadingListener, Xutils.XCallBack {
    /**
     * Bundle keys that newInstance writes and onCreate reads back, so both sides must use the same
     * pair.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.rescuePending_xrv)
    XRecyclerView rescuePending_xrv;

    private String mParam1;  //YzGuid或电梯id
    private String mParam2;  //"0"按YzGuid查询、"1"按电梯查询

    private String hasDone = "0";   //"0"待处理报修、"1"已处理报修
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * 0 is the first load, 1 a refresh and 2 a load-more. It holds only the state of the latest
     * requestData call, and onResponse handles whatever reply arrives next by this value.
     */
    private int request_state = 0;

    private RescueAdapter rescueAdapter;
    /**
     * onResponse may swap this field for a freshly parsed list, and the row-click handler reads
     * the field at click time, so it sees the swapped list.
     */
    private List<LiftBean> liftBeanList = new ArrayList<>();

    private Unbinder unbinder;
    /**
     * Passing the values through setArguments lets them survive when the framework recreates the
     * fragment with the empty constructor.
     */
    public static RescuePendingFragment newInstance(String param1, String param2) {
        RescuePendingFragment fragment = new RescuePendingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public RescuePendingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both values stay null, and requestData's switch on a null mParam2
        // throws a NullPointerException.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_rescue_pending, container, false);
        // Binding must come before initView, which uses rescuePending_xrv at once.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        rescuePending_xrv.setLoadingListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rescuePending_xrv.setLayoutManager(layoutManager);
        rescuePending_xrv.setRefreshProgressStyle(22);
        rescuePending_xrv.setLoadingMoreProgressStyle(7);
        rescuePending_xrv.setLoadingMoreEnabled(true);
        rescueAdapter = new RescueAdapter(getActivity(), liftBeanList);
        rescuePending_xrv.setAdapter(rescueAdapter);
        rescueAdapter.setOnItemClickListener(new RescueAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The row is looked up in liftBeanList as it stands at click time. The detail
                // screen receives only its GzGuid, under the key "id".
                LiftBean liftBean = liftBeanList.get(position);
                startActivity(new Intent(getActivity(), RescueDetailActivity.class)
                        .putExtra("id", liftBean.getGzGuid()));
            }
        });
        // The first load shows no refresh header, so its reply only fills the list.
        requestData(0);
    }

    @Override
    public void onRefresh() {
        // Resetting first makes the refresh ask for page 1, and later load-more requests count on
        // from there.
        pageNum = 1;
        requestData(1);
    }

    @Override
    public void onLoadMore() {
        requestData(2);
    }

    @Override
    public void onResponse(String result) {
        // A reply that arrives after onDestroyView finds the view unbound and is dropped.
        if (rescuePending_xrv == null) {
            return;
        }
        switch (JsonUtil.getTargetString(result, "status")) {
            case "0":
                switch (request_state) {
                    case 0:
                        // The old rows are dropped before parsing, so if KrList does not parse
                        // into a list the screen ends up empty rather than showing stale rows.
                        liftBeanList.clear();
                        List<LiftBean> newLiftBeans0 = JsonUtil.fromJson(
                                JsonUtil.getTargetString(result, "KrList"),
                                new TypeToken<List<LiftBean>>(){}.getType());
                        if (newLiftBeans0 != null) {
                            liftBeanList = newLiftBeans0;
                        }
                        rescueAdapter.setData(liftBeanList);
                        break;
                    case 1:
                        liftBeanList.clear();
                        List<LiftBean> newLiftBeans1 = JsonUtil.fromJson(
                                JsonUtil.getTargetString(result, "KrList"),
                                new TypeToken<List<LiftBean>>(){}.getType());
                        if (newLiftBeans1 != null) {
                            liftBeanList = newLiftBeans1;
                        }
                        rescueAdapter.setData(liftBeanList);
                        rescuePending_xrv.refreshComplete();
                        break;
                    case 2:
                        List<LiftBean> newLiftBeans2 = JsonUtil.fromJson(
                                JsonUtil.getTargetString(result, "KrList"),
                                new TypeToken<List<LiftBean>>(){}.getType());
                        // An empty or unparseable page leaves pageNum alone, so the next load-more
                        // asks for the same page again. For example, with pageNum 3 the request
                        // sends 4, and only a non-empty reply makes pageNum 4.
                        if (newLiftBeans2 != null && newLiftBeans2.size() > 0) {
                            pageNum++;
                            liftBeanList.addAll(newLiftBeans2);
                            rescueAdapter.setData(liftBeanList);
                        }
                        rescuePending_xrv.loadMoreComplete();
                        break;
                }
                break;
            default:
                // A refused refresh or load-more still ends its indicator.
                rescuePending_xrv.refreshComplete();
                rescuePending_xrv.loadMoreComplete();
                break;
        }
    }

    private void requestData(int state) {
        request_state = state;
        Map<String, String> params = new HashMap<>();
        String url = "";
        // Each endpoint takes the id under its own key. Any value other than "0" or "1" leaves url
        // empty and sends no id.
        switch (mParam2) {
            case "0":
                url = "http://lift-api.example:7776/apiv4/GetKrList.ashx";
                params.put("YzGuid", mParam1);
                break;
            case "1":
                url = "http://lift-api.example:7776/apiv4/GetLiftKrjyList.ashx";
                params.put("LiftID", mParam1);
                break;
        }
        // pageNum only advances once the next page has actually arrived
        if (state == 2) {
            params.put("PageNum", String.valueOf(pageNum + 1));
        } else {
            params.put("PageNum", String.valueOf(pageNum));
        }
        params.put("PageSize", String.valueOf(pageSize));
        params.put("HasDone", hasDone);
        Xutils.getInstance().postLift(getActivity(), url, params, false, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind clears the bound view field, and onResponse checks for that null.
        unbinder.unbind();
    }
}
