/*
 * Checks both ways the splash screen reaches HomeScreen: with a guest token already stored it
 * finishes at once, and without one it fetches a token first and then passes the launching
 * intent's extras on.
 */
package com.GarneNor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Base64;

import com.GarneNor.AppTestCase;
import com.GarneNor.util.Prefs;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashScreenTest extends AppTestCase {

    @Test
    public void opensHomeWithAGuestTokenAndTheNotificationsExtras() throws Exception {
        // A stored guest token: straight on to HomeScreen.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertTrue(splash.isFinishing());
        assertEquals(HomeScreen.class.getName(), nextStarted().getComponent().getClassName());

        // First start, from a notification: the token is fetched, then HomeScreen gets the extras.
        Prefs.getPrefInstance().remove(context, "guest_token");
        // The "title" extra plays the part of a notification payload that must reach HomeScreen.
        SplashScreen first = Robolectric.buildActivity(SplashScreen.class,
                new Intent(context, SplashScreen.class).putExtra("title", "New episode")).setup().get();
        // The token fetch is asynchronous, so the screen finishes only after its answer.
        waitUntil(first::isFinishing);
        Intent home = nextStarted();
        assertEquals(HomeScreen.class.getName(), home.getComponent().getClassName());
        assertEquals("New episode", home.getStringExtra("title"));
        String token = Prefs.getPrefInstance().getValue(context, "guest_token", "");
        // The token has three dot-separated parts; the middle one, URL-safe Base64, decodes to the
        // JSON payload whose "type" must be guest.
        JSONObject payload = new JSONObject(new String(Base64.decode(token.split("\\.")[1], Base64.URL_SAFE)));
        assertEquals("guest", payload.getString("type"));
    }
}
