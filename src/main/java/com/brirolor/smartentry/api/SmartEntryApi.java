package com.brirolor.smartentry.api;

import com.brirolor.http.RequestCall;
import com.brirolor.http.ResultList;
import com.brirolor.http.ResultObj;
import com.brirolor.smartentry.entity.Equipment_2k3k;
import com.brirolor.smartentry.entity.Equipment_Mobile;

/**
 * Static entry to the smart-entry services: {@link #init} sets the smart-entry url,
 * {@link #init2k3k} the door-system address the 2k3k services run on.
 */
public class SmartEntryApi {

    public static void init(String url) {
        SmartEntryUnlockApi.getInstance().init(url);
        SmartEntryMobileApi.getInstance().init(url);
    }

    /** The 2k3k api adds its own port, so the port of the door-system url is left off. */
    public static void init2k3k(String priUrl) {
        SmartEntry2k3kApi.getInstance().init(priUrl == null ? null : priUrl.replaceFirst(":\\d+/?$", ""));
    }

    public static RequestCall<ResultList<Equipment_Mobile>> getEquipmentList(String token) {
        return new RequestCall<>(SmartEntryMobileApi.getInstance().getService().getEquipmentList(token));
    }

    public static RequestCall<ResultObj<Boolean>> toUnlock(String token, String autoId, String num, String houseId) {
        return new RequestCall<>(SmartEntryUnlockApi.getInstance().getService().unlock(token, autoId, num, houseId));
    }

    public static RequestCall<ResultList<Equipment_2k3k>> get2k3kEquipments(String token, String communityId) {
        return new RequestCall<>(SmartEntry2k3kApi.getInstance().getService().getEquipments(token, communityId));
    }

    public static RequestCall<ResultObj<Boolean>> toUnlock2k3k(String token, String communityId, String doorId) {
        return new RequestCall<>(SmartEntry2k3kApi.getInstance().getService().unlock(token, communityId, doorId));
    }
}
