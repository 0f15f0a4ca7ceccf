/*
 * Binds VideoPlayer's countdown text, header, back image, StyledPlayerView and closed-caption
 * image into its fields, and routes debounced clicks on the back view to setBack(). The
 * constructor's lookups throw if an id is missing or of the wrong type. unbind() nulls the fields,
 * removes the back listener and may run only once.
 */
package com.GarneNor.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.GarneNor.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public class VideoPlayer_ViewBinding implements Unbinder {
  private VideoPlayer target;

  private View backViewRef;

  public VideoPlayer_ViewBinding(VideoPlayer target) {
    // The decor view is the lookup root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayer_ViewBinding(final VideoPlayer target, View source) {
    this.target = target;

    View view;
    target.countDown = Utils.findRequiredViewAsType(source, R.id.countDown, "field 'countDown'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    // The back view becomes both the back field and the setBack click source; backViewRef keeps
    // it so unbind() can remove the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'setBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBack();
      }
    });
    target.playerView = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'playerView'", StyledPlayerView.class);
    // Only the back view gets a listener here; closedCaption is bound as a field only.
    target.closedCaption = Utils.findRequiredViewAsType(source, R.id.imageview_closed_caption, "field 'closedCaption'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoPlayer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countDown = null;
    target.header = null;
    target.back = null;
    target.playerView = null;
    target.closedCaption = null;

    // Detaching the listener drops the back view's reference to the captured activity.
    backViewRef.setOnClickListener(null);
    backViewRef = null;
  }
}
