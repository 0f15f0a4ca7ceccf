/*
 * Binds a PlayerView and a root RelativeLayout from SplashScreen's layout into its playerView and
 * container fields, with no event listeners. unbind() nulls both fields and throws if it is called
 * again.
 */
package com.GarneNor.activities;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.GarneNor.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class SplashScreen_ViewBinding implements Unbinder {
  private SplashScreen target;

  public SplashScreen_ViewBinding(SplashScreen target) {
    // Looks the views up under the window's decor view, so the content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SplashScreen_ViewBinding(SplashScreen target, View source) {
    this.target = target;

    target.playerView = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'playerView'", PlayerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'container'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SplashScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.container = null;
  }
}
