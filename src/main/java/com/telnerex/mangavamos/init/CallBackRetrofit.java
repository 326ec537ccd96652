package com.telnerex.mangavamos.init;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app, on Constrain.URL with Gson. Callbacks of enqueue() are
 * posted to the main thread, so they may touch views.
 */
public class CallBackRetrofit {
    private static APIService apiService;

    public static synchronized APIService apiService() {
        if (apiService == null) {
            apiService = new Retrofit.Builder()
                    .baseUrl(Constrain.URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(runnable -> new Handler(Looper.getMainLooper()).post(runnable))
                    .build()
                    .create(APIService.class);
        }
        return apiService;
    }
}
