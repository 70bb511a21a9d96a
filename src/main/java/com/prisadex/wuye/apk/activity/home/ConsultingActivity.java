/*
 * Lets the user file a complaint, suggestion, opinion or feedback item with a title, text and up
 * to three images, and opens the history list from the header. initView sets up the type radio
 * group, the image grid and the gallery picker; picked images come back in onActivityResult and
 * are held in selectImage. On submit, complainCommit checks both text fields, then either uploads
 * every picked image and sends the complaint after all uploads succeed, or sends it at once when
 * no image is picked. Uploaded URLs are joined with commas into pic_url, and a successful reply
 * closes the screen.
 */
package com.prisadex.wuye.apk.activity.home;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;
import com.prisadex.wuye.apk.MyApplication;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.activity.BaseActivty;
import com.prisadex.wuye.apk.adapter.GridImageAdapter;
import com.prisadex.wuye.apk.bean.RoleBean;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.RequestUtils;
import com.prisadex.wuye.apk.utils.TextUtil;
import com.prisadex.wuye.apk.utils.Xutils;
import com.prisadex.wuye.apk.widget.FullyGridLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

public class ConsultingActivity extends BaseActivty {

    @BindView(R.id.back_ll)
    LinearLayout backLl;

    @BindView(R.id.title_tex)
    TextView titleTex;
    @BindView(R.id.share_ll)
    LinearLayout shareLl;
    @BindView(R.id.share_title_tex)
    TextView shareTitleTex;
    @BindView(R.id.complaint_type)
    TextView complaintType;
    @BindView(R.id.complaint_rab)
    RadioButton complaintRab;
    @BindView(R.id.suggestion_rab)
    RadioButton suggestionRab;
    @BindView(R.id.opinion_rab)
    RadioButton opinionRab;
    @BindView(R.id.feedback_rab)
    RadioButton feedbackRab;
    @BindView(R.id.radGroup)
    RadioGroup radGroup;
    @BindView(R.id.complanit_title_edt)
    EditText complanitTitleEdt;
    @BindView(R.id.complanit_content_edt)
    EditText complanitContentEdt;
    @BindView(R.id.repair_rv)
    RecyclerView repairRv;
    @BindView(R.id.complaint_btn)
    Button complaintBtn;
    /* 投诉类型 1:投诉;2:建议;3:意见;4:咨询反馈 */
    private int type = 1;
    /**
     * Parsed in initView from the stored curentUser JSON; commitComplain reads the estate, company
     * and staff ids from it.
     */
    private RoleBean currentRoleBean;
    private GridImageAdapter adapter;
    /**
     * Trimmed title captured in complainCommit, so commitComplain, which may run later from an
     * upload callback, sends the value that passed the check.
     */
    private String complanitTitle;
    /**
     * Trimmed content captured the same way as the title.
     */
    private String complanitContent;
    /**
     * Images picked in the gallery. The same list is given to the adapter and to the picker as its
     * preselection, so it is refilled in place rather than replaced.
     */
    private List<LocalMedia> selectImage = new ArrayList<>();
    /**
     * Files built from the compressed path of each picked image, rebuilt on every upload round.
     */
    private List<File> imageList = new ArrayList<>();
    /**
     * URLs returned by successful uploads of the current submit, in the order replies arrive; each
     * upload round installs a new list here.
     */
    private ArrayList<String> upFiles = new ArrayList<>();
    private int app_type = 1;
    private int is_anonymous = 1;
    private int source_type = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consulting);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Applies a default Configuration each time resources are fetched, which sets the font scale
     * back to 1.
     */
    @Override
    public Resources getResources() {//还原字体大小，不受系统字体加大影响
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    public void initView() {
        titleTex.setText("投诉建议");
        shareLl.setVisibility(View.VISIBLE);
        shareTitleTex.setText("历史列表");

        currentRoleBean = JsonUtil.fromJson(MyApplication.getInstance().sp.getString("curentUser", ""), new TypeToken<RoleBean>() {
        }.getType());

        // Keeps type and the label in step with the checked button: complaint 1, suggestion 2,
        // opinion 3, feedback 4.
        radGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.complaint_rab:
                        type = 1;
                        complaintType.setText("投诉");
                        break;
                    case R.id.suggestion_rab:
                        type = 2;
                        complaintType.setText("建议");
                        break;
                    case R.id.opinion_rab:
                        type = 3;
                        complaintType.setText("意见");
                        break;
                    case R.id.feedback_rab:
                        type = 4;
                        complaintType.setText("咨询反馈");
                        break;
                }
            }
        });
        // Checking the first button fires the listener above, so type and the label start out set
        // as if the user had chosen it.
        radGroup.check(R.id.complaint_rab);

        // Five-column grid for the picked-image thumbnails.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 5, LinearLayoutManager.VERTICAL, false);
        repairRv.setLayoutManager(manager);

        // Opens the gallery for one to three images, with compression on and the current
        // selectImage preselected; the result returns to onActivityResult under request code 188.
        onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                PictureSelector.create(ConsultingActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(3)
                        .minSelectNum(1)
                        .imageSpanCount(5)
                        .selectionMode(2)
                        .previewImage(true)
                        .compressGrade(1)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .compress(true)
                        .compressMode(1)
                        .glideOverride(160, 160)
                        .selectionMedia(selectImage)
                        .forResult(188);
            }
        };
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectImage);
        // Matches the picker's maxSelectNum of 3.
        adapter.setSelectMax(3);
        repairRv.setAdapter(adapter);

        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Previews the tapped image from the same selectImage list the grid shows.
                PictureSelector.create(ConsultingActivity.this).externalPicturePreview(position, selectImage);
            }
        });
    }

    /**
     * Assigned in initView before the adapter is built, because the adapter receives it at
     * construction.
     */
    GridImageAdapter.onAddPicClickListener onAddPicClickListener;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves selectImage as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    selectImage.clear();
                    // The picker returns the whole selection, which replaces the old one;
                    // refilling in place keeps the adapter and the preselection pointing at the
                    // same list.
                    selectImage.addAll(PictureSelector.obtainMultipleResult(data));
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with addActivity in onCreate, so the application's activity registry drops this
        // screen.
        MyApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @OnClick({R.id.back_ll, R.id.share_ll, R.id.complaint_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.share_ll:
                startActivity(new Intent(this, ComplaintHistoryActivity.class));
                break;
            case R.id.complaint_btn:
                complainCommit();
                break;
        }
    }

    /**
     * 提交投诉
     */
    private void complainCommit() {
        complanitTitle = complanitTitleEdt.getText().toString().trim();
        complanitContent = complanitContentEdt.getText().toString().trim();
        // Title is checked before content, so only the first missing field is reported.
        if (TextUtil.isEmpty(complanitTitle)) {
            Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtil.isEmpty(complanitContent)) {
            Toast.makeText(this, "请填写描述内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // With images, commitComplain is reached only through the upload callbacks.
        if (selectImage.size() > 0) {
            upComplainImage();
        } else {
            commitComplain();
        }
    }

    /**
     * Uploads of the current round that succeeded; reset to 0 at the start of each round.
     */
    int count;

    private void upComplainImage() {
        String url = "http://api.example/property-wechat/upload/interface/uploadFile";
        count = 0;
        imageList.clear();
        final ArrayList<String> files = upFiles = new ArrayList<>(); // replies to an earlier submit are dropped
        for (LocalMedia localMedia : selectImage) {
            // Uses the compressed path, which depends on the picker having compression turned on.
            imageList.add(new File(localMedia.getCompressPath()));
        }
        // One upload per image, each with its own callback; replies may arrive in any order.
        for (int i = 0; i < imageList.size(); i++) {
            Map<String, Object> upPrarms = new HashMap<>();
            upPrarms.put("file", imageList.get(i));
            upPrarms.put("gname", "elife");
            upPrarms.put("type", 6);

            Xutils.getInstance().upLoadFile(url, upPrarms, new Xutils.XCallBack() {
                @Override
                public void onResponse(String result) {
                    // Comparison is by reference: each round creates a fresh list, so only
                    // callbacks from the latest round pass.
                    if (files != upFiles) {
                        return;
                    }
                    if ("true".equals(JsonUtil.getTargetString(result, "flag"))) {
                        // Only a reply whose flag is "true" counts and adds its url.
                        count++;
                        upFiles.add(JsonUtil.getTargetString(result, "url"));
                    } else {
                        Toast.makeText(ConsultingActivity.this, JsonUtil.getTargetString(result, "msg"), Toast.LENGTH_SHORT).show();
                    }
                    // The complaint is sent once every picked image has uploaded. Example: with
                    // three images and one failure, count stops at 2, a toast shows the error, and
                    // commitComplain does not run from this round.
                    if (selectImage.size() == count) {
                        commitComplain();
                    }
                }
            });
        }
    }

    /**
     * 网络请求 投诉
     */
    private void commitComplain() {
        String url = "http://api.example:8380/property-appserver/v1/auth/addComplaintAdvise";
        Map<String, Object> params = new HashMap<>();
        // Reached with images only after every upload succeeded, so upFiles holds at least one URL
        // here.
        if (selectImage.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (String img : upFiles) {
                sb.append(img).append(",");
            }
            // Cuts off the trailing comma: URLs a and b give "a,b".
            String imgs = sb.substring(0, sb.lastIndexOf(","));
            params.put("pic_url", imgs);
        }

        // The estate, company and staff ids all come from the stored role, so currentRoleBean must
        // have been loaded in initView.
        params.put("house_estate_id", currentRoleBean.getHouse_estate_id());
        params.put("app_type", 2);
        params.put("type", type);
        params.put("title", complanitTitle);
        params.put("content", complanitContent);
        params.put("source_type", 2);
        params.put("company_id", currentRoleBean.getCompany_id());

        params.put("is_anonymous", 2);
        params.put("staff_id", currentRoleBean.getStaff_id());

        Xutils.getInstance().post(this, url, RequestUtils.getParams(RequestUtils.getRequestHeader(params)), true, new Xutils.XCallBack() {
            @Override
            public void onResponse(String result) {
                // The reply is decrypted before isCallBack checks it.
                result = JsonUtil.decrypt(result);
                if (JsonUtil.isCallBack(result)) {
                    Toast.makeText(ConsultingActivity.this, "投诉成功!", Toast.LENGTH_SHORT).show();
                    // Closes the form only on success; on failure the entered text and images stay
                    // for another try.
                    finish();
                } else {
                    Toast.makeText(ConsultingActivity.this, JsonUtil.getTargetString(result, "errorMsg"), Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
