/*
 * Binds and releases the three views of one gallery category row: the constructor looks each one
 * up by id in the row view and stores it on the holder, and unbind later clears them.
 * findRequiredViewAsType fails at once if an id is missing or the view has another type.
 */
package com.quavadex.cool.jenifeer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vidstatus.videostatusmaker.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GalleryCatAdapter$DataObjectHolder_ViewBinding implements Unbinder {
    private GalleryCatAdapter.DataObjectHolder target;

    public GalleryCatAdapter$DataObjectHolder_ViewBinding(GalleryCatAdapter.DataObjectHolder dataObjectHolder, View view) {
        this.target = dataObjectHolder;
        dataObjectHolder.imgGallery = Utils.findRequiredViewAsType(view, R.id.img_gallery, "field 'imgGallery'", CircleImageView.class);
        dataObjectHolder.llBack = Utils.findRequiredViewAsType(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        dataObjectHolder.txtName = Utils.findRequiredViewAsType(view, R.id.txt_name, "field 'txtName'", TextView.class);
    }

    @Override
    public void unbind() {
        // Unbind works once; a second call finds target already null and throws.
        GalleryCatAdapter.DataObjectHolder dataObjectHolder = this.target;
        if (dataObjectHolder != null) {
            this.target = null;
            dataObjectHolder.imgGallery = null;
            dataObjectHolder.llBack = null;
            dataObjectHolder.txtName = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
