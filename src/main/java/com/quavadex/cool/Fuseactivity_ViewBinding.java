/*
 * Binds a Fuseactivity layout's views to the activity's fields and routes clicks on four of them
 * to onViewClicked, implementing ButterKnife's Unbinder. The constructor looks up every view by id
 * in source, and ButterKnife's Utils throws if a view is missing or has the wrong type. unbind()
 * reverses the binding and may be called only once.
 */
package com.quavadex.cool;

import android.view.View;
import android.widget.EditText;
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

/**
 * Assigns Fuseactivity's view fields and click listeners from the layout. unbind() undoes both.
 */
public class Fuseactivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity. unbind() uses null here as the mark that unbinding has already
     * happened.
     */
    private Fuseactivity target;
    /**
     * These views are kept only so unbind() can remove their click listeners; views without a
     * handler need no reference here.
     */
    private View imgBackView;
    private View etSearchView;
    private View imgCancelView;
    private View txtErrorActionView;

    public Fuseactivity_ViewBinding(Fuseactivity target, View source) {
        this.target = target;

        View view;
        // Views that have a click handler are also kept in fields, so unbind() can detach their
        // listeners.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // DebouncingOnClickListener ignores a click that follows another in quick succession, so a
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // target here is the constructor parameter, not the field, so clearing the field
                // does not affect this listener; unbind() removes the listener instead.
                target.onViewClicked(clickedView);
            }
        });
        // et_search gets a click listener too, even though onViewClicked has no case for its id.
        view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
        etSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_cancel, "field 'imgCancel' and method 'onViewClicked'");
        target.imgCancel = Utils.castView(view, R.id.img_cancel, "field 'imgCancel'", ImageView.class);
        imgCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views without a click handler are only looked up and cast. The description string names
        // the field in the error raised for a missing or mistyped view.
        target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
        target.rlView = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
        target.imgError = Utils.findRequiredViewAsType(source, R.id.img_Error, "field 'imgError'", ImageView.class);
        target.txtErrorTitle = Utils.findRequiredViewAsType(source, R.id.txt_errorTitle, "field 'txtErrorTitle'", TextView.class);
        target.txtErrorInfo = Utils.findRequiredViewAsType(source, R.id.txt_errorInfo, "field 'txtErrorInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_errorAction, "field 'txtErrorAction' and method 'onViewClicked'");
        target.txtErrorAction = Utils.castView(view, R.id.txt_errorAction, "field 'txtErrorAction'", TextView.class);
        txtErrorActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llErrorInfo = Utils.findRequiredViewAsType(source, R.id.ll_errorInfo, "field 'llErrorInfo'", LinearLayout.class);
        target.fbBtn = Utils.findRequiredViewAsType(source, R.id.fb_btn, "field 'fbBtn'", FloatingActionButton.class);
        target.aviLoader = Utils.findRequiredViewAsType(source, R.id.avi_loader, "field 'aviLoader'", LottieAnimationView.class);
        target.swipetorefresh = Utils.findRequiredViewAsType(source, R.id.swipetorefresh, "field 'swipetorefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local first so the field can be cleared before the views are
        // released.
        Fuseactivity _target = target;
        // unbind() may run only once. The first call clears target, so a second call throws.
        if (_target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // After this, any Fuseactivity code that touches these fields sees null.
        _target.imgBack = null;
        _target.etSearch = null;
        _target.imgCancel = null;
        _target.rvVideo = null;
        _target.rlView = null;
        _target.imgError = null;
        _target.txtErrorTitle = null;
        _target.txtErrorInfo = null;
        _target.txtErrorAction = null;
        _target.llErrorInfo = null;
        _target.fbBtn = null;
        _target.aviLoader = null;
        _target.swipetorefresh = null;

        // Removing the listeners stops these views from calling back into the activity once the
        // binding is gone.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        etSearchView.setOnClickListener(null);
        etSearchView = null;
        imgCancelView.setOnClickListener(null);
        imgCancelView = null;
        txtErrorActionView.setOnClickListener(null);
        txtErrorActionView = null;
    }
}
