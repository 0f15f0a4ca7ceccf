package com.GarneNor.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.GarneNor.AppTestCase;

import org.junit.Test;

public class HeaderInterceptorTest extends AppTestCase {

    /**
     * The stand-in answers any call with a valid Bearer token, and get_user_token with a user's
     * only: before sign-in the guest token goes, after it the user's.
     */
    @Test
    public void callsCarryTheGuestTokenBeforeSignInAndTheUserTokenAfter() throws Exception {
        assertTrue(APIUtils.getAPIService().get_navigation("{}").execute().isSuccessful());
        // The guest token is refused where a user token is needed, so a 401 here shows the guest
        // token was the one sent.
        assertEquals(401, APIUtils.getAPIService().get_user_token().execute().code());
        signIn();
        assertTrue(APIUtils.getAPIService().get_user_token().execute().body().getStatus());
    }
}
