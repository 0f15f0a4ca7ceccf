/*
 * Stand-in for com.google.android.gms:play-services-analytics (Tracker), which no registry serves
 * in a form that runs here (see GoogleAnalytics). Written from the app's calls only:
 * setScreenName(String) and send(Map). Each hit sent is kept, with the screen name current at the
 * time under "screenName", and can be read back with getSentHits().
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    public static final String SCREEN_NAME = "screenName";

    private final List<Map<String, String>> sentHits = Collections.synchronizedList(new ArrayList<>());
    private volatile String screenName;

    Tracker() {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        if (screenName != null) {
            hit.put(SCREEN_NAME, screenName);
        }
        sentHits.add(Collections.unmodifiableMap(hit));
    }

    /** The hits sent so far, oldest first. */
    public List<Map<String, String>> getSentHits() {
        synchronized (sentHits) {
            return new ArrayList<>(sentHits);
        }
    }

}
