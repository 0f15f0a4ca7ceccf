/*
 * Checks DecryptionInterceptor on its own, under the plain Application, so the app's start-up
 * doesn't run. fetch puts the interceptor in front of a last interceptor that never calls proceed
 * and answers 200 with the given body, so no network is used. A body made of three dot-separated
 * parts comes out as its decoded middle part. JSON and ordinary text that contain dots pass
 * through unchanged.
 */
package com.GarneNor.data.remote;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DecryptionInterceptorTest {

    /** A client whose network is a last interceptor answering with the given body. */
    private static String fetch(String body) throws Exception {
        // Interceptors run in the order they are added, so the decryption sees the canned response
        // on its way back.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new DecryptionInterceptor())
                .addInterceptor(chain -> new Response.Builder().request(chain.request())
                        .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(body, MediaType.parse("text/plain"))).build())
                .build();
        // try-with-resources closes the response once its body has been read.
        try (Response response = client.newCall(new Request.Builder().url("https://api.streamhost.example/v1/x").build()).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void tokenShapedBodyComesOutAsItsPayloadAndJsonStaysAsItIs() throws Exception {
        // The middle part is URL-safe, unwrapped and unpadded, as token payloads are.
        String payload = Base64.encodeToString("{\"success\":true,\"data\":[1]}".getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        assertEquals("{\"success\":true,\"data\":[1]}", fetch("eyJhbGciOiJIUzI1NiJ9." + payload + ".c2ln"));
        // Dots inside a JSON string value don't make the body look like a token.
        assertEquals("{\"a\":\"b.c.d\"}", fetch("{\"a\":\"b.c.d\"}"));
    }

    /** Text with two or more dots that is no token, such as a version number, comes out as it is. */
    @Test
    public void dottedTextThatIsNoTokenStaysAsItIs() throws Exception {
        assertEquals("Version 1.2.3", fetch("Version 1.2.3"));
    }
}
