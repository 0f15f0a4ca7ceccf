package com.GarneNor;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

/**
 * Full-screen controller for a Cast session, named by CastOptionsProvider as both the expanded
 * controller and the media notification's target. The framework class provides the whole screen.
 */
public class ExpandedControlsActivity extends ExpandedControllerActivity {
}
