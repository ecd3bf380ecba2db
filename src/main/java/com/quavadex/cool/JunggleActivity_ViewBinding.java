/*
 * ButterKnife binding for JunggleActivity. The constructor looks up the animation, title text,
 * main layout, donut progress and percent text by id and stores them in the activity's fields; a
 * required view that is absent makes the lookup throw. unbind sets the same five fields back to
 * null.
 */
package com.quavadex.cool;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.vidstatus.videostatusmaker.R;

public class JunggleActivity_ViewBinding implements Unbinder {
  private JunggleActivity target;

  public JunggleActivity_ViewBinding(JunggleActivity target, View source) {
    this.target = target;

    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.txtTitProcess = Utils.findRequiredViewAsType(source, R.id.txt_titProcess, "field 'txtTitProcess'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.cvProgress = Utils.findRequiredViewAsType(source, R.id.cv_progress, "field 'cvProgress'", DonutProgress.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'txtProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    JunggleActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animationView = null;
    target.txtTitProcess = null;
    target.llMain = null;
    target.cvProgress = null;
    target.txtProgress = null;
  }
}
