/*
 * Walks the app's screens the way a launch from the home screen would, and saves a picture of each
 * one. It starts ApiServer, builds the activity named by the package's launch intent, and waits
 * until that activity starts another one or finishes. It then draws the activity's decor view into
 * a PNG and repeats with the intent it started. The walk ends when no activity was started, or
 * after ten screens. Each file is named from the screen's index and class, so screen 2 of class X
 * is saved as 2-X.png.
 */
package com.GarneNor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import apistub.ApiServer;

/**
 * The app's start command (README): starts the API stand-in, lets Robolectric create the
 * Application and the manifest's launcher activity, follows each activity it opens, and saves
 * a PNG of every screen it reaches under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        ApiServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // This is null when the manifest has no launcher activity, and then the loop below never
        // runs.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        File dir = new File("target/screens");
        // The return value is ignored, so a directory left by an earlier run is reused.
        dir.mkdirs();
        // The cap of ten stops the walk from running forever when screens keep starting each
        // other.
        for (int screen = 1; intent != null && screen <= 10; screen++) {
            // The intent's class is loaded by name, and asSubclass throws if it is not an
            // Activity. setup() runs create, start, resume and makes the window visible.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            Intent next;
            // Each settle advances about 1 s of looper clock and 1 s of real time, so with 20
            // rounds a screen waits about 20 s at most. The wait ends early once the screen starts
            // an activity or finishes.
            for (int wait = 0; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null
                    && !activity.isFinishing() && wait < 20; wait++) {
                settle();
            }
            // One more settle lets content that arrived with the last callback reach the screen
            // before it is drawn.
            settle();
            File png = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
            save(activity.getWindow().getDecorView(), png);
            System.out.println("Screen " + screen + ": " + activity.getClass().getSimpleName() + " -> " + png);
            intent = next;
        }
    }

    /** Lets the app's network calls come back and their callbacks run on the main looper. */
    private static void settle() throws InterruptedException {
        // Ten rounds of 100 ms give background threads real time to deliver their replies. idleFor
        // moves the looper clock forward so the posted callbacks and delayed tasks run.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static void save(View view, File png) throws Exception {
        // createBitmap throws on a zero width or height, which a view that was never laid out has,
        // so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality argument is ignored because PNG is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
