package com.prisadex.wuye.apk.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.Toast;

import com.prisadex.wuye.apk.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * App-wide helpers: input checks, the lift-server login, files and images, small device calls.
 */
public class Utils {
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * Logs in to the lift server again with the stored phone and MD5 password; on success the new
     * session goes to sp "token", which Xutils.postLift sends. Nothing waits for it.
     */
    public static void loginLift(Context context) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserName", MyApplication.sp.getString("user", ""));
        params.put("PassWord", MyApplication.sp.getString("str", ""));
        Xutils.getInstance().post(context, "http://lift.example:7776/apiv4/UserLogin.ashx", params, false, new Xutils.XCallBack() {
            @Override
            public void onResponse(String result) {
                if ("0".equals(JsonUtil.getTargetString(result, "status"))) {
                    MyApplication.sp.edit().putString("token", JsonUtil.getTargetString(result, "Token")).commit();
                }
            }
        });
    }

    /** A phone number is 11 digits starting with 1; toasts otherwise. */
    public static boolean checkPhone(Context context, String phone) {
        if (isEmpty(phone)) {
            Toast.makeText(context, "手机号不能为空！", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!phone.matches("1\\d{10}")) {
            Toast.makeText(context, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /** A password has 6 to 16 characters; toasts otherwise. */
    public static boolean checkPwd(Context context, String pwd) {
        if (isEmpty(pwd)) {
            Toast.makeText(context, "密码不能为空！", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (pwd.length() < 6 || pwd.length() > 16) {
            Toast.makeText(context, "密码长度为6-16位！", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /** Lowercase hex MD5 of the UTF-8 text. */
    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Disables the button and counts down on it, then restores its text; a new count replaces a running one. */
    public static void countDowm(Context context, int seconds, final Button button) {
        CharSequence text = button.getText();
        if (button.getTag() instanceof CountDown) {
            CountDown running = (CountDown) button.getTag();
            running.cancel();
            text = running.text;
        }
        CountDown countDown = new CountDown(seconds, button, text);
        button.setTag(countDown);
        button.setEnabled(false);
        countDown.start();
    }

    private static class CountDown extends CountDownTimer {
        final Button button;
        final CharSequence text;

        CountDown(int seconds, Button button, CharSequence text) {
            super(seconds * 1000L, 1000);
            this.button = button;
            this.text = text;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            button.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
        }

        @Override
        public void onFinish() {
            button.setTag(null);
            button.setText(text);
            button.setEnabled(true);
        }
    }

    /** Date and time as yyyy-MM-dd HH:mm:ss. */
    public static String changeDateStamp3(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The last path segment of a URL or path. */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The app's cache directory (shared through the FileProvider's cache-path), without a trailing "/". */
    public static String getSdCachePath(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    /** Decodes the image downsampled by a power of two so that it stays near reqWidth x reqHeight. */
    public static Bitmap getSmallBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Writes the bitmap as a JPEG file. */
    public static void saveFile(Bitmap bitmap, String path) {
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A file path for a picked image: the file itself, the media store's path, or else a copy of the
     * content in the cache directory.
     */
    public static String getThumbnailPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column >= 0 && cursor.moveToFirst() && cursor.getString(column) != null) {
                    return cursor.getString(column);
                }
            } finally {
                cursor.close();
            }
        }
        File copy = new File(getSdCachePath(context), "picked.jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return copy.getAbsolutePath();
    }

    /** Asks for the dangerous permissions the app uses that are not granted yet (Android 6+). */
    public static void requestPermission(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        List<String> missing = new ArrayList<String>();
        for (String permission : PERMISSIONS) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            activity.requestPermissions(missing.toArray(new String[0]), 100);
        }
    }

    /** Plays a raw sound once. */
    public static void playSound(Context context, int rawResId) {
        MediaPlayer player = MediaPlayer.create(context, rawResId);
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }
}
