/*
 * Looks up the picked-image thumbnail and delete icon by id in a selected-image row and stores
 * them on the holder; unbind nulls both fields and throws IllegalStateException if called a second
 * time.
 */
package com.quavadex.cool.jenifeer;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vidstatus.videostatusmaker.R;

public class ImageSelecadapter$DataObjectHolder_ViewBinding implements Unbinder {
    private ImageSelecadapter.DataObjectHolder target;

    public ImageSelecadapter$DataObjectHolder_ViewBinding(ImageSelecadapter.DataObjectHolder dataObjectHolder, View view) {
        this.target = dataObjectHolder;
        // Each lookup fails at once if the layout lacks the id or the view is not an ImageView.
        dataObjectHolder.imgSele = Utils.findRequiredViewAsType(view, R.id.img_sele, "field 'imgSele'", ImageView.class);
        dataObjectHolder.imgDelete = Utils.findRequiredViewAsType(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    }

    @Override
    public void unbind() {
        ImageSelecadapter.DataObjectHolder dataObjectHolder = this.target;
        if (dataObjectHolder != null) {
            this.target = null;
            dataObjectHolder.imgSele = null;
            dataObjectHolder.imgDelete = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
