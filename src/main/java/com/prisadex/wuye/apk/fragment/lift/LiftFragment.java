/*
 * Shows a lift summary for one project: a title with the lift count, plus counts for online,
 * running, stopped, maintenance-due, overdue, under-repair and warning lifts. Each panel opens a
 * screen that receives the current project key. initData fetches the summary for the key saved in
 * MyApplication.sp, and it runs when the view is created, when the fragment is shown again, and
 * when the area chooser returns with request code 333. If no key is saved, the key in the reply is
 * saved instead. bindData fills the texts and makes the title open ChooseAreaActivity only when
 * the reply lists several projects. yzGuid is shared by the request, the chooser and every click
 * handler.
 */
package com.prisadex.wuye.apk.fragment.lift;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.prisadex.wuye.apk.MyApplication;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.activity.lift.ChooseAreaActivity;
import com.prisadex.wuye.apk.activity.lift.DeclareActivity;
import com.prisadex.wuye.apk.activity.lift.ElevatorFileActivity;
import com.prisadex.wuye.apk.activity.lift.HaltActivity;
import com.prisadex.wuye.apk.activity.lift.LiftHealthyActivity;
import com.prisadex.wuye.apk.activity.lift.LiftWarnActivity;
import com.prisadex.wuye.apk.activity.lift.MainPersonActivity;
import com.prisadex.wuye.apk.activity.lift.MainPlanActivity;
import com.prisadex.wuye.apk.activity.lift.MaintenanceRecordActivity;
import com.prisadex.wuye.apk.activity.lift.ProtectionCheckWorkActivity;
import com.prisadex.wuye.apk.activity.lift.RescueActivity;
import com.prisadex.wuye.apk.bean.Summary;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.Utils;
import com.prisadex.wuye.apk.utils.Xutils;

import java.util.HashMap;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link LiftFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LiftFragment extends Fragment {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.liftNum)
    TextView liftNum;
    @BindView(R.id.message_img)
    ImageView message_Img;
    @BindView(R.id.online_tex)
    TextView online_Tex;
    @BindView(R.id.normal_tex)
    TextView normal_Tex;
    @BindView(R.id.stop_tex)
    TextView stop_Tex;
    @BindView(R.id.maintain_num_tex)
    TextView maintainNum_Tex;
    @BindView(R.id.overdue_tex)
    TextView overdue_Tex;
    @BindView(R.id.overhaul_tex)
    TextView overhaul_Tex;
    @BindView(R.id.warning_tex)
    TextView warning_Tex;
    @BindView(R.id.lift_archives_ll)
    LinearLayout liftArchives_ll;
    @BindView(R.id.lift_healthy_ll)
    LinearLayout liftHealthy_ll;
    @BindView(R.id.online_ll)
    LinearLayout online_ll;
    @BindView(R.id.normal_ll)
    LinearLayout normal_ll;
    @BindView(R.id.stop_ll)
    LinearLayout stop_ll;
    @BindView(R.id.maintain_day_ll)
    LinearLayout maintainDay_ll;
    @BindView(R.id.overdue_ll)
    LinearLayout overdue_ll;
    @BindView(R.id.overhaul_ll)
    LinearLayout overhaul_ll;
    @BindView(R.id.warning_ll)
    LinearLayout warning_ll;
    @BindView(R.id.declare_ll)
    LinearLayout declare_ll;
    @BindView(R.id.repair_ll)
    LinearLayout repair_ll;
    @BindView(R.id.maintenance_personnel_ll)
    LinearLayout maintenancePersonnel_ll;
    @BindView(R.id.maintenance_work_attendance_ll)
    LinearLayout maintenanceWorkAttendance_ll;
    @BindView(R.id.rescue_ll)
    LinearLayout rescue_ll;
    @BindView(R.id.lift_img)
    ImageView liftImg;
    private Unbinder unbinder;

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;
    /**
     * Re-read from preferences on every load, and set from the reply when that read is empty. Each
     * panel click does nothing while it is empty.
     */
    private String yzGuid;

    public LiftFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment LiftFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static LiftFragment newInstance(String param1, String param2) {
        LiftFragment fragment = new LiftFragment();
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
        View view = inflater.inflate(R.layout.fragment_lift, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The first load starts as soon as the views are bound, because bindData writes into those
        // bound views.
        initData();
        return view;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden becomes false, the fragment has been shown again, so the counts are fetched
        // afresh. Becoming hidden starts no request.
        if (hidden==false){
            initData();
        }

    }


    public void initData() {
        // Reading preferences on each call means a key saved there since the last load is the one
        // sent.
        yzGuid = MyApplication.sp.getString("YzGuid", null);
        Map<String, String> params = new HashMap<>();
        // With no saved key, the YzGuid parameter is left out and the request goes out with an
        // empty map.
        if (!Utils.isEmpty(yzGuid)) {
            params.put("YzGuid", yzGuid);
        }
        Xutils.getInstance().postLift(getActivity(), "http://lift.example:7776/apiv4/GetYzLiftSummary.ashx", params, false, new Xutils.XCallBack() {
            @Override
            public void onResponse(String result) {
                // A reply that arrives after onDestroyView finds the view unbound and is dropped.
                if (liftNum == null) {
                    return;
                }
                // Status "0" carries the summary, "110" starts a new login and asks for a reload,
                // and any other status shows the server's "desp" text.
                switch (JsonUtil.getTargetString(result, "status")) {
                    case "0":
                        // The whole reply is parsed as a Summary, including its project list and
                        // the counts bindData shows.
                        Summary summary = JsonUtil.fromJson(result, new TypeToken<Summary>() {
                        }.getType());
                        // Without a stored project, remember the one returned by the server
                        if (TextUtils.isEmpty(yzGuid)){
                            yzGuid = summary.getYzGuid();
                            // Both values are stored only in this first-run branch, and commit
                            // writes them at once, so the next initData sends the stored key. The
                            // raw reply is also kept under "summarylift".
                            MyApplication.sp.edit().putString("YzGuid", yzGuid).commit();
                            MyApplication.sp.edit().putString("summarylift", result).commit();
                        }

                        bindData(summary);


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
        });
    }

    public void bindData(final Summary summary) {
        // The project list must not be null here. With two or more projects the title becomes a
        // chooser and the arrow image shows. With one project, or no summary, both are turned off.
        // For example, a list of 3 makes the title clickable, and a list of 1 hides the image.
        if (summary!=null && summary.getYzList().size()>1){
            liftNum.setClickable(true);
            liftImg.setVisibility(View.VISIBLE);

            // The listener keeps the summary from the latest bind, so the chooser always receives
            // the project list of the last reply.
            liftNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chooser gets the project list and the current key. Its return with request
                    // code 333 triggers the reload in onActivityResult below.
                    startActivityForResult(new Intent(getActivity(), ChooseAreaActivity.class).putParcelableArrayListExtra("projects", summary.getYzList()).putExtra("YzGuid",yzGuid),333);
                }
            });



        }else{
            liftNum.setClickable(false);
            liftImg.setVisibility(View.GONE);

        }
        // The title is the project name, two spaces, a count label and the lift count, so a name
        // "A" with a count of 12 ends with ":12".
        liftNum.setText(summary.getYzName()+"  电梯数量:"+summary.getLiftCount());
        online_Tex.setText(summary.getOnLineCount());
        normal_Tex.setText(summary.getRunCount());
        stop_Tex.setText(summary.getStopCount());
        maintainNum_Tex.setText(summary.getJrbyCount());
        overdue_Tex.setText(summary.getCqbyCount());
        overhaul_Tex.setText(summary.getJxzCount());
        // Each count text is the getter's value as it arrives in the reply.
        warning_Tex.setText(summary.getSjyjCount());


    }


    @Override
    public void onDestroyView() {
        // unbind is the matching step to the bind in onCreateView, so those view fields become
        // null.
        super.onDestroyView();
        // Drops the view references bound in onCreateView; a summary that arrives later is dropped
        // in onResponse and does not reach bindData.
        unbinder.unbind();
    }

    // Reload the summary when the area chooser returns
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 333 reloads; other results pass straight through.
        switch (requestCode){
            case 333:
                initData();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.message_img, R.id.online_ll, R.id.normal_ll, R.id.stop_ll, R.id.maintain_day_ll, R.id.overdue_ll, R.id.overhaul_ll, R.id.warning_ll,
            R.id.declare_ll, R.id.repair_ll, R.id.maintenance_personnel_ll, R.id.maintenance_work_attendance_ll, R.id.lift_archives_ll, R.id.rescue_ll, R.id.lift_healthy_ll})
    public void onViewClicked(View view) {
        // Panels that open the same screen differ only in their extra. HaltActivity gets run_state
        // "0" for online, "1" for normal and "2" for stopped. MainPlanActivity gets show_state "0"
        // for the day's maintenance and "1" for overdue. LiftWarnActivity gets show_state "0" for
        // repair and "1" for warnings.
        switch (view.getId()) {
            case R.id.online_ll:
                // Every case first checks that yzGuid is not empty, so no screen opens before a
                // project key is known.
                if (!Utils.isEmpty(yzGuid)) {
                    startActivity(new Intent(getActivity(), HaltActivity.class).putExtra("run_state", "0").putExtra("yzGuid", yzGuid));
                }
                break;
            case R.id.normal_ll:
                if (!Utils.isEmpty(yzGuid)) {
                    startActivity(new Intent(getActivity(), HaltActivity.class).putExtra("run_state", "1").putExtra("yzGuid", yzGuid));
                }
                break;
            case R.id.stop_ll:
                if (!Utils.isEmpty(yzGuid)) {
                    startActivity(new Intent(getActivity(), HaltActivity.class).putExtra("run_state", "2").putExtra("yzGuid", yzGuid));
                }
                break;
            case R.id.maintain_day_ll:
                if (!Utils.isEmpty(yzGuid)) {
                    startActivity(new Intent(getActivity(), MainPlanActivity.class).putExtra("show_state", "0").putExtra("yzGuid", yzGuid));
                }
                break;
            case R.id.overdue_ll:
                if (!Utils.isEmpty(yzGuid)) {
                    startActivity(new Intent(getActivity(), MainPlanActivity.class).putExtra("show_state", "1").putExtra("yzGuid", yzGuid));
                }
                break;
            case R.id.overhaul_ll:
                if (!Utils.isEmpty(yzGuid)) {
                    startActivity(new Intent(getActivity(), LiftWarnActivity.class).putExtra("show_state", "0").putExtra("yzGuid", yzGuid));
                }
                break;
            case R.id.warning_ll:
                if (!Utils.isEmpty(yzGuid)) {
                    startActivity(new Intent(getActivity(), LiftWarnActivity.class).putExtra("show_state", "1").putExtra("yzGuid", yzGuid));
                }
                break;
            case R.id.declare_ll:
                if (!Utils.isEmpty(yzGuid)) {
                    startActivity(new Intent(getActivity(), DeclareActivity.class).putExtra("yzGuid",yzGuid));
                }
                break;
            case R.id.repair_ll:
                if (!Utils.isEmpty(yzGuid)) {
                    // The repair panel opens the maintenance record screen with type "0" next to
                    // the key.
                    startActivity(new Intent(getActivity(), MaintenanceRecordActivity.class).putExtra("yzGuid", yzGuid).putExtra("type", "0"));
                }
                break;
            case R.id.maintenance_personnel_ll:
                if (!Utils.isEmpty(yzGuid)) {
                    startActivity(new Intent(getActivity(), MainPersonActivity.class).putExtra("yzGuid", yzGuid));
                }
                break;
            case R.id.maintenance_work_attendance_ll:
                if (!Utils.isEmpty(yzGuid)) {
                    startActivity(new Intent(getActivity(), ProtectionCheckWorkActivity.class).putExtra("yzGuid", yzGuid));
                }
                break;
            case R.id.lift_archives_ll:
                if (!Utils.isEmpty(yzGuid)) {
                    startActivity(new Intent(getActivity(), ElevatorFileActivity.class).putExtra("yzGuid", yzGuid));
                }
                break;
            case R.id.rescue_ll:
                if (!Utils.isEmpty(yzGuid)) {
                    // Unlike the other screens, the rescue screen receives the key under "Guid",
                    // with type "0".
                    startActivity(new Intent(getActivity(), RescueActivity.class).putExtra("Guid", yzGuid).putExtra("type", "0"));
                }
                break;
            case R.id.lift_healthy_ll:
                if (!Utils.isEmpty(yzGuid)) {
                    startActivity(new Intent(getActivity(), LiftHealthyActivity.class).putExtra("yzGuid", yzGuid));
                }
                break;
        }
    }
}
