/*
 * Adds a Bearer Authorization header to every outgoing OkHttp request, then passes the request
 * down the chain. It checks the login_access preference against the logged_in string resource. A
 * match sends the stored user token; anything else sends the guest token.
 */
package com.GarneNor.data.remote;

import com.GarneNor.R;
import com.GarneNor.application.GarneNor;
import com.GarneNor.util.Prefs;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @Description Based on Authorization type, this (HeaderInterceptor) will add the Authorization Header in each request.
 */

public class HeaderInterceptor implements Interceptor {
    private static final boolean DEBUG = true;
    private static final  String TAG = "TAG ---> " + HeaderInterceptor.class.getSimpleName();
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            // header() replaces any Authorization value already on the request rather than adding
            // a second one.
            if(Prefs.getPrefInstance().getValue(GarneNor.applicationContext,"login_access","").equals(GarneNor.applicationContext.getResources().getString(R.string.logged_in)))
                  request = request.newBuilder()
                    .header("Authorization", "Bearer " + Prefs.getPrefInstance().getValue(GarneNor.applicationContext, "token", ""))
                    .build();
            else
                request = request.newBuilder()
                        .header("Authorization", "Bearer " + Prefs.getPrefInstance().getValue(GarneNor.applicationContext, "guest_token", ""))
                        .build();
            } catch (Exception e){
            e.printStackTrace();
        }

        return chain.proceed(request);
    }
}
