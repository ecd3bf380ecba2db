/*
 * Shows the items of one album, the one indexed by selectedAlbum in albums, loading each from a
 * local path and drawing an overlay on the selected ones. A tap flips the item's selected flag,
 * reports its name and the new state to the FlagCallback, and rebinds the row. Selecting is
 * refused once the host ImageActivity's selectedPaths holds 8 entries, so the context must be an
 * ImageActivity. selectAlbum switches the album and rebinds every row.
 */
package com.quavadex.cool.jenifeer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.quavadex.cool.ImageActivity;
import com.quavadex.cool.callback.FlagCallback;
import com.quavadex.cool.model.CategoryPage;
import com.vidstatus.videostatusmaker.R;

import java.util.ArrayList;
import java.util.List;

public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PictureViewHolder> {
    /**
     * Public and empty at first: the caller must fill it so that it has an entry at selectedAlbum
     * before any count or bind reads it.
     */
    public List<CategoryPage> albums = new ArrayList();
    public Context context;
    public int selectedAlbum = 0;
    private FlagCallback selectionListener;

    public PictureAdapter(Context context2, FlagCallback flagCallback) {
        this.context = context2;
        this.selectionListener = flagCallback;
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PictureViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_picture, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(PictureViewHolder pictureViewHolder, final int i) {
        ((RequestBuilder) Glide.with(this.context).load("file://" + this.albums.get(this.selectedAlbum).getItems().get(i).getName()).diskCacheStrategy(DiskCacheStrategy.ALL)).into(pictureViewHolder.image);
        pictureViewHolder.selectOverlay.setVisibility(this.albums.get(this.selectedAlbum).getItems().get(i).isSelected() ? View.VISIBLE : View.GONE);
        pictureViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The state the item would switch to.
                boolean selected = !PictureAdapter.this.albums.get(PictureAdapter.this.selectedAlbum).getItems().get(i).isSelected();
                // For example, with 8 paths already chosen, tapping an unselected item shows the
                // toast and changes nothing, while tapping a selected item still deselects it
                // because selected is false.
                if (selected && ((ImageActivity) PictureAdapter.this.context).selectedPaths.size() == 8) {
                    Toast.makeText(PictureAdapter.this.context, "8 images selected", Toast.LENGTH_SHORT).show();
                    // Rebinds the row with its unchanged state.
                    PictureAdapter.this.notifyItemChanged(i);
                    return;
                }
                PictureAdapter.this.albums.get(PictureAdapter.this.selectedAlbum).getItems().get(i).setSelected(selected);
                // The flag is set before the callback runs, and the callback receives the same
                // name string that was loaded.
                PictureAdapter.this.selectionListener.onResult(PictureAdapter.this.albums.get(PictureAdapter.this.selectedAlbum).getItems().get(i).getName(), selected);
                PictureAdapter.this.notifyItemChanged(i);
            }
        });
        // The handler returns false, so the long click is not marked as consumed.
        pictureViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                Toast.makeText(PictureAdapter.this.context, "Image Viewed", Toast.LENGTH_SHORT).show();
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts items in the current album only.
        return this.albums.get(this.selectedAlbum).getItems().size();
    }

    /**
     * Switching albums changes both the count and every bound item, so it calls refresh, which
     * rebinds every row.
     */
    public void selectAlbum(int index) {
        this.selectedAlbum = index;
        refresh();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public static class PictureViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        FrameLayout selectOverlay;

        public PictureViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.img_gallery);
            this.selectOverlay = (FrameLayout) view.findViewById(R.id.ll_select);
        }
    }
}
