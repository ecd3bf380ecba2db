/*
 * Connects the eleven views of a video row to its holder: the constructor fetches each by id from
 * the row view and writes it to the matching field, and unbind reverses that by nulling every
 * field. The holder's fields are package-private, so this class can assign them directly.
 */
package com.quavadex.cool.jenifeer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.vidstatus.videostatusmaker.R;

public class VideoAdaptercategory$DataObjectHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields were filled; it is set to null on unbind, which is how a second unbind
     * is detected.
     */
    private VideoAdaptercategory.DataObjectHolder target;

    public VideoAdaptercategory$DataObjectHolder_ViewBinding(VideoAdaptercategory.DataObjectHolder dataObjectHolder, View view) {
        // Each lookup names the field in its message and fails if the id is absent or the view has
        // another type, such as a DonutProgress for cvProgress.
        this.target = dataObjectHolder;
        dataObjectHolder.videoImage = Utils.findRequiredViewAsType(view, R.id.video_image, "field 'videoImage'", ImageView.class);
        dataObjectHolder.videoName = Utils.findRequiredViewAsType(view, R.id.video_name, "field 'videoName'", TextView.class);
        dataObjectHolder.txtWatch = Utils.findRequiredViewAsType(view, R.id.txt_watch, "field 'txtWatch'", TextView.class);
        dataObjectHolder.txtCntshare = Utils.findRequiredViewAsType(view, R.id.txt_cntshare, "field 'txtCntshare'", TextView.class);
        dataObjectHolder.txtDownload = Utils.findRequiredViewAsType(view, R.id.txt_download, "field 'txtDownload'", TextView.class);
        dataObjectHolder.txtDuration = Utils.findRequiredViewAsType(view, R.id.txt_duration, "field 'txtDuration'", TextView.class);
        dataObjectHolder.imgUseNow = Utils.findRequiredViewAsType(view, R.id.img_useNow, "field 'imgUseNow'", ImageView.class);
        dataObjectHolder.imgDownloadNow = Utils.findRequiredViewAsType(view, R.id.img_downloadNow, "field 'imgDownloadNow'", ImageView.class);
        dataObjectHolder.cardPlay = Utils.findRequiredViewAsType(view, R.id.card_play, "field 'cardPlay'", CardView.class);
        dataObjectHolder.cvProgress = Utils.findRequiredViewAsType(view, R.id.cv_progress, "field 'cvProgress'", DonutProgress.class);
        dataObjectHolder.imgIsFav = Utils.findRequiredViewAsType(view, R.id.img_isFav, "field 'imgIsFav'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes any later call reach the throw below.
        VideoAdaptercategory.DataObjectHolder dataObjectHolder = this.target;
        if (dataObjectHolder != null) {
            this.target = null;
            dataObjectHolder.videoImage = null;
            dataObjectHolder.videoName = null;
            dataObjectHolder.txtWatch = null;
            dataObjectHolder.txtCntshare = null;
            dataObjectHolder.txtDownload = null;
            dataObjectHolder.txtDuration = null;
            dataObjectHolder.imgUseNow = null;
            dataObjectHolder.imgDownloadNow = null;
            dataObjectHolder.cardPlay = null;
            dataObjectHolder.cvProgress = null;
            dataObjectHolder.imgIsFav = null;
            return;
        }
        // Reached only when unbind has already run for this binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
