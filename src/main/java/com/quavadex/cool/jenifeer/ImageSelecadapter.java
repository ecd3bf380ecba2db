/*
 * Lists chosen image paths as thumbnails, each with a delete icon. Deleting removes the path from
 * the list, redraws the whole list and hands the path to the TextCallback. It then reads the
 * hosting ImageActivity's selectedPaths to decide whether to show the selected list or its empty
 * label.
 */
package com.quavadex.cool.jenifeer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quavadex.cool.ImageActivity;
import com.quavadex.cool.callback.TextCallback;
import com.vidstatus.videostatusmaker.R;

import java.util.List;

public class ImageSelecadapter extends RecyclerView.Adapter<ImageSelecadapter.DataObjectHolder> {
    private Context context;
    /**
     * Holds the caller's list reference, so removals here change the caller's list too.
     */
    private List<String> items;
    private TextCallback listener;

    public ImageSelecadapter(Context context, List<String> items, TextCallback textCallback) {
        this.items = items;
        this.context = context;
        this.listener = textCallback;
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder {
        ImageView imgDelete;
        ImageView imgSele;

        public DataObjectHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new DataObjectHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_selected, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(DataObjectHolder dataObjectHolder, int position) {
        final String path = this.items.get(position);
        Glide.with(this.context).load(path).into(dataObjectHolder.imgSele);
        dataObjectHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // remove(Object) drops only the first equal path, so with duplicates one copy
                // stays; the full refresh keeps bound positions in step after the shift.
                ImageSelecadapter.this.items.remove(path);
                ImageSelecadapter.this.notifyDataSetChanged();
                ImageSelecadapter.this.listener.onText(path);
                // Context must be an ImageActivity or the cast throws; the count is read after the
                // callback, so it sees anything the callback changed.
                if (((ImageActivity) ImageSelecadapter.this.context).selectedPaths.size() > 0) {
                    ((ImageActivity) ImageSelecadapter.this.context).txtLable.setVisibility(View.GONE);
                    ((ImageActivity) ImageSelecadapter.this.context).rvSelected.setVisibility(View.VISIBLE);
                    return;
                }
                ((ImageActivity) ImageSelecadapter.this.context).rvSelected.setVisibility(View.GONE);
                ((ImageActivity) ImageSelecadapter.this.context).txtLable.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
