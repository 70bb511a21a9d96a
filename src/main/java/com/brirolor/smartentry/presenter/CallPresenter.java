/*
 * Drives one intercom call screen. It finds the calling door's name and number by matching the
 * call client against the session's cached door list, and caches them in fields. It asks the view
 * to hang up whenever the door cannot be resolved. It also arms and cancels a timed hang-up on a
 * Handler, and fills a CallRecord that addRecord stamps with end time and duration before
 * inserting it. It unlocks a door by number through TcDoorProcess.
 */
package com.brirolor.smartentry.presenter;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.brirolor.db.SQLiteBasics;
import com.brirolor.mobileapi.process.TcDoorProcess;
import com.brirolor.mobileapi.process.TcProcessCallback;
import com.brirolor.mobileapi.utils.SessionCache;
import com.brirolor.mvp.MvpBasePresenter;
import com.brirolor.smartentry.R;
import com.brirolor.smartentry.entity.CallRecord;
import com.brirolor.smartentry.entity.Equipment_2k3k;
import com.brirolor.smartentry.entity.Equipment_Mobile;
import com.brirolor.smartentry.viewinterface.CallInterface;
import com.zty.utils.TimeUtil;

import java.util.List;

/**
 * @desc call
 */

public class CallPresenter extends MvpBasePresenter<CallInterface> {

    /**
     * Once filled by a successful lookup, these are returned by getDoorName and getDoorNum without
     * checking the call client again.
     */
    String mDoorName;
    String mDoorNum;
    CallRecord mRecord;

    /**
     * Creates the record lazily so callers can fill it before addRecord. The same instance is then
     * reused for the presenter's lifetime.
     */
    public CallRecord getRecord() {
        if (mRecord == null) {
            mRecord = new CallRecord();
        }
        return mRecord;
    }

    /**
     * Does nothing if getRecord was never called. Otherwise the end time is taken now, the
     * duration is computed from the record's start time, and the row is inserted.
     */
    public void addRecord() {
        if (mRecord != null) {
            mRecord.setEnd_time(TimeUtil.getCurrentTime());
            mRecord.setDuration(TimeUtil.getDurationTime(mRecord.getStart_time(), mRecord.getEnd_time()));
            SQLiteBasics.get().insert(mRecord);
        }
    }

    private Runnable mTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            if (getView() != null) {
                Log.d(TAG, "setTimeOut: hangup");
                getView().hangup(null, null);
            }
        }
    };

    /**
     * The delay is given in seconds and converted to milliseconds, so 30 becomes 30000 ms. The
     * same Runnable is always posted, so removeCallbacks on that handler can cancel it.
     */
    public void setTimeOut(Handler handler, int second) {
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(mTimeOutRunnable, second * 1000);
    }

    /**
     * Cancels a pending hang-up only when it was posted to this same handler.
     */
    public void removeTimeOut(Handler handler) {
        Log.d(TAG, "removeTimeOut: ");
        handler.removeCallbacks(mTimeOutRunnable);
    }

    /**
     * get door name
     *
     * @param c call client
     */
    public String getDoorName(String c) {
        // The cached name wins. An empty client makes the view hang up with door_info_err and
        // returns null. Otherwise the door list is searched, which also caches the name.
        String name = null;

        if (!TextUtils.isEmpty(mDoorName)) {
            name = mDoorName;
        } else if (TextUtils.isEmpty(c)) {
            Log.d(TAG, "getDoorName: c null hangup");
            getView().hangup(R.string.door_info_err, null);
        } else {
            name = getDoorInfo(true, c);
        }

        return name;
    }

    /**
     * get door num
     *
     * @param c call client
     */
    public String getDoorNum(String c) {
        String num = null;
        if (!TextUtils.isEmpty(mDoorNum)) {
            num = mDoorNum;
        } else if (TextUtils.isEmpty(c)) {
            Log.d(TAG, "getDoorNum: c null hangup");
            getView().hangup(R.string.door_info_err, null);
        } else {
            num = getDoorInfo(false, c);
        }

        return num;
    }

    /**
     * get door info
     *
     * @param isGetName return name or num
     * @param c         call client
     * @return door name or door num
     */
    public String getDoorInfo(boolean isGetName, String c) {
        String d = "";
        // Community types 1 and 2 read the 2k3k door list, and types 0 and 3 read the mobile list.
        // Any other type returns the empty-string default.
        switch (SessionCache.get().getCurCommunityType()) {
            case 1://2k3k
            case 2://2k3k
                d = get2k3kDoors(isGetName, c);
                break;
            case 0://ummi
            case 3://ummi
                d = getU9Doors(isGetName, c);
                break;
        }

        return d;
    }

    public String get2k3kDoors(boolean isGetName, String c) {
        String temp = null;
        List<Equipment_2k3k> doors = SessionCache.get().get2k3kDoors();
        if (doors != null && doors.size() > 0) {
            for (Equipment_2k3k door : doors) {
                //todo 匹配
            }
        }
        Log.d(TAG, "getDoorNum: ds null hangup");
        getView().hangup(R.string.door_info_err, null);
        return temp;
    }

    /**
     * The first door whose talk name equals the client wins. Its name is cached and copied into
     * the record, or its number is cached. An empty value still triggers a hang-up but is returned
     * as it is. An empty list or no match hangs up and returns null. c must be non-null, since it
     * receives the equals call.
     */
    public String getU9Doors(boolean isGetName, String c) {
        String temp = null;
        List<Equipment_Mobile> doors = SessionCache.get().getU9Doors();
        if (doors != null && doors.size() > 0) {
            for (Equipment_Mobile door : doors) {
                if (c.equals(door.getEQ_TalkName())) {
                    if (isGetName) {
                        mDoorName = door.getEQ_Name();
                        temp = mDoorName;
                        if (TextUtils.isEmpty(temp)) {
                            Log.d(TAG, "getDoorName: n null hangup");
                            getView().hangup(R.string.door_info_err, null);
                        }
                        Log.d(TAG, "getDoorInfo: name=" + temp);
                        getRecord().setDoor_name(temp);
                    } else {
                        mDoorNum = door.getEQ_Num();
                        temp = mDoorNum;
                        if (TextUtils.isEmpty(temp)) {
                            Log.d(TAG, "getDoorNum: n null hangup");
                            getView().hangup(R.string.door_info_err, null);
                        }
                        Log.d(TAG, "getDoorInfo: num=" + temp);
                    }
                    return temp;
                }
            }
        }
        Log.d(TAG, "getDoorNum: ds null hangup");
        getView().hangup(R.string.door_info_err, null);
        return temp;
    }

    /**
     * 开 门
     *
     * @param mDoorNum 开门 门号
     */
    public void unlock(String mDoorNum) {
        // The door is found by exact number match in the cached mobile list. An empty number or no
        // match shows door_info_err and sends no request. Otherwise the unlock goes out with the
        // session token and the current house ID.
        if (TextUtils.isEmpty(mDoorNum)) {
            getView().showMsg(R.string.door_info_err);
        } else {
            Equipment_Mobile door = null;
            List<Equipment_Mobile> doors = SessionCache.get().getU9Doors();
            if (doors != null && doors.size() > 0) {
                for (Equipment_Mobile eq : doors) {
                    if (mDoorNum.equals(eq.getEQ_Num())) {
                        door = eq;
                        break;
                    }
                }
            }
            if (door == null) {
                getView().showMsg(R.string.door_info_err);
            } else {
                new TcDoorProcess(new TcProcessCallback() {
                    @Override
                    public void onSuccessful() {

                    }

                    @Override
                    public void onError(int errorCode, String errMsg) {

                    }

                    @Override
                    public void onUnlockSuccessful() {
                        if (getView() != null)
                            getView().showMsg(R.string.unlock_successful);
                    }

                    @Override
                    public void onUnlockFail(int errorCode, String failCause) {
                        // The shown failure text is the cause followed by the error code formatted
                        // through brackets_value.
                        if (getView() != null)
                            getView().showMsg(failCause
                                    + getView().getStrById(R.string.brackets_value, errorCode));
                    }
                }).unlock(SessionCache.get().getToken(), door, SessionCache.get().getHouse().getID());
            }
        }
    }
}
