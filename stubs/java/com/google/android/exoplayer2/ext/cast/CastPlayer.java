/*
 * Stand-in for the ExoPlayer cast extension's CastPlayer, which no registry serves (see the build
 * notes). The app only declares a field of this type, so the declaration is all there is.
 */
package com.google.android.exoplayer2.ext.cast;

public final class CastPlayer {

    private CastPlayer() {
    }

}
