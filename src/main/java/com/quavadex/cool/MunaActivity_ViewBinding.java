/*
 * Binds MunaActivity's player and its four share icons from the inflated layout. Clicks on each
 * icon go to the single onViewClicked(View), which tells the icons apart by view id. Every lookup
 * is required, so a missing id or a view of the wrong type throws in the constructor, with a
 * message naming the field. unbind nulls the activity's fields, removes the four listeners, and
 * throws if called a second time.
 */
package com.quavadex.cool;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.vidstatus.videostatusmaker.R;

public class MunaActivity_ViewBinding implements Unbinder {
    private MunaActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View imgWaView;
    private View imgFaView;
    private View imgInstaView;
    private View imgMoreView;

    public MunaActivity_ViewBinding(MunaActivity target, View source) {
        this.target = target;

        View view;
        // The player is bound as a field only and gets no click handler here.
        target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JZVideoPlayerStandard.class);
        view = Utils.findRequiredView(source, R.id.img_wa, "field 'imgWa' and method 'onViewClicked'");
        target.imgWa = Utils.castView(view, R.id.img_wa, "field 'imgWa'", ImageView.class);
        imgWaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view itself is passed on, so its id decides the share target.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_fa, "field 'imgFa' and method 'onViewClicked'");
        target.imgFa = Utils.castView(view, R.id.img_fa, "field 'imgFa'", ImageView.class);
        imgFaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_insta, "field 'imgInsta' and method 'onViewClicked'");
        target.imgInsta = Utils.castView(view, R.id.img_insta, "field 'imgInsta'", ImageView.class);
        imgInstaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onViewClicked'");
        target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
        imgMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MunaActivity target = this.target;
        // target is nulled on the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoplayer = null;
        target.imgWa = null;
        target.imgFa = null;
        target.imgInsta = null;
        target.imgMore = null;

        // Each listener is removed before its view reference is dropped, so no icon keeps the
        // activity reachable.
        imgWaView.setOnClickListener(null);
        imgWaView = null;
        imgFaView.setOnClickListener(null);
        imgFaView = null;
        imgInstaView.setOnClickListener(null);
        imgInstaView = null;
        imgMoreView.setOnClickListener(null);
        imgMoreView = null;
    }
}
