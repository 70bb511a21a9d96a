/*
 * Lets the user scan a QR code and send a move-car request for the value it holds. A button click
 * runs sanImage, which opens the zxing CaptureActivity under request code 200. On API levels above
 * 22 it first checks for, or requests, camera and storage permissions. onActivityResult keeps the
 * text after the last "=" in marknum and calls moveCarRequest. That method posts marknum with
 * fixed credentials, a timestamp and a checksum, then shows a toast chosen by the response's
 * statuscode.
 */
package com.prisadex.wuye.apk.fragment.car;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.utils.JsonUtil;
import com.prisadex.wuye.apk.utils.Utils;
import com.prisadex.wuye.apk.utils.Xutils;

import java.util.HashMap;
import java.util.Map;

public class MoveCarFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private Button car_scan_btn;

    //挪车
    private String marknum;
    /**
     * The username and password are sent raw in every request and are also folded into checknum.
     */
    private String username = "YOUR_USERNAME";
    private String password = "YOUR_PASSWORD";
    private String url = "http://movecar.example/app/index.php?i=241&c=entry&m=example_movecar&do=moveinterface&act=sweepcar";

    public MoveCarFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MoveCarFragment.
     */
    public static MoveCarFragment newInstance(String param1, String param2) {
        MoveCarFragment fragment = new MoveCarFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment comes from the public no-argument constructor, so
        // both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_move_car, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        car_scan_btn = view.findViewById(R.id.car_Scan_btn);

        car_scan_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sanImage();
            }
        });


    }

    private void sanImage(){
        // Above LOLLIPOP_MR1 (API 22) permissions are granted at runtime, so they are checked
        // first; older devices hold them from install and open the scanner directly.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP_MR1){
            // All three permissions must already be held to skip the request; if any one is
            // missing, all three are requested together.
            if(PermissionsUtil.hasPermission(getActivity(),Manifest.permission.CAMERA)&&PermissionsUtil.hasPermission(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE)&&PermissionsUtil.hasPermission(getActivity(),Manifest.permission.READ_EXTERNAL_STORAGE)){
                Intent intent = new Intent(getActivity(),CaptureActivity.class);
                // Request code 200 is the value onActivityResult matches, so both launch paths
                // must use it.
                startActivityForResult(intent,200);
            }else{
                PermissionsUtil.requestPermission(getActivity(), new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        Intent intent = new Intent(getActivity(),CaptureActivity.class);
                        startActivityForResult(intent,200);
                    }

                    // On denial nothing happens: the scanner does not open and no message is
                    // shown.
                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {

                    }
                },Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

            }
        }else{
            Intent intent = new Intent(getActivity(),CaptureActivity.class);
            startActivityForResult(intent,200);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; a null data intent, or one with no extras, is ignored without
        // any message.
        if (requestCode == 200 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // result_type 1 means a decoded code and 2 means a failed decode; any other value is
            // ignored.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                // For "x?car=AB12\t", lastIndexOf("=") finds the last "=", the substring after it
                // is "AB12\t", and removing tabs leaves "AB12"; with no "=", lastIndexOf gives -1
                // and the whole string is kept.
                marknum=result.substring(result.lastIndexOf("=")+1).replace("\t","");
                moveCarRequest();
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(getActivity(), "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void moveCarRequest(){


        // sendtime is the current time in milliseconds as a decimal string, so checknum, the
        // Utils.MD5 result of username, password and sendtime joined with no separator, differs on
        // each request.
        String sendtime=System.currentTimeMillis()+"";
        String checknum= Utils.MD5(username + password + sendtime);
        Map<String ,String> param = new HashMap<>();
        param.put("username",username);
        param.put("password",password);
        param.put("sendtime",sendtime);
        param.put("checknum",checknum);
        param.put("marknum",marknum);

        Xutils.getInstance().post(getActivity(), url, param, false, new Xutils.XCallBack() {
            @Override
            public void onResponse(String result) {

                // Only an exact statuscode of "20000" counts as success; every other value shows
                // the failure toast.
                if (JsonUtil.getTargetString(result,"statuscode").equals("20000")){
                    Toast.makeText(getActivity(), "挪车信息已发送成功！", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(getActivity(), "挪车信息发送失败！", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

}
