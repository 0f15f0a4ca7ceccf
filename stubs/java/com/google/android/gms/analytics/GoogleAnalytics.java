/*
 * Stand-in for com.google.android.gms:play-services-analytics (GoogleAnalytics): the served
 * versions need play-services-analytics-impl, which no registry serves, or fail at run time
 * against the newer play-services-basement (see the build notes). Written from the app's calls
 * only: getInstance(Context) and newTracker(int). Nothing is sent anywhere; each Tracker keeps
 * the hits it was given.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** @param configResId the tracker's configuration (an xml resource); not read by this stand-in */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }

}
