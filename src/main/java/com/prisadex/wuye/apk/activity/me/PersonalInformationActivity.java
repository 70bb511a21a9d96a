/*
 * Lets the signed-in user view and edit a profile: nickname, sex and avatar, with the phone number
 * shown read-only. initView fills the views from the "userInfo" JSON in the app's shared
 * preferences, and row clicks open one of three bottom-styled dialogs. For the avatar, a camera
 * shot (request 1) or gallery pick (request 2) reaches onActivityResult, which builds a 200x200
 * bitmap in bm. upUserIocn then saves and uploads it, stores the returned url in header_url and
 * calls updataUserInfo. updataUserInfo posts nickname, sex and header_url, and on success writes
 * them back into the stored profile. The fields sex, header_url, tempPath and bm are shared
 * between the dialogs, the activity results and the uploads.
 */
package com.prisadex.wuye.apk.activity.me;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.reflect.TypeToken;
import com.prisadex.wuye.apk.MyApplication;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.activity.BaseActivty;
import com.prisadex.wuye.apk.bean.UserInfo;
import com.prisadex.wuye.apk.utils.DisplayUtil;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.RequestUtils;
import com.prisadex.wuye.apk.utils.Utils;
import com.prisadex.wuye.apk.utils.Xutils;
import com.prisadex.wuye.apk.widget.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

public class PersonalInformationActivity extends BaseActivty implements View.OnClickListener {

    private LinearLayout back_ll;
    private TextView title_tex;
    private TextView nick_info_tex;
    private TextView sex_info_tex;
    private TextView tel_tex;
    private CircleImageView user_img;
    private RelativeLayout user_info_rl, nick_info_rl, sex_info_rl;
    /**
     * Kept as a field so the callbacks in requestCam can dismiss the dialog that started the
     * camera flow.
     */
    private UpLoadDialog upLoadDialog;
    /**
     * The image file to read: elife.jpg in the cache directory before a camera launch, or the
     * thumbnail path of a gallery pick.
     */
    private String tempPath;
    /**
     * Seeded from the stored profile, then set to "1" or "2" by the sex dialog. It is sent as it
     * stands, so it stays null when the profile had no sex.
     */
    private String sex;
    /**
     * The most recently decoded avatar bitmap. upUserIocn writes it to disk only when it is
     * non-null.
     */
    private Bitmap bm;
    /**
     * Stays null until an upload succeeds, so nickname or sex edits before that send a null
     * head_url.
     */
    private String header_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#1fa2ff"));
        initView();
    }

    @Override
    public void initView() {
        // This is the same preference key that updataUserInfo rewrites after a successful update.
        UserInfo userInfo = JsonUtil.fromJson(MyApplication.getInstance().sp.getString("userInfo", ""), new TypeToken<UserInfo>() {
        }.getType());

        back_ll = findViewById(R.id.back_ll);
        back_ll.setOnClickListener(this);


        title_tex = findViewById(R.id.title_tex);
        title_tex.setText("个人信息");
        user_img = findViewById(R.id.user_img);

        user_info_rl = findViewById(R.id.user_info_rl);
        user_info_rl.setOnClickListener(this);

        nick_info_rl = findViewById(R.id.nick_info_rl);
        nick_info_rl.setOnClickListener(this);


        sex_info_rl = findViewById(R.id.sex_info_rl);
        sex_info_rl.setOnClickListener(this);
        nick_info_tex = findViewById(R.id.nick_info_tex);
        sex_info_tex = findViewById(R.id.sex_info_tex);
        tel_tex = findViewById(R.id.tel_tex);
        // The phone number comes from the "user" preference and defaults to an empty string.
        tel_tex.setText(MyApplication.getInstance().sp.getString("user", ""));

        // Head_url is a server path appended to the property host. When it is null or empty, the
        // app logo is shown instead.
        if (userInfo.getHead_url() != null && !userInfo.getHead_url().isEmpty()) {
            Glide.with(this).load("http://property.example:80" + userInfo.getHead_url()).into(user_img);
        } else {
            Glide.with(this).load(R.mipmap.logo).into(user_img);
        }

        sex = userInfo.getSex();
        // Any value other than "1" shows the female label, and null leaves the label as the layout
        // set it.
        if (sex != null) {
            if (userInfo.getSex().equals("1")) {
                sex_info_tex.setText("男");
            } else {
                sex_info_tex.setText("女");
            }
        }

        if (userInfo.getNickname() != null) {
            nick_info_tex.setText(userInfo.getNickname());
        }

    }


    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ll:
                this.finish();
                break;
            case R.id.user_info_rl:
                popuDialog();
                break;
            case R.id.nick_info_rl:
                // The current label text is passed on and used only as the edit field's hint, not
                // as prefilled text.
                popuNickNameDialog(nick_info_tex.getText().toString());
                break;
            case R.id.sex_info_rl:
                popuSexDialog();
                break;

            default:
                break;

        }
    }


    public void popuNickNameDialog(String nickName) {
        NickNameDialog nickNameDialog = new NickNameDialog(this, nickName, R.style.MyDialogStyleBottom);
        nickNameDialog.show();
    }

    public void popuSexDialog() {
        SelectSexDialog sexDialog = new SelectSexDialog(this, R.style.MyDialogStyleBottom);
        Window dialogWindow = sexDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL);
        // Moves the dialog down from its gravity position by a quarter of DisplayUtil.getHeight.
        // For example, a result of 1920 gives lp.y = 480.
        lp.y = DisplayUtil.getHeight(this) / 4;
        // Pushes the changed parameters to the window before show.
        sexDialog.onWindowAttributesChanged(lp);
        sexDialog.show();
    }

    class SelectSexDialog extends Dialog {
        public SelectSexDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.sex_dialog);

            findViewById(R.id.man_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sex_info_tex.setText("男");
                    // The field is set before updataUserInfo because that method reads sex from
                    // it.
                    sex = "1";
                    updataUserInfo();
                    SelectSexDialog.this.dismiss();

                }
            });
            findViewById(R.id.woman_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sex_info_tex.setText("女");
                    sex = "2";
                    updataUserInfo();
                    SelectSexDialog.this.dismiss();
                }
            });
            findViewById(R.id.cancle_dialog_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectSexDialog.this.dismiss();
                }
            });
        }
    }


    class NickNameDialog extends Dialog {
        private EditText nickName_edt;
        private String nickName;

        public NickNameDialog(Context context, String nickName, int themeResId) {
            super(context, themeResId);
            this.nickName = nickName;

        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.nick_dialog);
            nickName_edt = findViewById(R.id.nickName_edt);
            nickName_edt.setHint(nickName);

            findViewById(R.id.sure_dialog_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Input that is empty after trimming is refused with a toast. Accepted input
                    // is stored untrimmed.
                    if (!nickName_edt.getText().toString().trim().isEmpty()) {
                        // The label is updated first because updataUserInfo takes the nickname
                        // from nick_info_tex.
                        nick_info_tex.setText(nickName_edt.getText().toString());
                        updataUserInfo();
                        NickNameDialog.this.dismiss();
                    } else {
                        Toast.makeText(getContext(), "昵称不能为空！", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            findViewById(R.id.cancle_dialog_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NickNameDialog.this.dismiss();
                }
            });
        }


    }


    //选择头像之后

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the camera. The camera app was told to write the image to tempPath.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            bm = BitmapFactory.decodeFile(tempPath);
            // The full-size decode only feeds the on-screen thumbnail. bm is then replaced by the
            // downscaled bitmap that upUserIocn will save.
            user_img.setImageBitmap(ThumbnailUtils.extractThumbnail(bm, 200, 200));
            bm = Utils.getSmallBitmap(tempPath, 200, 200);
            upUserIocn();
        }
        // Request 2 is the gallery pick, whose image arrives as a content uri in data.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            try {
                bm = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                user_img.setImageBitmap(ThumbnailUtils.extractThumbnail(bm, 200, 200));
                // tempPath is derived again from the picked uri so getSmallBitmap can read the
                // file from a path.
                tempPath = Utils.getThumbnailPath(this, uri);
                bm = Utils.getSmallBitmap(tempPath, 200, 200);
                upUserIocn();
            } catch (IOException e) {
                Toast.makeText(this, "图片读取失败！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void popuDialog() {
        upLoadDialog = new UpLoadDialog(this, R.style.MyDialogStyleBottom);
        Window dialogWindow = upLoadDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL);
        lp.y = DisplayUtil.getHeight(this) / 4;
        upLoadDialog.onWindowAttributesChanged(lp);
        upLoadDialog.show();
    }


    class UpLoadDialog extends Dialog {
        private Context context;

        public UpLoadDialog(Context context, int themeResId) {
            super(context, themeResId);
            this.context = context;

        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.image_dialog);
            findViewById(R.id.takephoto_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Above API 22 all three permissions must already be granted before launching;
                    // otherwise requestCam asks for them.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        if (PermissionsUtil.hasPermission(context, Manifest.permission.CAMERA) &&
                                PermissionsUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                                PermissionsUtil.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                                ) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // When no activity handles the capture intent, nothing is launched and
                            // the dialog stays open.
                            if (intent.resolveActivity(context.getPackageManager()) != null) {
                                File photoFile = new File(Utils.getSdCachePath(context).concat("/elife.jpg"));
                                tempPath = Utils.getSdCachePath(context).concat("/elife.jpg");
                                try {
                                    // Deleting and recreating the file gives the camera an empty
                                    // target at a fixed path. Failures are only printed.
                                    if (photoFile.exists()) {
                                        photoFile.delete();
                                    }
                                    photoFile.createNewFile();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (photoFile != null) {
                                    try {
                                        // Uses a FileProvider content uri whose authority must
                                        // match a provider declared in the manifest. If this
                                        // throws, the exception is swallowed and the intent starts
                                        // without EXTRA_OUTPUT.
                                        Uri photoURI = FileProvider.getUriForFile(context,
                                                "com.prisadex.wuye.apk.fileprovider", photoFile);
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                    } catch (Exception e) {

                                    }

                                    startActivityForResult(intent, 1);
                                    dismiss();
                                }
                            }
                        } else {
                            requestCam();
                        }
                    } else {
                        // On API 22 and below no runtime permission check is made, and a plain
                        // file uri is handed to the camera.
                        Intent intent;
                        tempPath = Utils.getSdCachePath(context).concat("/elife.jpg");
                        File tempFile = new File(tempPath);
                        try {
                            if (tempFile.exists()) {
                                tempFile.delete();
                            }
                            tempFile.createNewFile();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        intent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                        startActivityForResult(intent, 1);// 采用ForResult打开
                        dismiss();

                    }


                    //跳转到相机Activity
                }
            });


            findViewById(R.id.album_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The gallery pick returns through onActivityResult with request code 2.
                    Intent picture = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(picture, 2);
                    dismiss();
                    //跳转到相册Activity
                }
            });
            findViewById(R.id.cancle_dialog_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    private void upUserIocn() {
        Map<String, Object> upPrarms = new HashMap<>();
        // A fixed upload file, overwritten on each avatar change. When bm is null the save is
        // skipped, but the request still names this path.
        String upfileName = Utils.getSdCachePath(PersonalInformationActivity.this).concat("/").concat("upImage.jpg");
        if (bm != null) {
            Utils.saveFile(bm, upfileName);
        }
        upPrarms.put("gname", "elife");
        upPrarms.put("file", new File(upfileName));
        upPrarms.put("type", 4);
        Xutils.getInstance().upLoadFile("http://property.example/property-wechat/upload/interface/uploadFile", upPrarms, new Xutils.XCallBack() {
            @Override
            public void onResponse(String result) {
                // Success is the string "true" in "flag". The returned url is kept and the profile
                // update is chained after it, so the avatar is recorded only after the upload
                // finishes.
                if ("true".equals(JsonUtil.getTargetString(result, "flag"))) {
                    header_url = JsonUtil.getTargetString(result, "url");
                    updataUserInfo();
                } else {
                    Toast.makeText(PersonalInformationActivity.this, JsonUtil.getTargetString(result, "msg"), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    //修改用户信息
    public void updataUserInfo() {

        Map<String, String> params = new HashMap<String, String>();


        // All three fields go in every request: the label's nickname, the sex field and
        // header_url.
        params.put("nickname", nick_info_tex.getText().toString());
        params.put("sex", sex);
        params.put("head_url", header_url);


        // The params are wrapped by RequestUtils.getRequestHeader and then getParams before
        // posting. The reply is passed through JsonUtil.decrypt before any field is checked.
        Xutils.getInstance().post(this, "http://property.example:8380/property-appserver/v1/auth/account/update_property_info", RequestUtils.getParams(RequestUtils.getRequestHeader(params)), false, new Xutils.XCallBack() {
            @Override
            public void onResponse(String result) {
                result = JsonUtil.decrypt(result);
                if (JsonUtil.isCallBack(result)) {
                    // The stored profile is re-read and patched, so fields this screen does not
                    // edit are kept.
                    UserInfo userInfo = JsonUtil.fromJson(MyApplication.getInstance().sp.getString("userInfo", ""), new TypeToken<UserInfo>() {
                    }.getType());
                    userInfo.setSex(sex);
                    userInfo.setNickname(nick_info_tex.getText().toString());
                    // head_url is overwritten only after an upload has set it, so nickname or sex
                    // edits keep the stored avatar path.
                    if (header_url != null) {
                        userInfo.setHead_url(header_url);
                    }

                    // commit writes the preference synchronously before returning.
                    MyApplication.getInstance().sp.edit().putString("userInfo", JsonUtil.toJson(userInfo)).commit();

                } else {
                    Toast.makeText(PersonalInformationActivity.this, JsonUtil.getTargetString(result, "errorMsg"), Toast.LENGTH_SHORT).show();
                }
            }
        });


    }


    //调用相机
    public void requestCam() {
        // Asks for all three permissions together. On grant it repeats the camera launch from
        // UpLoadDialog; on denial it only closes the dialog.
        PermissionsUtil.requestPermission(PersonalInformationActivity.this, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    File photoFile = new File(Utils.getSdCachePath(PersonalInformationActivity.this) + "/elife.jpg");
                    tempPath = Utils.getSdCachePath(PersonalInformationActivity.this).concat("/elife.jpg");
                    try {
                        if (photoFile.exists()) {
                            photoFile.delete();
                        }
                        photoFile.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (photoFile != null) {
                        try {
                            Uri photoURI = FileProvider.getUriForFile(PersonalInformationActivity.this,
                                    "com.prisadex.wuye.apk.fileprovider", photoFile);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        } catch (Exception e) {
                            Log.i("lp", "!!!!!!!!!" + e.toString());
                        }

                        startActivityForResult(intent, 1);
                        // Within this file requestCam is only reached from UpLoadDialog, which
                        // popuDialog has already assigned to upLoadDialog.
                        upLoadDialog.dismiss();
                    }
                }
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                upLoadDialog.dismiss();
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

}
