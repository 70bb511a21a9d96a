/*
 * Client for the door system's private server built with Retrofit on the shared OkHttp client.
 * initPri (or toLogin, which calls it) builds the service from the url; every other call goes
 * through getService, which throws a TcException until then. Most methods return a RequestCall
 * that the caller enqueues, but getSubSystemConfig runs synchronously and forwards the config to
 * CloudCallService.
 */
package com.brirolor.mobileapi.base;

import android.text.TextUtils;

import com.brirolor.call.CloudCallService;
import com.brirolor.http.HttpClient;
import com.brirolor.http.RequestCall;
import com.brirolor.http.ResultList;
import com.brirolor.http.ResultObj;
import com.brirolor.http.TcException;
import com.brirolor.mobileapi.pri.HouseAndRoom;
import com.brirolor.mobileapi.pri.MyCommunity;
import com.brirolor.mobileapi.pri.SubSystemModel;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The door system's own ("private") server: login, sub-systems, their config and the user's
 * communities. {@link #toLogin} (or {@link #initPri}) sets its url; the other calls throw until then.
 */
public class PrivateApi {

    /**
     * Retrofit endpoint description; paths without a leading slash resolve below the base url's
     * path.
     */
    interface PrivateService {
        @FormUrlEncoded
        @POST("api/pri/login")
        Call<ResultObj<HouseAndRoom>> login(@Field("Account") String account, @Field("Pwd") String pwd,
                                            @Field("ClientType") int clientType);

        @GET("api/pri/subsystems")
        Call<ResultList<SubSystemModel>> getSubSystemList();

        @GET("api/pri/subsystem/config")
        Call<ResultObj<JsonObject>> getSubSystemConfig(@Query("Token") String token, @Query("Type") int type);

        @GET("api/pri/communities")
        Call<ResultList<MyCommunity>> getUserCommunities(@Query("Token") String token);
    }

    /**
     * Shared by every call and replaced on each initPri, so a later login with another url
     * redirects all following requests.
     */
    private static PrivateService service;

    public static void initPri(String priUrl) {
        if (TextUtils.isEmpty(priUrl)) {
            throw new TcException(0, "PrivateUrl is null!");
        }
        service = new Retrofit.Builder()
                .baseUrl(priUrl.endsWith("/") ? priUrl : priUrl + "/")
                .client(HttpClient.get())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(PrivateService.class);
    }

    private static PrivateService getService() {
        if (service == null) {
            throw new TcException(0, "PrivateUrl is null!");
        }
        return service;
    }

    public static RequestCall<ResultObj<HouseAndRoom>> toLogin(String account, String pwd, int clientType, String priUrl) {
        // Rebuilds the service on each login, so a TcException here (empty url) leaves the
        // previous service in place.
        initPri(priUrl);
        return new RequestCall<>(getService().login(account, pwd, clientType));
    }

    public static RequestCall<ResultList<SubSystemModel>> getSubSystemList() {
        return new RequestCall<>(getService().getSubSystemList());
    }

    public static RequestCall<ResultList<MyCommunity>> getUserCommunities(String token) {
        return new RequestCall<>(getService().getUserCommunities(token));
    }

    /**
     * Fetches the config of a sub-system (type 0: the cloud-call account) and hands it to
     * CloudCallService. Blocks: call it off the main thread.
     *
     * @return true when the config was got
     */
    public static boolean getSubSystemConfig(String token, int type) {
        try {
            // execute blocks the calling thread; body is null for non-2xx answers or an unreadable
            // body.
            ResultObj<JsonObject> result = getService().getSubSystemConfig(token, type).execute().body();
            // A missing body, State false or missing Data all count as not got.
            if (result == null || !result.isState() || result.getData() == null) {
                return false;
            }
            // The config object is handed on as JSON text.
            CloudCallService.initConfig(result.getData().toString());
            return true;
        } catch (java.io.IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
