package com.weldavex.shoppingguide.network;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the API service for a host. The system property api.base.url, when set, replaces the host
 * that the caller names, so that runs and tests reach a local server.
 */
public final class ApiServiceFactory {

    public static final String BASE_URL_PROPERTY = "api.base.url";
    private static final Map<String, ApiService> SERVICES = new HashMap<>();

    private ApiServiceFactory() {
    }

    public static synchronized ApiService create(String url) {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, url);
        ApiService service = SERVICES.get(baseUrl);
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            SERVICES.put(baseUrl, service);
        }
        return service;
    }
}
