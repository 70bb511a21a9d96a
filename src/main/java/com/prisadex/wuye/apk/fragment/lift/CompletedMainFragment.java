/*
 * Shows the completed maintenance entries for one day in a three-column grid, and tapping an entry
 * opens MaintenanceDetailsActivity with that entry's WbGuid. onCreateView binds the views, and
 * initView builds the grid and adapter and then makes the first request through initData. initData
 * posts the project key from the arguments and the date held by the host MainPlanActivity, with
 * this fragment as the callback. onResponse then swaps the adapter's data. setUserVisibleHint
 * repeats the request each later time the page is shown.
 */
package com.prisadex.wuye.apk.fragment.lift;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.activity.lift.MainPlanActivity;
import com.prisadex.wuye.apk.activity.lift.MaintenanceDetailsActivity;
import com.prisadex.wuye.apk.adapter.CompleteAdapter;
import com.prisadex.wuye.apk.bean.LiftBean;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.Utils;
import com.prisadex.wuye.apk.utils.Xutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CompletedMainFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CompletedMainFragment extends Fragment implements Xutils.XCallBack {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.completed_main_xrv)
    RecyclerView completedMainXrv;
    Unbinder unbinder;
    // TODO: Rename and change types of parameters
    private String mParam1;
    /**
     * Set from the arguments in onCreate, then overwritten by every initData call with the host's
     * calendar value, so the date sent is always the host's current one.
     */
    private String mParam2;
    private CompleteAdapter completeAdapter;
    // 完成列表信息
    private List<LiftBean> liftBeanList = new ArrayList<>();
    /**
     * Stays true until the first visible hint arrives, so the first showing does not repeat the
     * load that initView already made.
     */
    private boolean isfirst=true;

    public CompletedMainFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CompletedMainFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static CompletedMainFragment newInstance(String param1, String param2) {
        CompletedMainFragment fragment = new CompletedMainFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_completed_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();

        return view;
    }

    private void initView() {
        // Three columns, laid out vertically, so entries fill rows of three and the grid scrolls
        // down.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        completedMainXrv.setLayoutManager(gridLayoutManager);
        //设置适配器
        completeAdapter = new CompleteAdapter(getActivity(), liftBeanList);
        completedMainXrv.setAdapter(completeAdapter);
        completeAdapter.setOnItemClickListener(new CompleteAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The tapped position indexes liftBeanList, which onResponse keeps as the same
                // list it hands to the adapter, so the position and the entry stay in step.
                startActivity(new Intent(getActivity(), MaintenanceDetailsActivity.class).putExtra("WbGuid", liftBeanList.get(position).getWbGuid()));
            }
        });
        initData();
    }


    @Override
    public void onResponse(String result) {
        // Status "0" carries the list, "110" starts a new login, and any other status shows the
        // server's "desp" text.
        switch (JsonUtil.getTargetString(result, "status")) {
            case "0":
                List<LiftBean> temp = JsonUtil.fromJson(JsonUtil.getTargetString(result, "FinishList"), new TypeToken<List<LiftBean>>() {
                }.getType());
                // A null parse and an empty array are handled alike. For example, FinishList "[]"
                // gives an empty list, which clears the grid.
                if (temp != null && temp.size() > 0) {
                    liftBeanList.clear();
                    // From here on the field points at the freshly parsed list, so later taps read
                    // the same list the adapter shows.
                    liftBeanList = temp;
                    completeAdapter.setData(liftBeanList);
                } else {
                    liftBeanList.clear();
                    completeAdapter.setData(liftBeanList);
                }
                break;
            case "110":
                Utils.loginLift(getActivity());
                Toast.makeText(getActivity(),"请重新加载此页面!",Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(getActivity(),JsonUtil.getTargetString(result, "desp"),Toast.LENGTH_SHORT).show();
                break;
        }
    }

    // The first time the page becomes visible the data is already loaded by initView
    @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            // Only a change to visible acts; a hint of false changes nothing. The first true only
            // clears isfirst, and each true after that reloads.
            if (isVisibleToUser&&!isfirst) {
                Log.i("lp","com_user");
                initData();
            }
            if (isVisibleToUser&&isfirst) {
                isfirst=false;
            }
        }


    public void initData() {
        Log.i("lp", "com_inidata");

        // The host must be MainPlanActivity, or this cast throws ClassCastException.
        mParam2 = ((MainPlanActivity) getActivity()).calendar;
        Map<String, String> params = new HashMap<>();
        params.put("YzGuid", mParam1);
        params.put("Date", mParam2);
        Xutils.getInstance().postLift(getActivity(), "http://lift.example:7776/apiv4/GetWbPlanByDay.ashx", params, false, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


}
