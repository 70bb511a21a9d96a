/*
 * Shows one repair request, opened from a notice with its repairId and msg_id extras. initView
 * reads the id, and inidata posts the detail request and then at once sends a mark-as-read request
 * when a msg_id was given. The detail request alone uses the activity as its callback, so
 * onResponse handles the detail reply. bindData fills in the texts, maps the numeric state to a
 * label and splits the picture field into a grid. A repair still in state 1 also triggers an
 * assign request, whose reply is decrypted and otherwise ignored.
 */
package com.prisadex.wuye.apk.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.prisadex.wuye.apk.MyApplication;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.activity.BaseActivty;
import com.prisadex.wuye.apk.adapter.LoadImagesAdapter;
import com.prisadex.wuye.apk.bean.FixThings;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.RequestUtils;
import com.prisadex.wuye.apk.utils.Xutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

/**
 * @Description : 物业报修详情
 */
public class RepairDetailActivity extends BaseActivty  implements Xutils.XCallBack {

    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tex)
    TextView titleTex;
    @BindView(R.id.detial_source)
    TextView detialSource;
    @BindView(R.id.detial_user)
    TextView detialUser;
    @BindView(R.id.repair_grv)
    GridView repairGrv;
    @BindView(R.id.detail_content)
    TextView detailContent;
    @BindView(R.id.detial_state)
    TextView detialState;
    @BindView(R.id.detail_evaluate)
    Button detailEvaluate;
    @BindView(R.id.detial_title)
    TextView detialTitle;

    /**
     * Repair id from the "repairId" extra, 0 when absent, and sent as repaire_id by both the
     * detail request and the assign request.
     */
    private Long repairid;
    /**
     * Notice id from the "msg_id" extra. A value of 0 means there is none and skips the
     * mark-as-read request.
     */
    private long msg_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_detail);
        MyApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
        initView();
    }

    @Override
    public void initView() {
        titleTex.setText("物业报修详情");
        repairid = getIntent().getLongExtra("repairId", 0);
        inidata();
    }

    private void inidata() {
        Map<String,Object> params=new HashMap<>();
        params.put("repaire_id",repairid);
        // msg_id is read here rather than in initView, but still before alreadyRead needs it.
        msg_id = getIntent().getLongExtra("msg_id", 0);
        params.put("type",1);
        Xutils.getInstance().post(this, "http://appserver.example:8380/property-appserver/v1/auth/repairDetails",
                RequestUtils.getParams(RequestUtils.getRequestHeader(params)),false,this);
        // Called right after the detail post rather than from its reply, so the mark-as-read
        // request goes out whatever the detail result is.
        alreadyRead();
    }

    @Override
    public void onResponse(String result) {
        String s = JsonUtil.decrypt(result);
        if (JsonUtil.isCallBack(s)){
            // The data object is parsed straight into FixThings and handed to bindData.
            FixThings fixThings = JsonUtil.fromJson(JsonUtil.getTargetString(s, "data"), new TypeToken<FixThings>() {}.getType());
            bindData(fixThings);
        }else {
            Toast.makeText(this, JsonUtil.getTargetString(s, "errorMsg"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @Description : 更新消息为已读
     */
    private void alreadyRead() {
        // A zero id, the default when the extra is missing, means there is no notice to mark.
        if (msg_id != 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("msg_id", msg_id);
            Xutils.getInstance().post(this, "http://appserver.example:8380/property-appserver/v1/auth/updatehomePageMessage",
                    RequestUtils.getParams(RequestUtils.getRequestHeader(params)), false, new Xutils.XCallBack() {
                        @Override
                        public void onResponse(String result) {
                            String s = JsonUtil.decrypt(result);
                            // Success is silent, and only a failure shows the server's errorMsg.
                            if (!JsonUtil.isCallBack(s)) {
                                Toast.makeText(RepairDetailActivity.this, JsonUtil.getTargetString(s, "errorMsg"), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    private void bindData(FixThings fixThings)
    {
        List<String> imageList=new ArrayList<>();
        detialTitle.setText(fixThings.getTitle());
        // The source label is fixed, while the response fills in the title, the name and the
        // content.
        detialSource.setText("业主报修");
        detialUser.setText(fixThings.getRepair_name());
        detailContent.setText(fixThings.getContent());
        // States 0 to 6 map to labels. Any other value leaves detialState as the layout set it.
        switch (fixThings.getState()) {
            case 0:
                detialState.setText("无效");
                break;
            case 1:
                detialState.setText("待处理");
                // A pending repair sends assignRepair each time bindData sees state 1.
                handlerRepair();
                break;
            case 2:
                detialState.setText("已查看");
                break;
            case 3:
                detialState.setText("已回复");
                break;
            case 4:
                detialState.setText("已派工");
                break;
            case 5:
                detialState.setText("已处理");
                break;
            case 6:
                detialState.setText("已评价");
                break;
        }
        // Example: "a.jpg,b.jpg" becomes two grid entries, while a null field leaves the grid
        // without an adapter.
        if (fixThings.getPicture()!=null) {
            String[] imgs = fixThings.getPicture().split(",");

            for (String img : imgs) {
                imageList.add(img);
            }
            LoadImagesAdapter images_adapter = new LoadImagesAdapter(RepairDetailActivity.this, imageList);
            repairGrv.setAdapter(images_adapter);
        }
    }

    /**
     * 待处理的报修提交处理请求
     */
    private void handlerRepair() {
        Map<String,Object> params=new HashMap<>();
        params.put("repaire_id",repairid);
        Xutils.getInstance().post(this, "http://appserver.example:8380/property-appserver/v1/auth/assignRepair",
                RequestUtils.getParams(RequestUtils.getRequestHeader(params)),false,new Xutils.XCallBack() {
                    @Override
                    public void onResponse(String result) {
                        // The reply is decrypted and discarded, so a failed assign is not
                        // reported.
                        JsonUtil.decrypt(result);
                    }
                });
    }

    @OnClick({R.id.back_ll, R.id.detail_evaluate})
    public void onViewClicked(View view) {
        // Only back_ll has a case, and it closes the page.
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
        }
    }
}
