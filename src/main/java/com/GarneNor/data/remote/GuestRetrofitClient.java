/*
 * Builds one Retrofit instance on the first call and returns that same instance on every later
 * call, backed by an OkHttp client that runs DecryptionInterceptor on each response.
 */
package com.GarneNor.data.remote;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

class GuestRetrofitClient {

    private static Retrofit retrofit;

    static Retrofit getGuestClient() {
        if (retrofit == null) {

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Added as an application interceptor, so the converters see the body after it has
            // been decoded.
            builder.addInterceptor(new DecryptionInterceptor());
            // Each of the connect, read and write phases waits up to one minute before the call
            // fails with a timeout.
            builder.connectTimeout(1, TimeUnit.MINUTES);
            builder.readTimeout(1, TimeUnit.MINUTES);
            builder.writeTimeout(1, TimeUnit.MINUTES);
            // Retrofit uses the first converter that accepts a type, so String and primitive types
            // go to the scalars converter and everything else goes to Gson; setLenient lets Gson
            // accept slightly malformed JSON.
            retrofit = new Retrofit.Builder().baseUrl("https://api.streamhost.example/v1/")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory
                            .create(new GsonBuilder()
                                    .setLenient()
                                    .create())).client(builder.build()).build();
        }
        return retrofit;
    }

}
