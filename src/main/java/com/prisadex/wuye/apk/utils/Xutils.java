package com.prisadex.wuye.apk.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.prisadex.wuye.apk.MyApplication;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's HTTP calls, on xUtils. Every reply body reaches {@link XCallBack#onResponse} on the
 * main thread.
 */
public class Xutils {
    private static Xutils instance;

    public interface XCallBack {
        void onResponse(String result);
    }

    public static synchronized Xutils getInstance() {
        if (instance == null) {
            instance = new Xutils();
        }
        return instance;
    }

    /** Form POST of the fields; flag shows a loading dialog while the request runs. */
    public void post(Context context, String url, Map<String, String> params, boolean flag, XCallBack callBack) {
        RequestParams requestParams = new RequestParams(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        send(HttpMethod.POST, context, requestParams, flag, callBack);
    }

    /** POST to the lift server, with the lift session stored by Utils.loginLift as field Token. */
    public void postLift(Context context, String url, Map<String, String> params, boolean flag, XCallBack callBack) {
        Map<String, String> fields = new HashMap<String, String>(params);
        fields.put("Token", MyApplication.sp.getString("token", ""));
        post(context, url, fields, flag, callBack);
    }

    /** GET with the params appended to the url, which may already hold a query. */
    public void get(String url, Map<String, String> params, XCallBack callBack) {
        StringBuilder query = new StringBuilder(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            query.append(query.indexOf("?") < 0 ? '?' : '&')
                    .append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        send(HttpMethod.GET, x.app(), new RequestParams(query.toString()), false, callBack);
    }

    /** Multipart POST: File values as file parts, the others as text. */
    public void upLoadFile(String url, Map<String, Object> params, XCallBack callBack) {
        RequestParams requestParams = new RequestParams(url);
        requestParams.setMultipart(true);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() instanceof File) {
                requestParams.addBodyParameter(entry.getKey(), (File) entry.getValue());
            } else {
                requestParams.addBodyParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        send(HttpMethod.POST, x.app(), requestParams, false, callBack);
    }

    private void send(HttpMethod method, final Context context, RequestParams params, boolean flag, final XCallBack callBack) {
        final ProgressDialog dialog = flag ? ProgressDialog.show(context, null, "加载中...") : null;
        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dismiss(dialog);
                callBack.onResponse(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismiss(dialog);
                if (isOnCallback) {
                    // The caller's onResponse threw: let it crash as it would without xUtils.
                    throw ex instanceof RuntimeException ? (RuntimeException) ex : new RuntimeException(ex);
                }
                // An HTTP error or a failed connection only toasts; callers would read an error body as a reply.
                Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                dismiss(dialog);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private static void dismiss(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
