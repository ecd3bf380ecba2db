/*
 * Wires a Houseactivity to its layout: the constructor finds the back image, title text, toolbar,
 * player view and progress frame under the root view, stores each in the activity's field, and
 * sends taps on the back image to the activity's onViewClicked; unbind clears those fields and
 * removes the listener.
 */
package com.quavadex.cool;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.vidstatus.videostatusmaker.R;

public class Houseactivity_ViewBinding implements Unbinder {
  private Houseactivity target;

  /**
   * Kept apart from the activity's field so unbind can still remove the click listener after it
   * has nulled ivBack.
   */
  private View ivBackView;

  public Houseactivity_ViewBinding(final Houseactivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", PlayerView.class);
    target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'flProgress'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    Houseactivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.txtTitle = null;
    target.toolbar = null;
    target.playerView = null;
    target.flProgress = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
