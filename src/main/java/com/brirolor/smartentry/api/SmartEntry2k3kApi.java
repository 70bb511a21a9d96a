/*
 * Keeps one process-wide Retrofit service for the 2k3k endpoints. The base URL and the service are
 * static, so each call to init replaces them for every caller. init must succeed with a non-empty
 * URL before getService, which throws a TcException while no service exists.
 */
package com.brirolor.smartentry.api;

import android.text.TextUtils;
import android.util.Log;

import com.brirolor.http.HttpClient;
import com.brirolor.http.TcException;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @desc 2k3k门禁url实例
 */

public class SmartEntry2k3kApi {
    private static String baseUrl;

    private static SmartEntry2k3kService service;

    protected static SmartEntry2k3kApi getInstance() {
        return SmartEntry2k3kApi.SingletonHolder.instance;
    }

    private static final class SingletonHolder {
        private static SmartEntry2k3kApi instance = new SmartEntry2k3kApi();
    }

    protected void init(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new TcException(0, "SmartEntry2k3kUrl is null!");
        }
        // port 4004 goes in front of the trailing slash
        baseUrl = url.endsWith("/") ? url.substring(0, url.length() - 1) + ":4004/" : url + ":4004/";
        Log.d("dev---", "init: " + baseUrl);
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(HttpClient.get())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SmartEntry2k3kService.class);
    }

    SmartEntry2k3kService getService() {
        if (service == null) {
            throw new TcException(0, "SmartEntry2k3kService is null!");
        }
        return service;
    }
}
