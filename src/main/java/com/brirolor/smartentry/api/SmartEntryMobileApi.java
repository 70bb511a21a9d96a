/*
 * Keeps one process-wide Retrofit service for the mobile endpoints. init normalises the URL and
 * builds the service into static fields shared by every caller. getService throws a TcException
 * until init has succeeded.
 */
package com.brirolor.smartentry.api;

import android.text.TextUtils;

import com.brirolor.http.HttpClient;
import com.brirolor.http.TcException;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SmartEntryMobileApi {
    private static String baseUrl;

    private static SmartEntryMobileService service;

    protected static SmartEntryMobileApi getInstance() {
        return SmartEntryMobileApi.SingletonHolder.instance;
    }

    private static final class SingletonHolder {
        private static SmartEntryMobileApi instance = new SmartEntryMobileApi();
    }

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
                .create(SmartEntryMobileService.class);
    }

    SmartEntryMobileService getService() {
        if (service == null) {
            throw new TcException(0, "SmartEntryService is null!");
        }
        return service;
    }
}
