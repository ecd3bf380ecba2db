/*
 * Binds FavoriteFragment's view fields. The constructor finds five views in the inflated layout by
 * id and assigns them, cast to the expected types, to the fragment's fields; unbind sets those
 * fields back to null. Utils.findRequiredViewAsType throws when a view is missing, naming the
 * field in the message.
 */
package com.quavadex.cool.neno;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vidstatus.videostatusmaker.R;

public class FavoriteFragment_ViewBinding implements Unbinder {
  private FavoriteFragment target;

  public FavoriteFragment_ViewBinding(FavoriteFragment target, View source) {
    this.target = target;

    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
    target.fbBtn = Utils.findRequiredViewAsType(source, R.id.fb_btn, "field 'fbBtn'", FloatingActionButton.class);
    target.rlView = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
    target.imgError = Utils.findRequiredViewAsType(source, R.id.img_Error, "field 'imgError'", ImageView.class);
    target.llErrorInfo = Utils.findRequiredViewAsType(source, R.id.ll_errorInfo, "field 'llErrorInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FavoriteFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws; each binding must be
    // unbound exactly once, as onDestroyView does.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVideo = null;
    target.fbBtn = null;
    target.rlView = null;
    target.imgError = null;
    target.llErrorInfo = null;
  }
}
