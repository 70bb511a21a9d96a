package com.brirolor.smartentry.api;

import com.brirolor.http.ResultList;
import com.brirolor.smartentry.entity.Equipment_Mobile;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Smart-entry server: what the phone lists.
 */
public interface SmartEntryMobileService {
    /** The u9 doors of the user's current community. */
    @GET("mobile/equipments")
    Call<ResultList<Equipment_Mobile>> getEquipmentList(@Query("Token") String token);
}
