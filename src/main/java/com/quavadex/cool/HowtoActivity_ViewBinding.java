/*
 * Wires a HowtoActivity to its home layout: the constructor finds each required view under the
 * root view and stores it in the matching activity field. For the five menu rows and the error
 * retry text it also attaches a debouncing listener that forwards the tap to onViewClicked. unbind
 * clears the activity's view fields, then removes those listeners and drops the saved views.
 */
package com.quavadex.cool;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vidstatus.videostatusmaker.R;

public class HowtoActivity_ViewBinding implements Unbinder {
  private HowtoActivity target;

  /**
   * Private copies of each clickable view, kept so unbind can remove their listeners after the
   * activity's fields are nulled; views without a handler need no copy.
   */
  private View llShareView;

  private View llAllappView;

  private View llRateView;

  private View llThemeView;

  private View llCreationView;

  private View txtErrorActionView;

  /**
   * findRequiredView throws when an id is missing from the layout, naming the field in its
   * message, so a renamed layout id fails at bind time rather than on first use; castView then
   * checks the view against the field's type.
   */
  public HowtoActivity_ViewBinding(final HowtoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareView = view;
    // Each listener forwards the clicked view itself, so onViewClicked tells the rows apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_allapp, "field 'llAllapp' and method 'onViewClicked'");
    target.llAllapp = Utils.castView(view, R.id.ll_allapp, "field 'llAllapp'", LinearLayout.class);
    llAllappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rate, "field 'llRate' and method 'onViewClicked'");
    target.llRate = Utils.castView(view, R.id.ll_rate, "field 'llRate'", LinearLayout.class);
    llRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llInfo gets no click handler. It is only shown or hidden by loadConfig and fetchConfig.
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_theme, "field 'llTheme' and method 'onViewClicked'");
    target.llTheme = Utils.castView(view, R.id.ll_theme, "field 'llTheme'", LinearLayout.class);
    llThemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_creation, "field 'llCreation' and method 'onViewClicked'");
    target.llCreation = Utils.castView(view, R.id.ll_creation, "field 'llCreation'", LinearLayout.class);
    llCreationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The error image and its two texts are bound for display only; of the error panel's views,
    // just txt_errorAction gets a click handler, which reruns loadConfig.
    target.imgError = Utils.findRequiredViewAsType(source, R.id.img_Error, "field 'imgError'", ImageView.class);
    target.txtErrorTitle = Utils.findRequiredViewAsType(source, R.id.txt_errorTitle, "field 'txtErrorTitle'", TextView.class);
    target.txtErrorInfo = Utils.findRequiredViewAsType(source, R.id.txt_errorInfo, "field 'txtErrorInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_errorAction, "field 'txtErrorAction' and method 'onViewClicked'");
    target.txtErrorAction = Utils.castView(view, R.id.txt_errorAction, "field 'txtErrorAction'", TextView.class);
    txtErrorActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three panels that loadConfig and the fetchConfig callback switch between: error, content
    // and progress.
    target.llErrorInfo = Utils.findRequiredViewAsType(source, R.id.ll_errorInfo, "field 'llErrorInfo'", LinearLayout.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HowtoActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llShare = null;
    target.llAllapp = null;
    target.llRate = null;
    target.llInfo = null;
    target.llTheme = null;
    target.llCreation = null;
    target.imgError = null;
    target.txtErrorTitle = null;
    target.txtErrorInfo = null;
    target.txtErrorAction = null;
    target.llErrorInfo = null;
    target.llView = null;
    target.llProgress = null;

    // Listeners are removed through the saved views, since the activity's fields were already
    // cleared above.
    llShareView.setOnClickListener(null);
    llShareView = null;
    llAllappView.setOnClickListener(null);
    llAllappView = null;
    llRateView.setOnClickListener(null);
    llRateView = null;
    llThemeView.setOnClickListener(null);
    llThemeView = null;
    llCreationView.setOnClickListener(null);
    llCreationView = null;
    txtErrorActionView.setOnClickListener(null);
    txtErrorActionView = null;
  }
}
