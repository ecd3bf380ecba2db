/*
 * Binds HomeFragment's view fields and its retry click. The constructor finds each view in the
 * inflated layout by id and assigns it, cast to its type, to the fragment's fields, and attaches a
 * click listener on the error panel's action text that calls onViewClicked. unbind clears every
 * field, removes that listener and drops the held view, so it can run once per binding.
 */
package com.quavadex.cool.neno;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vidstatus.videostatusmaker.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Held only so unbind can take the click listener back off the action text.
   */
  private View actionView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.rvCate = Utils.findRequiredViewAsType(source, R.id.rv_cate, "field 'rvCate'", RecyclerView.class);
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
    target.fbBtn = Utils.findRequiredViewAsType(source, R.id.fb_btn, "field 'fbBtn'", FloatingActionButton.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", RelativeLayout.class);
    target.imgError = Utils.findRequiredViewAsType(source, R.id.img_Error, "field 'imgError'", ImageView.class);
    target.txtErrorTitle = Utils.findRequiredViewAsType(source, R.id.txt_errorTitle, "field 'txtErrorTitle'", TextView.class);
    target.txtErrorInfo = Utils.findRequiredViewAsType(source, R.id.txt_errorInfo, "field 'txtErrorInfo'", TextView.class);
    View errorActionView;
    // The action text is looked up once and used both for the txtErrorAction field and for the
    // click listener that calls onViewClicked.
    errorActionView = Utils.findRequiredView(source, R.id.txt_errorAction, "field 'txtErrorAction' and method 'onViewClicked'");
    target.txtErrorAction = Utils.castView(errorActionView, R.id.txt_errorAction, "field 'txtErrorAction'", TextView.class);
    actionView = errorActionView;
    // DebouncingOnClickListener ignores a second tap that arrives while the first is still being
    // handled, so one tap starts one onViewClicked, which retries loadIfOnline.
    errorActionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llErrorInfo = Utils.findRequiredViewAsType(source, R.id.ll_errorInfo, "field 'llErrorInfo'", LinearLayout.class);
    target.aviLoader = Utils.findRequiredViewAsType(source, R.id.avi_loader, "field 'aviLoader'", LottieAnimationView.class);
    target.swipetorefresh = Utils.findRequiredViewAsType(source, R.id.swipetorefresh, "field 'swipetorefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws IllegalStateException
    // rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCate = null;
    target.rvVideo = null;
    target.fbBtn = null;
    target.llData = null;
    target.imgError = null;
    target.txtErrorTitle = null;
    target.txtErrorInfo = null;
    target.txtErrorAction = null;
    target.llErrorInfo = null;
    target.aviLoader = null;
    target.swipetorefresh = null;

    // The listener refers to the fragment, so it is removed here along with the fields rather than
    // left on the view.
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
