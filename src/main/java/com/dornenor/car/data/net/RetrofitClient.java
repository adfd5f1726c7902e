/*
 * Builds one shared Retrofit and reads its base URL only at build time. getJsonRetrofit builds it
 * on first use, and initialize rebuilds it every time it is called.
 */
package com.dornenor.car.data.net;

import android.content.Context;

import com.dornenor.car.BuildConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the app's one Retrofit, with Gson replies and rx.Observable calls. The system property
 * car.domain points the app at its server; without it the app uses BuildConfig.DOMAIN_NAME.
 */
public class RetrofitClient {

    private static Retrofit sJsonRetrofit;

    /**
     * Replaces the instance, but services already created keep their old base URL.
     */
    public static void initialize(Context context) {
        sJsonRetrofit = new Retrofit.Builder()
                .baseUrl(getDomain())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static Retrofit getJsonRetrofit(Context context) {
        if (sJsonRetrofit == null) {
            initialize(context);
        }
        return sJsonRetrofit;
    }

    public static String getDomain() {
        // Retrofit rejects a base URL that does not end in '/', so both car.domain and DOMAIN_NAME
        // need the trailing slash.
        return System.getProperty("car.domain", BuildConfig.DOMAIN_NAME);
    }
}
