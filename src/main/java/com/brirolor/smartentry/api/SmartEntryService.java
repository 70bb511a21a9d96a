package com.brirolor.smartentry.api;

import com.brirolor.http.ResultObj;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Smart-entry server: door operations.
 */
public interface SmartEntryService {
    /** Opens a u9 door; Data is true when it opened. */
    @FormUrlEncoded
    @POST("unlock")
    Call<ResultObj<Boolean>> unlock(@Field("Token") String token, @Field("EQ_AutoID") String autoId,
                                    @Field("EQ_Num") String num, @Field("HouseID") String houseId);
}
