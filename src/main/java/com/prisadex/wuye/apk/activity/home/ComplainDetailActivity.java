/*
 * Shows one complaint or suggestion fetched by the id passed in the intent, and lets a user with
 * the handling role reply to it. initView reads the id and the stored user, then calls
 * requestData. The reply arrives in the activity's own onResponse and is drawn by bindData.
 * Tapping the handle label opens the reply panel. A successful reply hides the panel and calls
 * requestData again, so the screen shows the new state.
 */
package com.prisadex.wuye.apk.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.prisadex.wuye.apk.bean.ComplainBean;
import com.prisadex.wuye.apk.bean.RoleBean;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.RequestUtils;
import com.prisadex.wuye.apk.utils.TextUtil;
import com.prisadex.wuye.apk.utils.Xutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

public class ComplainDetailActivity extends BaseActivty implements Xutils.XCallBack {
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tex)
    TextView titleTex;
    @BindView(R.id.share_title_tex)
    TextView shareTitleTex;
    @BindView(R.id.complaoin_detial_type)
    TextView complaoinDetialType;
    @BindView(R.id.complaoin_detial_title)
    TextView complaoinDetialTitle;
    @BindView(R.id.complaoin_detial_content)
    TextView complaoinDetialContent;
    @BindView(R.id.complain_grv)
    GridView complainGrv;
    @BindView(R.id.images_ll)
    LinearLayout imagesLl;
    @BindView(R.id.handle_tex)
    TextView handleTex;
    @BindView(R.id.reply_content_edt)
    EditText replyContentEdt;
    @BindView(R.id.reply_btn)
    Button replyBtn;
    @BindView(R.id.complaint_reply_ll)
    LinearLayout complaintReplyLl;
    /**
     * Read from the intent extra "complainId", or 0 when the extra is absent; used by both the
     * detail request and the reply request.
     */
    private long complainId;
    /**
     * Parsed in initView from the stored user JSON; it supplies the role checked in bindData and
     * the staff id sent with a reply.
     */
    private RoleBean currentRoleBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_detail);
        // Views are bound before initView runs, because bindData later writes to them.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
        initView();
    }

    @Override
    public void initView() {
        titleTex.setText("投诉建议详情");
        complainId = getIntent().getLongExtra("complainId", 0);
        currentRoleBean = JsonUtil.fromJson(MyApplication.sp.getString("curentUser", ""), new TypeToken<RoleBean>() {
        }.getType());
        // Sent only after complainId and currentRoleBean are set, because the request and the
        // render both read them.
        requestData();
    }

    private void requestData() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", complainId);
        params.put("app_type", 2);
        // The activity itself is the callback, so the reply lands in onResponse below; the reply
        // request uses its own callback instead.
        Xutils.getInstance().post(this, "http://wy.example:8380/property-appserver/v1/auth/complaintAdviseDetails", RequestUtils.getParams(RequestUtils.getRequestHeader(params)), false, this);
    }

    @Override
    public void onResponse(String result) {
        // The reply is decrypted first. A failed status shows the server's errorMsg and leaves the
        // screen as it was.
        String s = JsonUtil.decrypt(result);
        if (JsonUtil.isCallBack(s)) {
            // The data field is pulled out and parsed on its own into a ComplainBean.
            ComplainBean complainBean = JsonUtil.fromJson(JsonUtil.getTargetString(s, "data"), new TypeToken<ComplainBean>() {
            }.getType());
            bindData(complainBean);
        } else {
            Toast.makeText(ComplainDetailActivity.this, JsonUtil.getTargetString(s, "errorMsg"), Toast.LENGTH_SHORT).show();
        }
    }

    private void bindData(ComplainBean complainBean) {
        List<String> imageList = new ArrayList<>();
        // Type codes 1 to 4 map to labels; any other code leaves the label's previous text in
        // place.
        switch (complainBean.getType()) {
            case 1:
                complaoinDetialType.setText("投诉");
                break;
            case 2:
                complaoinDetialType.setText("建议");
                break;
            case 3:
                complaoinDetialType.setText("意见");
                break;
            case 4:
                complaoinDetialType.setText("咨询反馈");
                break;
        }
        complaoinDetialTitle.setText(complainBean.getTitle());
        complaoinDetialContent.setText(complainBean.getContent());
        // With no picture URLs the image area is hidden; otherwise the comma-separated string is
        // split, so "a.jpg,b.jpg" gives two grid items.
        if (TextUtil.isEmpty(complainBean.getPic_url())) {
            imagesLl.setVisibility(View.GONE);
        } else {
            String[] imgs = complainBean.getPic_url().split(",");
            for (String img : imgs) {
                imageList.add(img);
            }
            // A new adapter is built on each load, so a reload replaces the grid contents rather
            // than adding to them.
            LoadImagesAdapter images_adapter = new LoadImagesAdapter(this, imageList);
            complainGrv.setAdapter(images_adapter);
        }
        // 物业管家角色可处理未处理的投诉
        if (currentRoleBean.getRole_id() == 166 && complainBean.getState() == 1) {
            // Set on every load, so a reload after the reply hides it again.
            handleTex.setVisibility(View.VISIBLE);
        } else {
            handleTex.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.back_ll, R.id.handle_tex, R.id.reply_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.handle_tex:
                // Only opens the reply panel; nothing is sent until the reply button is pressed.
                complaintReplyLl.setVisibility(View.VISIBLE);
                break;
            case R.id.reply_btn:
                complaintReply();
                break;
        }
    }

    private void complaintReply() {
        String reply_content = replyContentEdt.getText().toString().trim();
        // Input is trimmed first, so text made only of whitespace is rejected here without a
        // request.
        if (TextUtil.isEmpty(reply_content)) {
            Toast.makeText(ComplainDetailActivity.this, "回复内容不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("id", complainId);
            params.put("staff_id", currentRoleBean.getStaff_id());
            params.put("reply_content", reply_content);
            // Posts the complaint id, the replying staff id and the text. On success the detail is
            // reloaded and the panel hidden; on failure the panel stays open with the text for
            // another try.
            Xutils.getInstance().post(ComplainDetailActivity.this, "http://wy.example:8380/property-appserver/v1/auth/complaintAdviseReply", RequestUtils.getParams(RequestUtils.getRequestHeader(params)), false, new Xutils.XCallBack() {
                @Override
                public void onResponse(String result) {
                    String s = JsonUtil.decrypt(result);
                    if (JsonUtil.isCallBack(s)) {
                        requestData();
                        complaintReplyLl.setVisibility(View.GONE);
                        Toast.makeText(ComplainDetailActivity.this, "回复成功！", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ComplainDetailActivity.this, JsonUtil.getTargetString(s, "errorMsg"), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
