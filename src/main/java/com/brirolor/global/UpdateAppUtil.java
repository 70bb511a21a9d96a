/*
 * Compares a server-supplied UpdateAppInfo with the installed version code, offers an update
 * dialog, downloads the APK on a worker thread behind a progress dialog, checks its MD5 and opens
 * the package installer. One shared instance keeps the last context and update info, so
 * hasNewVersion or hasNewVersionAndShow has to run before showDialog. Any download failure posts
 * to the handler, which reopens the dialog in its failure form. For a forced update, cancelling a
 * dialog or launching the installer broadcasts ACTION_PROCESS_EXIT.
 */
package com.brirolor.global;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;

import com.brirolor.mobileapi.pri.UpdateAppInfo;
import com.zty.utils.MD5Util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateAppUtil {
	public static final String ACTION_PROCESS_EXIT = "action.updateapp.processexit";
	private static UpdateAppUtil mUpdateAppUtil;
	private Context mContext;
	private static final String TAG = "UpdateApp";
	/**
	 * Set by the progress dialog's cancel listener and read by the worker's download loop;
	 * downLoadApk resets it for each download.
	 */
	private boolean isCancel = false;
	private String mAppName;
	private UpdateAppInfo mUpdateAppInfo;
	/**
	 * Any message means the download failed; the no-argument Handler binds to the looper of the
	 * thread that first calls get().
	 */
	private Handler mHandler = new Handler() {
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			Log.v(TAG, "update fail");
			showDialog(true);
		}

	};

	public static UpdateAppUtil get() {
		if (mUpdateAppUtil == null) {
			mUpdateAppUtil = new UpdateAppUtil();
		}
		return mUpdateAppUtil;
	}

	public boolean hasNewVersion(Context context, UpdateAppInfo updateAppInfo) {
		boolean isHasNewVersion = false;
		if (updateAppInfo != null) {
			mContext = context;
			mUpdateAppInfo = updateAppInfo;
			Log.v(TAG, "lastVersion = " + mUpdateAppInfo.getVersionCode() + " / curVersion = " + getVersionCode(mContext));
			// Equal codes mean no update; if the installed code can't be read it is -1, so any
			// server code of 0 or more counts as newer.
			if (updateAppInfo.getVersionCode() > getVersionCode(mContext)) {
				isHasNewVersion = true;
			}
		}
		return isHasNewVersion;
	}

	public void hasNewVersionAndShow(Context context, UpdateAppInfo updateAppInfo) {
		if (updateAppInfo != null) {
			mContext = context;
			mUpdateAppInfo = updateAppInfo;
			Log.v(TAG, "lastVersion = " + mUpdateAppInfo.getVersionCode() + " / curVersion = " + getVersionCode(mContext));
			if (updateAppInfo.getVersionCode() > getVersionCode(mContext)) {
				showDialog(false);
			} else {
				Log.v(TAG,
						"" + R.string.is_the_last_version);
			}
		}
	}

	public void showDialog(boolean isFail) {

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(mContext.getString(R.string.version_update) + " : " + mUpdateAppInfo.getVersionName());
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				Log.v(TAG, "user don't want to update");
				checkIsForced();
			}
		});
		// In the failure form the Update button stays, so pressing it retries the download.
		if (isFail) {
			builder.setMessage(R.string.download_fail);
		} else {
			String note = mUpdateAppInfo.getNote();
			if (!TextUtils.isEmpty(note)) {
				builder.setMessage(mUpdateAppInfo.getNote());
			}
		}
		builder.setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				// dismiss does not fire the cancel listener, so starting the download triggers no
				// forced-update check here.
				downLoadApk();
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (dialog != null) {
					dialog.dismiss();
					// cancel() is what fires the cancel listener, so Cancel reaches checkIsForced
					// like a back press.
					dialog.cancel();
				}
			}
		});
		builder.show();

	}

	private void downLoadApk() {
		isCancel = false;
		final ProgressDialog pd = new ProgressDialog(mContext);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setCanceledOnTouchOutside(false);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			pd.setTitle(R.string.downloading_new_app);
		}
		// Max and progress are whole megabytes; the real max is set once the content length is
		// known.
		pd.setMax(0);
		pd.setProgressNumberFormat("%1d M/%2d M");
		pd.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				isCancel = true;
				checkIsForced();
			}
		});
		pd.show();

		new Thread() {
			@Override
			public void run() {
				try {
					// null means no mounted storage, an exception or an MD5 mismatch, and leads to
					// the failure dialog through the handler.
					File file = getFileFromServer(pd);
					if (pd.isShowing()) {
						pd.dismiss();
					}
					if (file == null) {
						mHandler.sendEmptyMessage(0);
					} else {
						installApk(file);
					}

				} catch (Exception e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(0);
				}
			}
		}.start();
	}

	private File getFileFromServer(final ProgressDialog pd) {
		try {
			// A fixed name per package lets an earlier download be reused while its MD5 still
			// matches.
			mAppName = mContext.getPackageName() + "_update.apk";
			File dir = mContext.getExternalFilesDir(null);
			if (dir != null && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				File file = new File(dir, mAppName);
				if (file.exists()) {
					Log.v(TAG, "local file exists, check MD5");
					// A stale or partial file fails the check and is deleted, which sends control
					// into the download branch below.
					checkFileMD5(file);
				}
				if (!file.exists()) {
					Log.v(TAG, "local file not exists, start to download from " + mUpdateAppInfo.getFilePath());
					URL url = new URL(mUpdateAppInfo.getFilePath());
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.setConnectTimeout(5000);

					// getContentLength returns -1 when unknown, which integer division makes 0;
					// 5,500,000 bytes gives 5,500,000 / 1024 / 1024 = 5 M.
					pd.setMax(conn.getContentLength() / 1024 / 1024);
					InputStream is = conn.getInputStream();
					FileOutputStream fos = new FileOutputStream(file);
					BufferedInputStream bis = new BufferedInputStream(is);
					byte[] buffer = new byte[1024];
					int len;
					int total = 0;
					// isCancel is checked before every 1024-byte read, so a cancel stops after the
					// current chunk.
					while (!isCancel) {
						len = bis.read(buffer);
						if (len == -1) {
							break;
						}
						fos.write(buffer, 0, len);
						total += len;

						pd.setProgress(total / 1024 / 1024);
					}
					fos.close();
					bis.close();
					is.close();
					Log.v(TAG, "download finish, check MD5 / cancel download unCheck MD5");
					// A cancelled download is returned unchecked; installApk skips it, and the
					// next run deletes the partial file when its MD5 fails.
					if (!isCancel && !checkFileMD5(file)) {
						return null;
					}
				}
				return file;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private void installApk(File file) {
		if (!isCancel) {

			Log.v(TAG, "start to install apk");
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");

			mContext.startActivity(intent);
			checkIsForced();
		} else {
			Log.v(TAG, "download is cancel");
		}
	}

	private boolean checkFileMD5(File file) {
		String md5 = MD5Util.getFileMD5(file);
		Log.v(TAG, "local file's md5 = " + md5);
		// Case is ignored so either hex case matches; a mismatch deletes the file so the next
		// attempt downloads afresh.
		if (md5.equalsIgnoreCase(mUpdateAppInfo.getFileEncode())) {
			Log.v(TAG, "check md5 pass");
			return true;
		} else {
			Log.v(TAG, "check md5 unPass, del file");
			file.delete();
			return false;
		}

	}

	private void checkIsForced() {
		// Sent on declining the dialog, on cancelling the download and after the installer is
		// launched, but only for forced updates.
		if (mUpdateAppInfo.isForced()) {
			Log.v(TAG, "the new version is Forced to update, so kill process");
			mContext.sendBroadcast(new Intent(ACTION_PROCESS_EXIT));
		}

	}

	private int getVersionCode(Context context) {

		try {
			PackageManager packageManager = context.getPackageManager();
			// Any failure reading the package info gives -1.
			PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			return packInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

}
