/*
 * Shows handled rescue records (HasDone "1") for one owner or one lift as a paged, pull-to-refresh
 * list with no row action. The first request is sent from initView and later ones from onRefresh
 * and onLoadMore. Each passes a state to requestData, which stores it in request_state and posts
 * the query. onResponse reads the stored state to decide between filling the list, refilling it
 * and closing the refresh header, or appending a page and closing the load-more footer. pageNum is
 * advanced only in onResponse, after a non-empty extra page has been appended.
 */
package com.prisadex.wuye.apk.fragment.lift;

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
 * Use the {@link RescueProcessedFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RescueProcessedFragment extends Fragment implements XRecyclerView.LoadingListener, Xutils.XCallBack {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.rescueProcessed_xrv)
    XRecyclerView rescueProcessed_xrv;
    /**
     * mParam1 is the owner or lift id, and mParam2 chooses the query: "0" by YzGuid, "1" by lift.
     */
    private String mParam1;
    private String mParam2;

    /**
     * The only value that differs from the pending list, and it is sent as HasDone on every
     * request.
     */
    private String hasDone = "1";
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * This is 0 for the first load, 1 for a refresh and 2 for a load-more. Only the latest call's
     * state is kept, and the next reply is handled by it.
     */
    private int request_state = 0;

    private RescueAdapter rescueAdapter;
    private List<LiftBean> liftBeanList = new ArrayList<>();

    private Unbinder unbinder;

    /**
     * The two ids go into the arguments Bundle rather than fields, so they are restored if the
     * framework rebuilds the fragment.
     */
    public static RescueProcessedFragment newInstance(String param1, String param2) {
        RescueProcessedFragment fragment = new RescueProcessedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public RescueProcessedFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments both ids stay null, and switching on a null mParam2 in requestData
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
        View view = inflater.inflate(R.layout.fragment_rescue_processed, container, false);
        // initView uses rescueProcessed_xrv immediately, so binding has to happen first.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        rescueProcessed_xrv.setLoadingListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rescueProcessed_xrv.setLayoutManager(layoutManager);
        rescueProcessed_xrv.setRefreshProgressStyle(22);
        rescueProcessed_xrv.setLoadingMoreProgressStyle(7);
        rescueProcessed_xrv.setLoadingMoreEnabled(true);
        // The adapter starts with the current list object, and later replies hand it the newest
        // list through setData.
        rescueAdapter = new RescueAdapter(getActivity(), liftBeanList);
        rescueProcessed_xrv.setAdapter(rescueAdapter);
        // The initial load uses state 0 because no refresh header is showing.
        requestData(0);
    }

    @Override
    public void onRefresh() {
        // Going back to 1 before the request means the refresh fetches the first page, and
        // load-more restarts from page 2.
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
        if (rescueProcessed_xrv == null) {
            return;
        }
        // Only status "0" changes the list. Other statuses only end the indicator and leave the list
        // and pageNum untouched.
        switch (JsonUtil.getTargetString(result, "status")) {
            case "0":
                switch (request_state) {
                    case 0:
                        // Clearing before parsing means a KrList that fails to parse leaves the
                        // screen empty rather than keeping old rows.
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
                        rescueProcessed_xrv.refreshComplete();
                        break;
                    case 2:
                        List<LiftBean> newLiftBeans2 = JsonUtil.fromJson(
                                JsonUtil.getTargetString(result, "KrList"),
                                new TypeToken<List<LiftBean>>(){}.getType());
                        // A zero-length or null page keeps pageNum, so scrolling again retries the
                        // same page. For example, pageNum 1 sends 2, and pageNum becomes 2 only
                        // once rows arrive.
                        if (newLiftBeans2 != null && newLiftBeans2.size() > 0) {
                            pageNum++;
                            liftBeanList.addAll(newLiftBeans2);
                            rescueAdapter.setData(liftBeanList);
                        }
                        // The footer is closed on every status-0 load-more reply, even when no
                        // rows were added.
                        rescueProcessed_xrv.loadMoreComplete();
                        break;
                }
                break;
            default:
                // A refused refresh or load-more still ends its indicator.
                rescueProcessed_xrv.refreshComplete();
                rescueProcessed_xrv.loadMoreComplete();
                break;
        }
    }

    private void requestData(int state) {
        request_state = state;
        Map<String, String> params = new HashMap<>();
        String url = "";
        // Any other value leaves url empty and puts no id into the request.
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
        // unbind clears rescueProcessed_xrv, and the early return in onResponse tests for that
        // null.
        unbinder.unbind();
    }
}
