/*
 * Holds the Retrofit service for smart-entry unlock requests. init builds the service on the
 * shared OkHttp client from the url, and getService hands it out, throwing a TcException until
 * init has succeeded.
 */
package com.brirolor.smartentry.api;

import android.text.TextUtils;

import com.brirolor.http.HttpClient;
import com.brirolor.http.TcException;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @desc 智能门禁urlApi实例
 */

public class SmartEntryUnlockApi {
    /**
     * Static, so re-running init replaces the url and service for all callers.
     */
    private static String baseUrl;

    private static SmartEntryService service;

    protected static SmartEntryUnlockApi getInstance() {
        return SmartEntryUnlockApi.SingletonHolder.instance;
    }

    /**
     * Holder class: the instance is created on first getInstance, with thread safety from class
     * initialisation.
     */
    private static final class SingletonHolder {
        private static SmartEntryUnlockApi instance = new SmartEntryUnlockApi();
    }

    /**
     * Must run before getService; a null or empty url throws instead of leaving a half-built
     * service.
     */
    protected void init(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new TcException(0, "SmartEntryUrl is null!");
        }
        baseUrl = url.endsWith("/") ? url : url + "/";
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(HttpClient.get())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SmartEntryService.class);
    }

    /**
     * Throws until init has succeeded at least once.
     */
    SmartEntryService getService() {
        if (service == null) {
            throw new TcException(0, "SmartEntryService is null!");
        }
        return service;
    }
}
