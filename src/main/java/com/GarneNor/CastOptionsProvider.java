/*
 * Supplies the Cast framework's configuration: the receiver application id from the app_id string
 * resource, plus media options that send both the media notification and the expanded controller
 * to ExpandedControlsActivity. No extra session providers are offered.
 */
package com.GarneNor;

import android.content.Context;

import com.GarneNor.activities.HomeScreen;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.List;

public class CastOptionsProvider implements OptionsProvider {
    @Override
    public CastOptions getCastOptions(Context context) {
        NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setTargetActivityClassName(HomeScreen.class.getName())
                .build();
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .build();
        notificationOptions = new NotificationOptions.Builder()
                .setTargetActivityClassName(ExpandedControlsActivity.class.getName())
                .build();
        // These media options, where tapping the notification or opening the expanded controller
        // leads to ExpandedControlsActivity, are the ones passed into the returned CastOptions.
        mediaOptions = new CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(ExpandedControlsActivity.class.getName())
                .build();
        // The receiver id is read from resources on every call, so the Context must be able to
        // resolve R.string.app_id.
        return new CastOptions.Builder()
                .setReceiverApplicationId(context.getString(R.string.app_id))
                .setCastMediaOptions(mediaOptions)
                .build();
    }
    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // Offers no extra session providers.
        return null;
    }
}
