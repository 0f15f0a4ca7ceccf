/*
 * Checks MyFirebaseMessagingService under Robolectric. onNewToken stores the token in the fcm_id
 * preference. A data message with a title and body becomes a notification whose tap intent opens
 * SplashScreen. A later notification-style message that has a body and no title replaces it,
 * taking the app name as its title.
 */
package com.GarneNor.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.GarneNor.AppTestCase;
import com.GarneNor.R;
import com.GarneNor.activities.SplashScreen;
import com.GarneNor.util.Prefs;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

public class MyFirebaseMessagingServiceTest extends AppTestCase {

    /** A new token is stored; a data message, then a notification message with no title (the app
     * name stands in), show one notification that opens SplashScreen. */
    @Test
    public void storesTheTokenAndShowsMessagesThatOpenSplash() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onNewToken("fcm-token-1");
        // The token is read back through the same Prefs instance the service writes to.
        assertEquals("fcm-token-1", Prefs.getPrefInstance().getValue(context, "fcm_id", ""));

        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("title", "New season").addData("body", "Episode 1 is out").build());
        ShadowNotificationManager notifications = shadowOf(context.getSystemService(NotificationManager.class));
        // The notification is looked up by id 1. The second message reuses that id.
        Notification shown = notifications.getNotification(1);
        assertEquals("New season", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Episode 1 is out", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content PendingIntent's saved intent names SplashScreen as its component.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashScreen.class.getName(), open.getComponent().getClassName());

        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("gcm.n.e", "1").addData("gcm.n.body", "Live now").build());
        // The count stays at one because the second message replaced the first under id 1 rather
        // than adding a notification.
        assertEquals(1, notifications.size());
        shown = notifications.getNotification(1);
        assertEquals(context.getString(R.string.app_name), shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Live now", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
