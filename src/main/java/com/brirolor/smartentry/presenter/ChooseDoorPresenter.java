/*
 * Lists the doors of the current community and unlocks the one the user picks. The community type
 * in the session picks the back end. Types 1 and 2 use the 2k3k list and unlock endpoint, and
 * types 0 and 3 use the mobile equipment list and TcDoorProcess. Lists come from the session cache
 * unless refreshing or empty, and a freshly fetched non-empty list is written back to that cache.
 * Each list becomes icon-and-label maps for the view. Positions given to unlock and
 * getCallVideoIntent index into the same list that was shown.
 */
package com.brirolor.smartentry.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.brirolor.global.TcService;
import com.brirolor.http.Callback;
import com.brirolor.http.RequestCall;
import com.brirolor.http.Response;
import com.brirolor.http.ResultList;
import com.brirolor.http.ResultObj;
import com.brirolor.mobileapi.base.PrivateApi;
import com.brirolor.mobileapi.process.TcDoorProcess;
import com.brirolor.mobileapi.process.TcProcessCallback;
import com.brirolor.mobileapi.utils.SessionCache;
import com.brirolor.mvp.MvpBasePresenter;
import com.brirolor.smartentry.R;
import com.brirolor.smartentry.api.SmartEntryApi;
import com.brirolor.smartentry.entity.Equipment_2k3k;
import com.brirolor.smartentry.entity.Equipment_Mobile;
import com.brirolor.smartentry.viewinterface.ChooseDoorInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc choose door
 */

public class ChooseDoorPresenter extends MvpBasePresenter<ChooseDoorInterface> {

    /**
     * Set by getDoorList and read by unlock to pick the back end, so getDoorList must run first.
     * Its default of 0 routes to the mobile path.
     */
    private int mCommunityType = 0;
    /**
     * Only the list for the current type is filled. It is the list that both the shown rows and
     * the unlock positions refer to.
     */
    private List<Equipment_Mobile> mU9Doors;
    private List<Equipment_2k3k> m2k3kDoors;

    /**
     * get door list
     *
     * @param isRefresh from refresh?
     */
    public void getDoorList(boolean isRefresh) {
        mCommunityType = SessionCache.get().getCurCommunityType();
        switch (mCommunityType) {
            case 1://2k3k
            case 2://2k3k
                // A refresh sets the list to null, which forces a network fetch. Otherwise a
                // cached non-empty list is mapped at once without any request.
                m2k3kDoors = isRefresh ? null : SessionCache.get().get2k3kDoors();
                if (m2k3kDoors == null || m2k3kDoors.size() <= 0) {
                    get2k3kDoors();
                } else {
                    get2k3kDoorMap();
                }
                break;
            case 0://ummi
            case 3://ummi
                mU9Doors = isRefresh ? null : SessionCache.get().getU9Doors();
                if (mU9Doors == null || mU9Doors.size() <= 0) {
                    getU9Doors();
                } else {
                    getU9DoorMap();
                }
                break;
        }
    }

    /**
     * get 2k3k doors
     */
    public void get2k3kDoors() {
        // Unlike getU9Doors, no loading indicator is shown before this request, although both
        // callbacks hide it. The 2k3k API is first initialised with the session's private URL.
        SmartEntryApi.init2k3k(SessionCache.get().getPriUrl());
        // Exceptions thrown while building or enqueuing the call are printed and otherwise
        // swallowed. The view gets no message in that case.
        try {
            SmartEntryApi.get2k3kEquipments(SessionCache.get().getToken(),
                    SessionCache.get().getCurCommunity().getID())
                    .enqueue(new Callback<ResultList<Equipment_2k3k>>() {
                        @Override
                        public void onFailure(RequestCall<ResultList<Equipment_2k3k>> call, Throwable t) {
                            t.printStackTrace();
                            if (getView() == null) return;
                            getView().hideLoading();
                            getView().showMsg(t.getMessage());
                        }

                        @Override
                        public void onResponse(RequestCall<ResultList<Equipment_2k3k>> call, Response<ResultList<Equipment_2k3k>> response) {
                            // Loading is hidden before the body is checked, on every response
                            // path; a closed screen gets nothing.
                            if (getView() == null) return;
                            getView().hideLoading();
                            ResultList<Equipment_2k3k> result = response.body();
                            // There are three outcomes. A successful result with doors caches and
                            // maps them, while one with no doors shows door_list_is_null. A result
                            // flagged as failed shows the server's message. A missing body shows
                            // try_again.
                            if (result != null && result.isState()) {
                                m2k3kDoors = result.getData();
                                if (m2k3kDoors == null || m2k3kDoors.size() <= 0) {
                                    getView().getDoorFailure(getView().getStrById(R.string.door_list_is_null));
                                } else {
                                    SessionCache.get().set2k3kDoors(m2k3kDoors);
                                    get2k3kDoorMap();
                                }

                            } else if (result != null && !result.isState()) {
                                getView().getDoorFailure(result.getMsg());
                            } else {
                                getView().getDoorFailure(getView().getStrById(R.string.try_again));
                            }

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * get 2k3k doors map
     */
    public void get2k3kDoorMap() {
        // Icons cycle by position, so indexes 0, 1, 2, 3 get blue, green, yellow, blue. Each map
        // holds item_img and item_txt keys, which the view's list must read under those names.
        // m2k3kDoors must be non-empty here, and both callers check that before calling.
        List<Map<String, Object>> lists = new ArrayList<>();
        Map<String, Object> map;
        for (int i = 0; i < m2k3kDoors.size(); i++) {
            map = new HashMap<>();
            switch (i % 3) {
                case 0:
                    map.put("item_img", R.drawable.ic_blue_door);
                    break;
                case 1:
                    map.put("item_img", R.drawable.ic_green_door);
                    break;
                case 2:
                    map.put("item_img", R.drawable.ic_yellow_door);
                    break;
            }
            map.put("item_txt", m2k3kDoors.get(i).getName());

            lists.add(map);
        }
        getView().setData(lists);
    }

    /**
     * get u9 doors
     */
    public void getU9Doors() {
        // Unlike get2k3kDoors, this shows loading first and does not initialise an API URL. The
        // response is handled the same three ways, and a non-empty list is written to the
        // session's mobile door cache.
        try {
            getView().showLoading();
            SmartEntryApi.getEquipmentList(SessionCache.get().getToken())
                    .enqueue(new Callback<ResultList<Equipment_Mobile>>() {
                        @Override
                        public void onFailure(RequestCall<ResultList<Equipment_Mobile>> call, Throwable t) {
                            t.printStackTrace();
                            if (getView() == null) return;
                            getView().showMsg(t.getMessage());
                            getView().hideLoading();
                        }

                        @Override
                        public void onResponse(RequestCall<ResultList<Equipment_Mobile>> call, Response<ResultList<Equipment_Mobile>> response) {
                            // A null view means the screen is gone, so the result is dropped and
                            // not even written to the session cache.
                            if (getView() == null) return;
                            getView().hideLoading();
                            ResultList<Equipment_Mobile> result = response.body();
                            if (result != null && result.isState()) {
                                mU9Doors = result.getData();
                                if (mU9Doors == null || mU9Doors.size() <= 0) {
                                    getView().getDoorFailure(getView().getStrById(R.string.door_list_is_null));
                                } else {
                                    SessionCache.get().setU9Doors(mU9Doors);
                                    getU9DoorMap();
                                }

                            } else if (result != null && !result.isState()) {
                                getView().getDoorFailure(result.getMsg());
                            } else {
                                getView().getDoorFailure(getView().getStrById(R.string.try_again));
                            }

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * get u9  doors map
     */
    public void getU9DoorMap() {
        // Uses the same icon cycle and map keys as get2k3kDoorMap, labelling each row with the
        // door's EQ_Name.
        List<Map<String, Object>> lists = new ArrayList<>();
        Map<String, Object> map;
        for (int i = 0; i < mU9Doors.size(); i++) {
            map = new HashMap<>();
            switch (i % 3) {
                case 0:
                    map.put("item_img", R.drawable.ic_blue_door);
                    break;
                case 1:
                    map.put("item_img", R.drawable.ic_green_door);
                    break;
                case 2:
                    map.put("item_img", R.drawable.ic_yellow_door);
                    break;
            }
            map.put("item_txt", mU9Doors.get(i).getEQ_Name());

            lists.add(map);
        }
        getView().setData(lists);
    }

    /**
     * 开 门
     *
     * @param position 开门 door position
     */
    public void unlock(int position) {
        // Relies on the type recorded by the last getDoorList. Any type other than 0 to 3 shows
        // your_community_type_is_err and sends nothing.
        switch (mCommunityType) {
            case 0://ummi
            case 3://ummi
                unlockU9(position);
                break;
            case 1://2k3k
            case 2://2k3k
                unlock2k3k(position);
                break;

            default:
                getView().showMsg(R.string.your_community_type_is_err);
                break;
        }
    }

    /**
     * 开ummi2.0 or ummi3.0 门
     * @param position 开门 door position
     */
    public void unlockU9(int position) {
        // The position indexes mU9Doors as it was mapped for the list. Success shows
        // unlock_successful and closes the screen through toFinish. Failure shows the cause
        // followed by the code formatted with brackets_value.
        new TcDoorProcess(new TcProcessCallback() {
            @Override
            public void onSuccessful() {

            }

            @Override
            public void onError(int errorCode, String errMsg) {

            }

            @Override
            public void onUnlockSuccessful() {
                if (getView() != null) {
                    getView().showMsg(R.string.unlock_successful);
                    getView().toFinish();
                }
            }

            @Override
            public void onUnlockFail(int errorCode, String failCause) {
                if (getView() != null)
                    getView().showMsg(failCause + getView().getStrById(R.string.brackets_value, errorCode));
            }
        }).unlock(SessionCache.get().getToken(), mU9Doors.get(position), SessionCache.get().getHouse().getID());
    }

    /**
     * 开 2k or 3k door
     * @param position 开门 2k or 3k door position
     */
    public void unlock2k3k(int position) {
        try {
            // Sends the token, the community ID and the chosen door's ID. The screen closes only
            // when the state is successful and the data flag is true. A false flag or a failed
            // state shows the server's message, and a missing body shows try_again.
            SmartEntryApi.toUnlock2k3k(SessionCache.get().getToken(),
                    SessionCache.get().getCurCommunity().getID(),
                    m2k3kDoors.get(position).getID())
                    .enqueue(new Callback<ResultObj<Boolean>>() {
                        @Override
                        public void onFailure(RequestCall<ResultObj<Boolean>> call, Throwable t) {
                            t.printStackTrace();
                            if (getView() != null)
                                getView().showMsg(t.getMessage());
                        }

                        @Override
                        public void onResponse(RequestCall<ResultObj<Boolean>> call, Response<ResultObj<Boolean>> response) {
                            if (getView() == null) return;
                            ResultObj<Boolean> result = response.body();
                            if (result != null && result.isState()) {
                                if (result.getData()) {
                                    getView().showMsg(R.string.unlock_successful);
                                    getView().toFinish();
                                } else {
                                    getView().showMsg(result.getMsg());
                                }
                            } else if (result != null && !result.isState()) {
                                getView().showMsg(result.getMsg());
                            } else {
                                getView().showMsg(R.string.try_again);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param msg msg
     * @return if success handled return true; else return false
     */
    private boolean initPriApi(String msg) {
        if (!TextUtils.isEmpty(msg)
                && ("PrivateUrl is null!".equals(msg) || msg.contains("PrivateUrl is null!"))) {
            String priUrl = SessionCache.get().getPriUrl();
            if (!TextUtils.isEmpty(priUrl)) {
                PrivateApi.initPri(priUrl);
                return true;
            }
        }
        return false;
    }

    /**
     * pre set param
     *
     * @param position door position
     * @param intent   set call out flag and call client
     */
    public void getCallVideoIntent(int position, Intent intent) {
        // Marks the intent as an outgoing call and sets the chosen door's talk name as the call
        // client. The position indexes mU9Doors, so that list must already be filled by the mobile
        // path.
        intent.putExtra(TcService.KEY_IS_CALL_OUT, true);
        intent.putExtra(TcService.KEY_CALL_CLIENT, mU9Doors.get(position).getEQ_TalkName());
    }
}
