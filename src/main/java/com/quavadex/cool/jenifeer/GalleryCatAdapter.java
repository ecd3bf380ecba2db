/*
 * Shows category pages as rows with a title and a round image, and reports which row the user
 * taps. Each bind loads the first item's name as the image source and records the row in
 * selectedPosition if its page is flagged hasMore. A tap moves that flag from the recorded row to
 * the tapped one, redraws the tapped row and passes its index to the IndexCallback. The flag on
 * the models, not the adapter, carries the selection across rebinds.
 */
package com.quavadex.cool.jenifeer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quavadex.cool.callback.IndexCallback;
import com.quavadex.cool.model.CategoryPage;
import com.vidstatus.videostatusmaker.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GalleryCatAdapter extends RecyclerView.Adapter<GalleryCatAdapter.DataObjectHolder> {
    public List<CategoryPage> items;
    public Context context;
    private IndexCallback listener;
    /**
     * Last bound row whose page had hasMore set; it starts at 0, so the first tap clears the flag
     * on row 0 if nothing else was recorded.
     */
    public int selectedPosition = 0;

    public GalleryCatAdapter(ArrayList<CategoryPage> items, Context context, IndexCallback indexCallback) {
        this.items = items;
        this.context = context;
        this.listener = indexCallback;
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder {
        CircleImageView imgGallery;
        LinearLayout llBack;
        TextView txtName;

        public DataObjectHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new DataObjectHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cate, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(DataObjectHolder dataObjectHolder, final int position) {
        final CategoryPage category = this.items.get(position);
        dataObjectHolder.txtName.setText(category.getTitle());
        // Assumes every page has at least one item; an empty item list throws here.
        Glide.with(this.context).load(((CategoryPage.CategoryItem) category.getItems().get(0)).getName()).into(dataObjectHolder.imgGallery);
        if (this.items.get(position).isHasMore()) {
            this.selectedPosition = position;
        }
        dataObjectHolder.llBack.setBackground(this.context.getResources().getDrawable(R.drawable.shape_back_white));
        dataObjectHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing before setting keeps the flag on the tapped row when it is already the
                // recorded one.
                GalleryCatAdapter.this.items.get(GalleryCatAdapter.this.selectedPosition).setHasMore(false);
                GalleryCatAdapter.this.items.get(position).setHasMore(true);
                GalleryCatAdapter.this.notifyItemChanged(position);
                GalleryCatAdapter.this.listener.onIndexSelected(position);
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
