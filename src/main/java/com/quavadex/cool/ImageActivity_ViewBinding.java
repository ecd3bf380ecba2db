/*
 * ButterKnife binding for ImageActivity. The constructor looks up the done image, the three lists
 * and the label by id, casts them into the activity's fields and sends debounced clicks on the
 * done image to onViewClicked. unbind clears those fields and the listener, and throws if called a
 * second time.
 */
package com.quavadex.cool;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vidstatus.videostatusmaker.R;

public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  /**
   * Kept so unbind can still remove the click listener after the target's fields are cleared.
   */
  private View doneView;

  public ImageActivity_ViewBinding(final ImageActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error raised for a missing view
    // says which binding needs it.
    view = Utils.findRequiredView(source, R.id.img_done, "field 'imgDone' and method 'onViewClicked'");
    target.imgDone = Utils.castView(view, R.id.img_done, "field 'imgDone'", ImageView.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvSelected = Utils.findRequiredViewAsType(source, R.id.rv_selected, "field 'rvSelected'", RecyclerView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
    target.txtLable = Utils.findRequiredViewAsType(source, R.id.txt_lable, "field 'txtLable'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDone = null;
    target.rvSelected = null;
    target.rvData = null;
    target.rvPicture = null;
    target.txtLable = null;

    doneView.setOnClickListener(null);
    doneView = null;
  }
}
