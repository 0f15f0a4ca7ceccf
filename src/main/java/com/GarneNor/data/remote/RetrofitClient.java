package com.GarneNor.data.remote;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit instances for the app's calls. Every request gets its Authorization header from
 * HeaderInterceptor (the user token once signed in, the guest token before) and every response
 * goes through DecryptionInterceptor, as in GuestRetrofitClient. The header is chosen per request,
 * so one instance serves both states.
 */
class RetrofitClient {

    private static Retrofit retrofit;
    private static Retrofit prePlayRetrofit;

    static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = build("https://api.streamhost.example/v1/");
        }
        return retrofit;
    }

    /**
     * The same client on the given base URL; rebuilt only when the base URL changes.
     */
    static Retrofit getPrePlayClient(String baseUrl) {
        if (prePlayRetrofit == null || !prePlayRetrofit.baseUrl().toString().equals(baseUrl)) {
            prePlayRetrofit = build(baseUrl);
        }
        return prePlayRetrofit;
    }

    /**
     * Converter factories are tried in order: Scalars takes String and primitive bodies as plain
     * text, and every other type goes to lenient Gson.
     */
    private static Retrofit build(String baseUrl) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order added for requests, so a response reaches
        // DecryptionInterceptor before HeaderInterceptor.
        builder.addInterceptor(new HeaderInterceptor());
        builder.addInterceptor(new DecryptionInterceptor());
        // Connect, read and write each get one minute.
        builder.connectTimeout(1, TimeUnit.MINUTES);
        builder.readTimeout(1, TimeUnit.MINUTES);
        builder.writeTimeout(1, TimeUnit.MINUTES);
        // Callbacks touch the screens, so they run on the main thread on any VM.
        return new Retrofit.Builder().baseUrl(baseUrl)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory
                        .create(new GsonBuilder()
                                .setLenient()
                                .create())).client(builder.build()).build();
    }

}
