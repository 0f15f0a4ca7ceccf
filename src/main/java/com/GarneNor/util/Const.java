package com.GarneNor.util;

import com.GarneNor.activities.HomeScreen;

/**
 * Process-wide values shared between the home screen and its fragments.
 */
public class Const {

    // Set by HomeScreen when it is created.
    public static HomeScreen homeScreen;

    /**
     * Static, so a single value is shared by every screen until the process ends.
     */
    public static boolean isWebViewVisible;

}
