/*
 * Binds SameActivity's player, title bar views, favorite widgets and three clickable views from
 * the inflated layout. Clicks on the back icon, the add-pictures panel and the favorite panel all
 * go to one onViewClicked(View), which tells them apart by id. Every lookup is required, so a
 * missing id or a view of the wrong type throws in the constructor, with a message naming the
 * field. unbind clears the eight fields and the three listeners, and it may run only once.
 */
package com.quavadex.cool;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.vidstatus.videostatusmaker.R;

public class SameActivity_ViewBinding implements Unbinder {
    private SameActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View ivBackView;
    private View llAddpicView;
    private View llAddFavView;

    public SameActivity_ViewBinding(SameActivity target, View source) {
        this.target = target;

        View view;
        target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JZVideoPlayerStandard.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so one tap makes one favorite
        // toggle instead of two that cancel out.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.ll_addpic, "field 'llAddpic' and method 'onViewClicked'");
        target.llAddpic = Utils.castView(view, R.id.ll_addpic, "field 'llAddpic'", LinearLayout.class);
        llAddpicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_addFav, "field 'llAddFav' and method 'onViewClicked'");
        target.llAddFav = Utils.castView(view, R.id.ll_addFav, "field 'llAddFav'", LinearLayout.class);
        llAddFavView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The favorite icon and text are bound as plain fields; only the surrounding ll_addFav
        // panel takes clicks.
        target.imgIsFav = Utils.findRequiredViewAsType(source, R.id.img_isFav, "field 'imgIsFav'", ImageView.class);
        target.txtFav = Utils.findRequiredViewAsType(source, R.id.txt_fav, "field 'txtFav'", TextView.class);
    }

    @Override
    public void unbind() {
        SameActivity target = this.target;
        // target is nulled on the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoplayer = null;
        target.ivBack = null;
        target.txtTitle = null;
        target.toolbar = null;
        target.llAddpic = null;
        target.llAddFav = null;
        target.imgIsFav = null;
        target.txtFav = null;

        // Each listener is removed before its view reference is dropped, so none of the three
        // views keeps the activity reachable.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llAddpicView.setOnClickListener(null);
        llAddpicView = null;
        llAddFavView.setOnClickListener(null);
        llAddFavView = null;
    }
}
