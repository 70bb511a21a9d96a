/*
 * Shows one lift maintenance record with its message thread, and lets the user post a new message
 * to it. initView reads the record id from the launching intent and sends two posts through
 * Xutils. The detail reply comes back to this activity's own onResponse, which fills the text and
 * image views through bindData. The message reply goes to an inline callback that hands the list
 * to LeaveMessageAdapter, and sendMessage reruns that request after a successful post. All three
 * replies branch the same way on the status field: "0" is success, "110" calls Utils.loginLift and
 * asks for a reload, and any other value shows the server's desp text.
 */
package com.prisadex.wuye.apk.activity.lift;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.reflect.TypeToken;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.activity.BaseActivty;
import com.prisadex.wuye.apk.adapter.LeaveMessageAdapter;
import com.prisadex.wuye.apk.bean.LiftBean;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.Utils;
import com.prisadex.wuye.apk.utils.Xutils;
import com.prisadex.wuye.apk.widget.ItemListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

/**
 * Serves as the callback for the detail request only; the message list and message post each use
 * their own anonymous callback, so onResponse here always parses a LiftBean.
 */
public class MaintenanceDetailsActivity extends BaseActivty implements Xutils.XCallBack {


    @BindView(R.id.title_tex)
    TextView titleTex;
    @BindView(R.id.lift_address_tex)
    TextView liftAddressTex;
    @BindView(R.id.lift_registerCode_tex)
    TextView liftRegisterCodeTex;
    @BindView(R.id.wbOk_tex)
    TextView wbOkTex;
    @BindView(R.id.wbRemark_tex)
    TextView wbRemarkTex;
    @BindView(R.id.wbType_tex)
    TextView wbTypeTex;
    @BindView(R.id.wbStartTime_tex)
    TextView wbStartTimeTex;
    @BindView(R.id.wbEndTime_tex)
    TextView wbEndTimeTex;
    @BindView(R.id.wbUsingTime_tex)
    TextView wbUsingTimeTex;
    @BindView(R.id.wbPersonName_tex)
    TextView wbPersonNameTex;
    @BindView(R.id.wbUnitName_tex)
    TextView wbUnitNameTex;
    @BindView(R.id.sign_name_img)
    ImageView signNameImg;
    @BindView(R.id.live_photos1_img)
    ImageView livePhotos1Img;
    @BindView(R.id.live_photos2_img)
    ImageView livePhotos2Img;
    @BindView(R.id.live_photos3_img)
    ImageView livePhotos3Img;
    @BindView(R.id.wbResult_tex)
    TextView wbResult_tex;
    @BindView(R.id.leave_message_ilv)
    ItemListView leave_message_ilv;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.leave_message_edt)
    EditText leaveMessageEdt;
    @BindView(R.id.message_submit)
    TextView messageSubmit;

    private LeaveMessageAdapter leaveMessageAdapter;
    /**
     * Starts empty and is handed to the adapter before any request is sent; replies replace its
     * contents later through setData.
     */
    private List<Map<String, String>> mapList = new ArrayList<>();

    /**
     * Record id from the intent extra; every request on this screen sends it, as WbGuid for the
     * detail and as GuidID for the messages.
     */
    private String wbGuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_details);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
        // Views are bound after setContentView inflates them and before initView, which writes to
        // them straight away.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        titleTex.setText("保养详情");
        // Must be set before both requests below, since each one reads it when building its
        // parameters.
        wbGuid = getIntent().getStringExtra("WbGuid");
        Map<String, String> params = new HashMap<>();
        params.put("WbGuid", wbGuid);
        // Passes this activity as the callback, so the reply lands in onResponse and from there in
        // bindData.
        Xutils.getInstance().postLift(this, "http://api.lift.example:7776/apiv4/GetWbDetail.ashx", params, false, this);
        //-----------留言-------------------------------
        leaveMessageAdapter = new LeaveMessageAdapter(this, mapList);
        // The adapter must exist before requestLeaveMessage runs, because its callback writes into
        // it.
        leave_message_ilv.setAdapter(leaveMessageAdapter);

        requestLeaveMessage();
    }

    /**
     * Asks for page 1 with a page size of 200, so a record with more messages shows only the first
     * 200 the server returns. It also runs again after each successful post.
     */
    public void requestLeaveMessage() {
        Map<String, String> params = new HashMap<>();
        params.put("GuidID", wbGuid);
        params.put("PageNum", "1");
        params.put("PageSize", "200");
        Xutils.getInstance().postLift(this, "http://api.lift.example:7776/apiv4/GetLeaveMessage.ashx", params, false, new Xutils.XCallBack() {
            @Override
            public void onResponse(String result) {
                switch (JsonUtil.getTargetString(result, "status")) {
                    case "0":
                        // MessageList is parsed as a list of string maps; if the parse gives null,
                        // the list already on screen is left as it is.
                        List<Map<String, String>> temp = JsonUtil.fromJson(JsonUtil.getTargetString(result, "MessageList"), new TypeToken<List<Map<String, String>>>() {
                        }.getType());
                        if (temp != null) {
                            leaveMessageAdapter.setData(temp);
                        }
                        break;
                    case "110":
                        // On status 110 the list is not updated; the user has to reload the page
                        // after Utils.loginLift runs.
                        Utils.loginLift(MaintenanceDetailsActivity.this);
                        Toast.makeText(MaintenanceDetailsActivity.this, "请重新加载此页面!", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(MaintenanceDetailsActivity.this, JsonUtil.getTargetString(result, "desp"), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    @Override
    public void onResponse(String result) {
        switch (JsonUtil.getTargetString(result, "status")) {
            case "0":
                // The whole reply is parsed as one LiftBean, so the detail fields sit at the top
                // level of the JSON beside status.
                LiftBean temp = JsonUtil.fromJson(result, new TypeToken<LiftBean>() {
                }.getType());
                bindData(temp);
                break;
            case "110":
                Utils.loginLift(this);
                Toast.makeText(this, "请重新加载此页面!", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(this, JsonUtil.getTargetString(result, "desp"), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Writes each field behind a fixed label and loads up to four images. The location joins
     * estate name, address and internal number with no separator, so YzName "A", Address "B1" and
     * InternalNum "3" show as "电梯位置:AB13号梯".
     */
    private void bindData(LiftBean liftBean) {
        liftAddressTex.setText("电梯位置:" + liftBean.getYzName() + liftBean.getAddress() + liftBean.getInternalNum() + "号梯");
        liftRegisterCodeTex.setText("注册代码:" + liftBean.getRegisterCode());
        // isWbOk chooses between the passed and failed wording; there is no third case.
        if (liftBean.isWbOk()) {
            wbOkTex.setText("维保结果:维保达标");
        } else {
            wbOkTex.setText("维保结果:维保不达标");
        }
        wbRemarkTex.setText("维保质量:" + liftBean.getWbRemark());
        wbTypeTex.setText("维保类型:" + liftBean.getWbType());
        wbStartTimeTex.setText("保养时间:" + liftBean.getWbStartTime());
        wbEndTimeTex.setText("完成时间:" + liftBean.getWbEndTime());
        wbUsingTimeTex.setText("保养用时:" + liftBean.getWbUsingTime());
        wbPersonNameTex.setText("维保人员:" + liftBean.getWbPersonName());
        wbUnitNameTex.setText("维保公司:" + liftBean.getWbUnitName());
        // Both counts share one line; 12 normal and 1 abnormal read as "保养结果:12项正常 1项异常".
        wbResult_tex.setText("保养结果:" + liftBean.getNormalItemCount() + "项正常 " + liftBean.getAbNormalItemCount() + "项异常");
        if (liftBean.getQmImgList() != null && liftBean.getQmImgList().size() > 0) {
            // Only the first signature entry is used; its QMURL value is loaded with a referer
            // header added to the image request.
            GlideUrl glideUrl1 = new GlideUrl(liftBean.getQmImgList().get(0).get("QMURL"), new LazyHeaders.Builder()
                    .addHeader("referer", "http://img.property.example:8080/*")
                    .build());
            Glide.with(this).load(glideUrl1).into(signNameImg);
        }
        // The three photo views take WbPicList entries 0, 1 and 2 in order. Each check guards its
        // own index, so a list of two fills the first two views and leaves the third as laid out.
        if (liftBean.getWbPicList() != null && liftBean.getWbPicList().size() > 0) {
            GlideUrl glideUrl2 = new GlideUrl(liftBean.getWbPicList().get(0).get("PicURL"), new LazyHeaders.Builder()
                    .addHeader("referer", "http://img.property.example:8080/*")
                    .build());
            Glide.with(this).load(glideUrl2).into(livePhotos1Img);
        }
        if (liftBean.getWbPicList() != null && liftBean.getWbPicList().size() > 1) {
            GlideUrl glideUrl3 = new GlideUrl(liftBean.getWbPicList().get(1).get("PicURL"), new LazyHeaders.Builder()
                    .addHeader("referer", "http://img.property.example:8080/*")
                    .build());
            Glide.with(this).load(glideUrl3).into(livePhotos2Img);
        }
        if (liftBean.getWbPicList() != null && liftBean.getWbPicList().size() > 2) {
            GlideUrl glideUrl4 = new GlideUrl(liftBean.getWbPicList().get(2).get("PicURL"), new LazyHeaders.Builder()
                    .addHeader("referer", "http://img.property.example:8080/*")
                    .build());
            Glide.with(this).load(glideUrl4).into(livePhotos3Img);
        }
    }


    @OnClick({R.id.back_ll, R.id.message_submit})
    public void onViewClicked(View view) {
        // Both bound click targets arrive here, and the view id decides whether to close the
        // screen or post the message.
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.message_submit:
                sendMessage();
                break;
        }
    }

    private void sendMessage() {
        // The text is trimmed first, so input of only spaces counts as empty and no request is
        // sent.
        String message = leaveMessageEdt.getText().toString().trim();
        if (Utils.isEmpty(message)) {
            Toast.makeText(this, "留言不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("GuidID", wbGuid);
            params.put("Contents", message);
            Xutils.getInstance().postLift(this, "http://api.lift.example:7776/apiv4/LeaveMessage.ashx", params, false, new Xutils.XCallBack() {
                @Override
                public void onResponse(String result) {
                    switch (JsonUtil.getTargetString(result, "status")) {
                        case "0":
                            // The input is cleared and the list reloaded only on success; on any
                            // other status the typed text stays so it can be sent again.
                            leaveMessageEdt.setText("");
                            Toast.makeText(MaintenanceDetailsActivity.this, JsonUtil.getTargetString(result, "desp"), Toast.LENGTH_SHORT).show();
                            requestLeaveMessage();
                            break;
                        case "110":
                            Utils.loginLift(MaintenanceDetailsActivity.this);
                            Toast.makeText(MaintenanceDetailsActivity.this, "请重新加载此页面!", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(MaintenanceDetailsActivity.this, JsonUtil.getTargetString(result, "desp"), Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            });
        }
    }


}
