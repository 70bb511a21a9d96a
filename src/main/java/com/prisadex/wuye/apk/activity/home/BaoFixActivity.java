/*
 * Collects a repair request (title, content and up to three photos) and submits it for the current
 * user's estate. onCreate binds the views, and initView reads the stored user and wires up the
 * photo grid. The picker result lands in onActivityResult, which refills the selectImage list that
 * the grid adapter shows. The submit button runs repairCommit, which validates the input and
 * either posts at once or first uploads each photo, with the upload callbacks calling commitRapair
 * after every upload succeeds. upFiles carries the uploaded URLs from that step into the final
 * request, and a successful reply closes the screen.
 */
package com.prisadex.wuye.apk.activity.home;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.prisadex.wuye.apk.adapter.GridImageAdapter;
import com.prisadex.wuye.apk.bean.RoleBean;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.RequestUtils;
import com.prisadex.wuye.apk.utils.Xutils;
import com.prisadex.wuye.apk.widget.FullyGridLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

public class BaoFixActivity extends FragmentActivity {
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tex)
    TextView titleTex;
    @BindView(R.id.share_title_tex)
    TextView shareTitleTex;
    @BindView(R.id.share_ll)
    LinearLayout shareLl;
    @BindView(R.id.title_repair)
    EditText titleRepair;
    @BindView(R.id.commitc_context)
    EditText commitcContext;
    @BindView(R.id.repair_rv)
    RecyclerView repairRv;
    @BindView(R.id.repair_btn)
    Button repairBtn;
    /**
     * Trimmed input saved by repairCommit, so that commitRapair sends the values that were
     * validated even when it runs later from an upload callback.
     */
    private String repairTitle;
    private String repairContent;
    private GridImageAdapter adapter;
    /**
     * Handed to both the grid adapter and the picker; onActivityResult changes it in place rather
     * than replacing it, then notifies the adapter.
     */
    private List<LocalMedia> selectImage = new ArrayList<>();
    /**
     * Compressed files for the current upload attempt, rebuilt from selectImage on each attempt.
     */
    private List<File> imageList = new ArrayList<>();
    /**
     * URLs returned by the uploads; a new list is assigned per attempt, so its identity marks
     * which attempt a callback belongs to.
     */
    private ArrayList<String> upFiles = new ArrayList<>();
    /**
     * User record parsed in initView; its estate id, staff id and system id feed validation and
     * the repair request.
     */
    private RoleBean currentRoleBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_fix);
        MyApplication.getInstance().addActivity(this);
        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPause(this);
    }

    public void initView() {
        titleTex.setText("物业报修");
        shareLl.setVisibility(View.VISIBLE);
        shareTitleTex.setText("报修记录");
        // Parsed from the JSON saved under "curentUser"; repairCommit reads its estate id, so this
        // must run before any submit.
        currentRoleBean = JsonUtil.fromJson(MyApplication.sp.getString("curentUser", ""), new TypeToken<RoleBean>() {
        }.getType());
        // Five columns, matching imageSpanCount(5) in the picker.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false);
        repairRv.setLayoutManager(manager);
        onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {

            @Override
            public void onAddPicClick() {
                // Opens the gallery with the current selection pre-checked and limited to 1 to 3
                // images; request code 188 is the code onActivityResult matches.
                PictureSelector.create(BaoFixActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(3)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(5)// 每行显示个数
                        .selectionMode(2)// 多选 or 单选
                        .previewImage(true)// 是否可预览图片
                        .compressGrade(1)// luban压缩档次
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .compress(true)// 是否压缩
                        .compressMode(1)// 压缩模式
                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .selectionMedia(selectImage)// 是否传入已选图片
                        .forResult(188);//结果回调onActivityResult code
            }
        };
        // The adapter is given the add-picture listener, so onAddPicClickListener has to be
        // assigned above before this line runs.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectImage);
        // Kept at 3 to match the picker's maxSelectNum.
        adapter.setSelectMax(3);
        repairRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Previews from the same list the grid shows, so the tapped position indexes
                // selectImage directly.
                PictureSelector.create(BaoFixActivity.this).externalPicturePreview(position, selectImage);
            }
        });
    }

    @Override
    public Resources getResources() {//还原字体大小
        // Every call resets the configuration to defaults before returning it, so the system font
        // scale is not applied to this screen's text.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    GridImageAdapter.onAddPicClickListener onAddPicClickListener;

    /**
     * 图片回调方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current selection untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // The picker was handed selectImage as its preselection, so its result
                    // replaces the list; clearing first keeps entries from appearing twice.
                    selectImage.clear();
                    selectImage.addAll(PictureSelector.obtainMultipleResult(data));
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before teardown, matching addActivity in onCreate.
        MyApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    private void repairCommit() {
        // Checks run in order: title, content, then a bound estate (id 0 means none). Only then
        // does the presence of photos pick the path. Each failed check shows one toast and sends
        // nothing.
        repairTitle = titleRepair.getText().toString().trim();
        repairContent = commitcContext.getText().toString().trim();
        if (TextUtils.isEmpty(repairTitle)) {
            Toast.makeText(this, "请填写报修标题", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(repairContent)) {
            Toast.makeText(this, "请填写报修内容", Toast.LENGTH_SHORT).show();
        } else if (currentRoleBean.getHouse_estate_id() == 0) {
            Toast.makeText(this, "未绑定小区！", Toast.LENGTH_SHORT).show();
        } else if (selectImage.size() > 0) {
            upRepairImage();
        } else {
            commitRapair();
        }
    }

    /**
     * Successful uploads in the current attempt; compared with selectImage.size() to tell when all
     * of them have finished.
     */
    int count = 0;

    /**
     * 上传图片
     */
    private void upRepairImage() {
        // Reset on each attempt so counts and URLs from an earlier submit do not mix in: each
        // attempt gets its own URL list, and replies to an earlier attempt are dropped.
        count = 0;
        imageList.clear();
        final ArrayList<String> files = upFiles = new ArrayList<>();
        for (LocalMedia localMedia : selectImage) {
            // Relies on compress(true) in the picker config for each item's compressed file path.
            imageList.add(new File(localMedia.getCompressPath()));
        }
        // Sends one upload per file. URLs are appended to upFiles in the order the callbacks
        // arrive, not in selection order.
        for (int i = 0; i < imageList.size(); i++) {
            Map<String, Object> upPrarms = new HashMap<>();
            upPrarms.put("file", imageList.get(i));
            upPrarms.put("gname", "elife");
            upPrarms.put("type", 5);
            Xutils.getInstance().upLoadFile("http://wy.example/property-wechat/upload/interface/uploadFile", upPrarms, new Xutils.XCallBack() {
                @Override
                public void onResponse(String result) {
                    // Identity check: a later attempt assigns a new list to upFiles, so the list
                    // captured by this attempt no longer matches.
                    if (files != upFiles) {
                        return;
                    }
                    // Only uploads reporting flag "true" are counted and their URLs kept. If any
                    // upload reports otherwise, its msg is shown, the count never reaches the
                    // selection size and commitRapair is not called from here.
                    if ("true".equals(JsonUtil.getTargetString(result, "flag"))) {
                        count++;
                        upFiles.add(JsonUtil.getTargetString(result, "url"));
                    } else {
                        Toast.makeText(BaoFixActivity.this, JsonUtil.getTargetString(result, "msg"), Toast.LENGTH_SHORT).show();
                    }
                    // Checked after every reply, whether it succeeded or not. For example, with
                    // three photos the third successful reply makes count 3 and triggers the
                    // commit.
                    if (selectImage.size() == count) {
                        commitRapair();
                    }
                }
            });
        }
    }

    private void commitRapair() {
        // When selectImage is non-empty, upFiles must hold at least one URL for the join below.
        // This holds because the upload path commits only when count, the number of URLs added,
        // equals the selection size.
        Map<String, Object> params = new HashMap<>();
        if (selectImage.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (String img : upFiles) {
                sb.append(img).append(",");
            }
            // Drops the trailing comma: URLs a and b build "a,b," and become "a,b".
            String imgs = sb.substring(0, sb.lastIndexOf(","));
            params.put("picture", imgs);
        }
        // Identity and estate come from the stored user; type 2 and source 0 are sent as fixed
        // values.
        params.put("staff_id", currentRoleBean.getStaff_id());
        params.put("house_estate_id", currentRoleBean.getHouse_estate_id());
        params.put("type", 2);
        params.put("title", repairTitle);
        params.put("content", repairContent);
        params.put("source", 0);
        params.put("id", currentRoleBean.getSystem_id());
        // The params are wrapped by RequestUtils before posting, and the reply is decrypted before
        // its status is checked.
        Xutils.getInstance().post(this, "http://wy.example:8380/property-appserver/v1/auth/addRepair", RequestUtils.getParams(RequestUtils.getRequestHeader(params)), true, new Xutils.XCallBack() {
            @Override
            public void onResponse(String result) {
                String s = JsonUtil.decrypt(result);
                if (JsonUtil.isCallBack(s)) {
                    Toast.makeText(BaoFixActivity.this, "报修成功!", Toast.LENGTH_SHORT).show();
                    // Success closes the screen. On failure the form stays filled so the user can
                    // try again.
                    finish();
                } else {
                    Toast.makeText(BaoFixActivity.this, JsonUtil.getTargetString(s, "errorMsg"), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @OnClick({R.id.back_ll, R.id.share_ll, R.id.repair_btn})
    public void onViewClicked(View view) {
        // Back closes the screen, the header link opens the repair list and the button submits.
        switch (view.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.share_ll:
                startActivity(new Intent(BaoFixActivity.this, ListofRepairsActivity.class));
                break;
            case R.id.repair_btn:
                repairCommit();
                break;
        }
    }
}
