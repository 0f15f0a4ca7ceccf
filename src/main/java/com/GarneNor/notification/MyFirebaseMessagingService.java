/*
 * Turns incoming Firebase Cloud Messaging traffic into system notifications and stores each new
 * device token in Prefs under "fcm_id". A message's data payload and its notification payload are
 * each passed separately to showNotification. showNotification creates a channel on API 26 and
 * later, builds the notification, and blocks while Glide loads the optional image. It then posts
 * under the fixed id 1, so each new notification, including the second one from a message that
 * carries both payloads, replaces the one still shown.
 */
package com.GarneNor.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.GarneNor.R;
import com.GarneNor.activities.SplashScreen;
import com.GarneNor.util.Prefs;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.concurrent.ExecutionException;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(@NonNull String token) {
        // Firebase calls this when a token is issued or refreshed, so the stored "fcm_id" always
        // holds the latest token.
        Prefs.getPrefInstance().setValue(this, "fcm_id", token);
        Log.e("token ", "token " + token);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            // The keys "title", "body" and "image" are read as they are; a missing key gives null,
            // which showNotification turns into the app name for the title or a plain text style
            // for the image.
            showNotification(remoteMessage.getData().get("title"), remoteMessage.getData().get("body"), remoteMessage.getData().get("image"));
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // Without an image URL an empty string is passed, which sends showNotification down
            // the same text-only branch as a null image.
            if (remoteMessage.getNotification().getImageUrl() != null) {
                showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getImageUrl().toString());
            } else {
                showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), "");
            }
        }
    }

    private void showNotification(String title, String body, String image) {
        // The app name doubles as the channel id and name, so every call targets the same channel;
        // creating a channel whose id already exists does not make a second one.
        String NOTIFICATION_CHANNEL_ID = getString(R.string.app_name);
        NotificationCompat.Builder notificationBuilder;
        // Notification channels exist only from API 26; on older versions the builder ignores the
        // channel id and uses its priority instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance);
            mChannel.setShowBadge(false);
            notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            // The count is set to zero, and badges are already turned off for the channel.
            notificationBuilder.setNumber(0);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
        } else {
            notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        }

        // Open Activity when notification click
        Intent intent = new Intent(getApplicationContext(), SplashScreen.class);
        // With CLEAR_TOP and SINGLE_TOP, an open SplashScreen is brought forward and the
        // activities above it are removed, rather than a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
        notificationBuilder.setSmallIcon(R.drawable.logo_garnenor);
        // A null or empty title falls back to the app name, so the notification never shows
        // without a heading.
        if (title != null && !title.isEmpty()) {
            notificationBuilder.setContentTitle(title);
        } else {
            notificationBuilder.setContentTitle(getString(R.string.app_name));
        }

        // submit() followed by get() blocks until the bitmap has loaded; Firebase runs
        // onMessageReceived off the main thread, so this wait does not freeze the UI. If the load
        // fails, the body is shown as big text instead.
        if (image != null && !image.isEmpty()) {
            FutureTarget<Bitmap> futureTarget =
                    Glide.with(this)
                            .asBitmap()
                            .load(image)
                            .submit();
            Bitmap bitmap;
            try {
                bitmap = futureTarget.get();
                notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
            } catch (ExecutionException | InterruptedException e) {
                notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(body));
                e.printStackTrace();
            }
        } else {
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(body));
        }

        // The content text is the collapsed line; the style set above decides what the expanded
        // view shows.
        notificationBuilder.setContentText(body);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
        // setDefaults replaces the previous value rather than adding to it, so DEFAULT_ALL is the
        // setting that takes effect.
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
        notificationBuilder.setCategory(Notification.CATEGORY_MESSAGE);
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Reusing id 1 means each new notification replaces the last one instead of piling up.
            notificationManager.notify(1 /* ID of notification */, notificationBuilder.build());
        }
    }
}
