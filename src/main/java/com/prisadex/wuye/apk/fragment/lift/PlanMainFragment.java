/*
 * Lists the planned lift work for one owner and day in a vertical list. It loads once when its
 * view is built, and again each time the page is shown after that. Arguments go from newInstance
 * through onCreate into mParam1 and mParam2. initView sets up the list and calls initData, which
 * posts the owner id and the hosting MainPlanActivity's current date. onResponse, registered as
 * the callback, swaps the adapter's data for the reply's PlanList.
 */
package com.prisadex.wuye.apk.fragment.lift;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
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
import com.prisadex.wuye.apk.adapter.PlanAdapter;
import com.prisadex.wuye.apk.bean.LiftBean;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.Utils;
import com.prisadex.wuye.apk.utils.Xutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlanMainFragment extends Fragment implements Xutils.XCallBack {
    @BindView(R.id.plan_main_xrv)
    RecyclerView planMainXrv;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    /**
     * Overwritten by initData with the activity's date before each request, so the value passed to
     * newInstance is never sent.
     */
    private String mParam2;
    private Unbinder unbinder;
    private PlanAdapter planAdapter;
    private List<LiftBean> liftBeanList = new ArrayList<>();
    /**
     * Marks that the first visible hint has not arrived yet; that hint triggers no request because
     * onCreateView has already loaded the data.
     */
    private boolean isfirst=true;

    public static PlanMainFragment newInstance(String param1, String param2) {
        PlanMainFragment fragment = new PlanMainFragment();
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: visible, hidden, visible again gives one request, from the second visible call;
        // the first call only flips isfirst.
        if (isVisibleToUser&&!isfirst){
            Log.i("lp", "plan_user");
            initData();
        }
        if (isVisibleToUser&&isfirst){
            isfirst=false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan_main, container, false);
        // Must come before initView, which dereferences planMainXrv.
        unbinder = ButterKnife.bind(this, view);
        initView();

        return view;
    }

    private void initView() {
        LinearLayoutManager layoutManager =new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        planMainXrv.setLayoutManager(layoutManager);
        // The adapter starts on whatever liftBeanList holds, which may be the list from a previous
        // view.
        planAdapter=new PlanAdapter(getActivity(),liftBeanList);
        planMainXrv.setAdapter(planAdapter);
        initData();
    }

    @Override
    public void onResponse(String result) {
        // 0 shows the PlanList, 110 starts a new lift login, and any other status shows the
        // reply's desp field.
        String status=JsonUtil.getTargetString(result,"status");
        switch (status){
            case "0":
                List<LiftBean> temp= JsonUtil.fromJson(JsonUtil.getTargetString(result,"PlanList"), new TypeToken<List<LiftBean>>(){}.getType());
                // On a non-empty list, the old list is cleared and the field is pointed at temp. A
                // null or empty result clears the current list, so the adapter shows nothing.
                if (temp!=null&&temp.size()>0){
                    liftBeanList.clear();
                    liftBeanList=temp;
                    planAdapter.setData(liftBeanList);
                }else {
                    liftBeanList.clear();
                    planAdapter.setData(liftBeanList);
                }
                break;
            case "110":
                // The data is not requested again here; the toast tells the user to reload the
                // page.
                Utils.loginLift(getActivity());
                Toast.makeText(getActivity(), "请重新加载此页面!", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(getActivity(), JsonUtil.getTargetString(result,"desp"), Toast.LENGTH_SHORT).show();
        }
    }

    public void initData() {
        Log.i("lp", "plan_inidata");
        // Casts the host to MainPlanActivity, so this fragment works only inside that activity and
        // must be attached when called.
        mParam2=((MainPlanActivity)getActivity()).calendar;
        Map<String,String> params=new HashMap<>();
        params.put("YzGuid",mParam1);
        params.put("Date",mParam2);
        // Uses the same endpoint and parameters as OverdueMainFragment, passes this fragment as
        // the callback, and takes PlanList from the reply.
        Xutils.getInstance().postLift(getActivity(), "http://lift-api.example:7776/apiv4/GetWbPlanByDay.ashx",params,false,this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases planMainXrv. The list outlives the view and feeds the adapter built by the next
        // onCreateView.
        unbinder.unbind();
    }
}
