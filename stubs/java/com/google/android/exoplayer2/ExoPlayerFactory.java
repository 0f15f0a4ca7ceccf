/*
 * Stand-in for com.google.android.exoplayer2.ExoPlayerFactory, which is gone from the served
 * ExoPlayer 2.14.2 (no registry serves a version that has it together with the rest of the app's
 * calls). It hands on to the real SimpleExoPlayer.Builder.
 */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        return new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build();
    }

}
