/*
 * Connects Alphaactivity's view fields to the views under a given root and routes clicks to its
 * onViewClicked. The constructor looks up each id through ButterKnife's Utils, which throws when
 * an id is absent or its view has the wrong type, quoting the description string. Clickable views
 * also get a DebouncingOnClickListener and are kept in a viewN field, while the rest are only
 * assigned. unbind() reverses this in the same order: it nulls every activity field, detaches each
 * stored listener and clears target.
 */
package com.quavadex.cool;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.navigation.NavigationView;
import com.quavadex.cool.creckom.CustomViewPager;
import com.vidstatus.videostatusmaker.R;

/**
 * Fills the view fields and forwards the clickable ones' clicks to onViewClicked. unbind()
 * undoes the binding and may run only once.
 */
public class Alphaactivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind(); a null value marks the binding as already
     * cleared.
     */
    private Alphaactivity target;

    /**
     * Each viewN holds one clickable view so unbind() can detach its listener. Views without
     * a click handler have no field here.
     */
    private View view;
    /**
     * view2 through view15 hold, in order, img_mycreation, ll_mycreation, ll_feedback, ll_privacy,
     * check_update, ll_upload, ll_share, ll_rate, favorites, homeall, templates, ll_mytemplate and
     * ll_myfavorite.
     */
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;
    private View view7;
    private View view8;
    private View view9;
    private View view10;
    private View view11;
    private View view12;
    private View view13;
    private View view15;

    /**
     * paramView is the root that every lookup searches; activity is both the object whose fields
     * are filled and the one that receives every click.
     */
    public Alphaactivity_ViewBinding(final Alphaactivity activity, View paramView) {
        target = activity;
        // This local shadows the field of the same name; this.view below stores the img_action
        // view for unbind().
        View view = Utils.findRequiredView(paramView, R.id.img_action, "field 'imgAction' and method 'onViewClicked'");
        activity.imgAction = Utils.castView(view, R.id.img_action, "field 'imgAction'", ImageView.class);
        this.view = view;
        // The anonymous listener captures the final activity parameter, which is why unbind() must
        // detach it. ButterKnife's debouncing drops a second click that arrives before the first
        // has been handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        // Bound with findRequiredViewAsType and given no listener, so etSearch clicks never reach
        // onViewClicked.
        activity.etSearch = Utils.findRequiredViewAsType(paramView, R.id.et_search, "field 'etSearch'", EditText.class);
        // The local view variable is reused for each clickable lookup from here on; only the copy
        // stored in a viewN field survives for unbind().
        view = Utils.findRequiredView(paramView, R.id.img_mycreation, "field 'imgMycreation' and method 'onViewClicked'");
        activity.imgMycreation = Utils.castView(view, R.id.img_mycreation, "field 'imgMycreation'", ImageView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(paramView, R.id.ll_mycreation, "field 'llMycreation' and method 'onViewClicked'");
        activity.llMycreation = Utils.castView(view, R.id.ll_mycreation, "field 'llMycreation'", LinearLayout.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(paramView, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
        activity.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(paramView, R.id.ll_privacy, "field 'llPrivacy' and method 'onViewClicked'");
        activity.llPrivacy = Utils.castView(view, R.id.ll_privacy, "field 'llPrivacy'", LinearLayout.class);
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(paramView, R.id.check_update, "field 'checkUpdate' and method 'onViewClicked'");
        activity.checkUpdate = Utils.castView(view, R.id.check_update, "field 'checkUpdate'", LinearLayout.class);
        view6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(paramView, R.id.ll_upload, "field 'llUpload' and method 'onViewClicked'");
        activity.llUpload = Utils.castView(view, R.id.ll_upload, "field 'llUpload'", LinearLayout.class);
        view7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(paramView, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
        activity.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        view8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(paramView, R.id.ll_rate, "field 'llRate' and method 'onViewClicked'");
        activity.llRate = Utils.castView(view, R.id.ll_rate, "field 'llRate'", LinearLayout.class);
        view9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        // navView, drawerLayout and bt are only typed lookups and get no listener; drawerLayout is
        // what onViewClicked and onBackPressed use to open and close the drawer.
        activity.navView = Utils.findRequiredViewAsType(paramView, R.id.nav_view, "field 'navView'", NavigationView.class);
        activity.drawerLayout = Utils.findRequiredViewAsType(paramView, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        activity.bt = Utils.findRequiredViewAsType(paramView, R.id.bt, "field 'bt'", ImageView.class);
        view = Utils.findRequiredView(paramView, R.id.favorites, "field 'favorites' and method 'onViewClicked'");
        activity.favorites = Utils.castView(view, R.id.favorites, "field 'favorites'", ImageView.class);
        view10 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        // The selected icons and Lottie views of each tab are bound without listeners; only the
        // plain icons favorites, homeall and templates are clickable, and onViewClicked hides the
        // chosen one.
        activity.favoritesSelect = Utils.findRequiredViewAsType(paramView, R.id.favorites_select, "field 'favoritesSelect'", ImageView.class);
        activity.favAnim = Utils.findRequiredViewAsType(paramView, R.id.fav_anim, "field 'favAnim'", LottieAnimationView.class);
        view = Utils.findRequiredView(paramView, R.id.homeall, "field 'homeall' and method 'onViewClicked'");
        activity.homeall = Utils.castView(view, R.id.homeall, "field 'homeall'", ImageView.class);
        view11 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        activity.homeSelect = Utils.findRequiredViewAsType(paramView, R.id.home_select, "field 'homeSelect'", ImageView.class);
        activity.homeAnim = Utils.findRequiredViewAsType(paramView, R.id.home_anim, "field 'homeAnim'", LottieAnimationView.class);
        view = Utils.findRequiredView(paramView, R.id.templates, "field 'templates' and method 'onViewClicked'");
        activity.templates = Utils.castView(view, R.id.templates, "field 'templates'", ImageView.class);
        view12 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        activity.templatesSelect = Utils.findRequiredViewAsType(paramView, R.id.templates_select, "field 'templatesSelect'", ImageView.class);
        activity.tempAnim = Utils.findRequiredViewAsType(paramView, R.id.temp_anim, "field 'tempAnim'", LottieAnimationView.class);
        // The layout must declare videoPager as a CustomViewPager, or this typed lookup throws
        // while binding.
        activity.videoPager = Utils.findRequiredViewAsType(paramView, R.id.videoPager, "field 'videoPager'", CustomViewPager.class);
        activity.txtTitle = Utils.findRequiredViewAsType(paramView, R.id.txt_title, "field 'txtTitle'", TextView.class);
        activity.toolbar = Utils.findRequiredViewAsType(paramView, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(paramView, R.id.ll_mytemplate, "field 'llMytemplate' and method 'onViewClicked'");
        activity.llMytemplate = Utils.castView(view, R.id.ll_mytemplate, "field 'llMytemplate'", LinearLayout.class);
        view13 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(paramView, R.id.ll_myfavorite, "field 'llMyfavorite' and method 'onViewClicked'");
        activity.llMyfavorite = Utils.castView(view, R.id.ll_myfavorite, "field 'llMyfavorite'", LinearLayout.class);
        view15 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
    }

    /**
     * After this returns, any Alphaactivity code that reads these view fields, such as a later
     * click handler or the delayed update task, sees null.
     */
    public void unbind() {
        Alphaactivity activity = target;
        if (activity != null) {
            // Clearing target before anything else means a second call finds null and goes
            // straight to the throw below.
            target = null;
            activity.imgAction = null;
            activity.etSearch = null;
            activity.imgMycreation = null;
            activity.llMycreation = null;
            activity.llFeedback = null;
            activity.llPrivacy = null;
            activity.checkUpdate = null;
            activity.llUpload = null;
            activity.llShare = null;
            activity.llRate = null;
            activity.navView = null;
            activity.drawerLayout = null;
            activity.bt = null;
            activity.favorites = null;
            activity.favoritesSelect = null;
            activity.favAnim = null;
            activity.homeall = null;
            activity.homeSelect = null;
            activity.homeAnim = null;
            activity.templates = null;
            activity.templatesSelect = null;
            activity.tempAnim = null;
            activity.videoPager = null;
            activity.txtTitle = null;
            activity.toolbar = null;
            activity.llMytemplate = null;
            activity.llMyfavorite = null;
            // Detaching each listener drops the only reference from these views back to the
            // activity, because each listener captured it.
            view.setOnClickListener(null);
            this.view = null;
            view2.setOnClickListener(null);
            this.view2 = null;
            view3.setOnClickListener(null);
            this.view3 = null;
            view4.setOnClickListener(null);
            this.view4 = null;
            view5.setOnClickListener(null);
            this.view5 = null;
            view6.setOnClickListener(null);
            this.view6 = null;
            view7.setOnClickListener(null);
            this.view7 = null;
            view8.setOnClickListener(null);
            this.view8 = null;
            view9.setOnClickListener(null);
            this.view9 = null;
            view10.setOnClickListener(null);
            this.view10 = null;
            view11.setOnClickListener(null);
            this.view11 = null;
            view12.setOnClickListener(null);
            this.view12 = null;
            view13.setOnClickListener(null);
            this.view13 = null;
            view15.setOnClickListener(null);
            this.view15 = null;
            return;
        }
        // Reached only when target is already null, which happens on any call after the first.
        throw new IllegalStateException("Bindings already cleared.");
    }

}
