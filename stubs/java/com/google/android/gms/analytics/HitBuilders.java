/*
 * Stand-in for com.google.android.gms:play-services-analytics (HitBuilders), which no registry
 * serves in a form that runs here (see GoogleAnalytics). Written from the app's call only:
 * new HitBuilders.ScreenViewBuilder().build(), a screen-view hit as a map of parameters.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static final String HIT_TYPE = "hitType";

    public static class ScreenViewBuilder {

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>();
            hit.put(HIT_TYPE, "screenview");
            return hit;
        }

    }

}
