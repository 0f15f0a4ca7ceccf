/*
 * OkHttp interceptor that unwraps responses sent as dot-separated tokens. It reads the whole body,
 * and when the body splits into more than two parts on dots and is not enclosed in braces, it
 * base64url-decodes the second part as UTF-8 and reparses it as JSON. The response is then rebuilt
 * around the resulting string, so that Retrofit's converters receive the decoded JSON.
 */
package com.GarneNor.data.remote;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DecryptionInterceptor implements Interceptor {

    private static final String TAG = "OkHttp TAG ---> " + DecryptionInterceptor.class.getSimpleName();
    private static final boolean DEBUG = true;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Sends the request first; all of the work here is done on the response.
        Response response = chain.proceed(request);
        String bodyString = response.toString();
        ResponseBody responseBody = response.body();
        boolean isEncrypted = false;
        if (responseBody != null) {
            // string() reads the body stream to its end, so the response must be rebuilt with a
            // new body below instead of being returned as it is.
            bodyString = Objects.requireNonNull(response.body()).string();
            // A token-shaped body (header.payload.signature) carries the JSON in its payload part
            isEncrypted = bodyString.split("\\.").length > 2 && !bodyString.startsWith("{") && !bodyString.endsWith("}");
            // For a body a.b.c the split gives three parts and neither brace check applies, so b
            // is decoded; a body such as {"v":"1.2.3"} starts with { and is left alone.
            if (isEncrypted) {
                try {
                    String[] split = bodyString.split("\\.");
                    String base64EncodedBody = split[1];
                    // Base64.URL_SAFE accepts the - and _ characters of the base64url alphabet;
                    // passing the text through JSONObject checks that the payload is a JSON object
                    // and re-serialises it.
                    bodyString = new JSONObject(new String(Base64.decode(base64EncodedBody, Base64.URL_SAFE), StandardCharsets.UTF_8)).toString();
                } catch (JSONException | IllegalArgumentException e) {
                    // Not a token after all (e.g. text with decimals or an address): its text
                    // passes on unchanged.
                    e.printStackTrace();
                }
            }
        }
        Response.Builder builder = response.newBuilder();
        // A decoded body is labelled application/json; otherwise the original content type is
        // kept.
        builder.body(ResponseBody.create(bodyString, isEncrypted ? MediaType.parse("application/json") : Objects.requireNonNull(response.body()).contentType()));
        return builder.build();
    }

}
