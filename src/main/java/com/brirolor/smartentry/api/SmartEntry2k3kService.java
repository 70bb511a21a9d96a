/*
 * Retrofit description of the 2k/3k door server: list a community's doors with a GET, open one
 * with a form-encoded POST.
 */
package com.brirolor.smartentry.api;

import com.brirolor.http.ResultList;
import com.brirolor.http.ResultObj;
import com.brirolor.smartentry.entity.Equipment_2k3k;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 2k/3k door server (the door-system host, port 4004).
 */
public interface SmartEntry2k3kService {
    /**
     * Token and CommunityID go as query parameters; the path has no leading slash, so it resolves
     * below the base url's path.
     */
    @GET("api/2k3k/equipments")
    Call<ResultList<Equipment_2k3k>> getEquipments(@Query("Token") String token, @Query("CommunityID") String communityId);

    /** Data is true when the door opened. */
    @FormUrlEncoded
    @POST("api/2k3k/unlock")
    Call<ResultObj<Boolean>> unlock(@Field("Token") String token, @Field("CommunityID") String communityId,
                                    @Field("ID") String doorId);
}
