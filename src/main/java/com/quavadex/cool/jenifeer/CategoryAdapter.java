/*
 * Binds a list of categories into rows, loading each icon from an image URL on the API base and
 * drawing the row flagged selected with the primary tint and the cate_back_fill background. A tap
 * moves the selected flag from the remembered position to the tapped row and asks the RecyclerView
 * to rebind both rows. When a network is active, the tap also raises a capped "numClick" count in
 * the preference store and passes the category id, as a string, to the PathCallback. Offline, the
 * selection still moves but only a toast appears. The selectedPosition field links binding and
 * clicking: binding writes it and a click reads it.
 */
package com.quavadex.cool.jenifeer;

import android.content.Context;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.quavadex.cool.callback.PathCallback;
import com.quavadex.cool.creckom.AppConstants;
import com.quavadex.cool.creckom.PreferenceStore;
import com.quavadex.cool.model.category.Category;
import com.vidstatus.videostatusmaker.R;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    private List<Category> categories;
    private Context context;
    private PathCallback listener;
    /**
     * Index of the row currently flagged selected. A click clears the flag here, so it must point
     * at the previous selection; it starts at 0.
     */
    private int selectedPosition = 0;
    /**
     * Mirrors the stored "numClick" value; it is reloaded from preferences on each online click
     * before it is compared.
     */
    private int clickCount = 0;
    private PreferenceStore preferences;

    public CategoryAdapter(List<Category> list, Context context2, PathCallback pathCallback, PreferenceStore preferenceStore) {
        this.categories = list;
        this.context = context2;
        this.listener = pathCallback;
        this.preferences = preferenceStore;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder categoryViewHolder, final int i) {
        // smallImg goes into the ImageName query value exactly as stored, and Type is fixed to
        // JsonImg.
        Glide.with(this.context).load(AppConstants.apiBaseUrl + "GetImageData.aspx?ImageName=" + this.categories.get(i).smallImg + "&Type=JsonImg").into(categoryViewHolder.icon);
        categoryViewHolder.title.setText(this.categories.get(i).categoryName);
        categoryViewHolder.title.setSelected(true);
        // The icon is shown only when isCateShow is 1; any other value hides it.
        categoryViewHolder.icon.setVisibility(AppConstants.isCateShow == 1 ? View.VISIBLE : View.GONE);
        // Binding a selected row also records its position, so the click handler clears the right
        // flag on the next tap.
        if (this.categories.get(i).selected) {
            categoryViewHolder.icon.setColorFilter(ContextCompat.getColor(this.context, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
            ImageView imageView = categoryViewHolder.icon;
            imageView.setBackground(this.context.getResources().getDrawable(R.drawable.cate_back_fill));
            this.selectedPosition = i;
        } else {
            categoryViewHolder.icon.setColorFilter(ContextCompat.getColor(this.context, R.color.colorWhite), PorterDuff.Mode.MULTIPLY);
            ImageView imageView2 = categoryViewHolder.icon;
            imageView2.setBackground(this.context.getResources().getDrawable(R.drawable.cate_back));
        }
        // The listener captures the position from bind time; only a rebind of this row gives it a
        // new one.
        categoryViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ((Category) CategoryAdapter.this.categories.get(CategoryAdapter.this.selectedPosition)).selected = false;
                ((Category) CategoryAdapter.this.categories.get(i)).selected = true;
                // selectedPosition is not changed here; it moves when the rebind of row i reaches
                // the selected branch. If the selected row is tapped again, its flag is cleared
                // and set back to true, and the same row is notified twice.
                CategoryAdapter.this.notifyItemChanged(CategoryAdapter.this.selectedPosition);
                CategoryAdapter.this.notifyItemChanged(i);
                if (CategoryAdapter.this.isNetworkAvailable()) {
                    CategoryAdapter categoryAdapter = CategoryAdapter.this;
                    // The "numClick" count is stored in preferences and stops growing at
                    // adsCount. With adsCount 3, successive clicks store 1, 2, 3 and then it
                    // stays at 3.
                    categoryAdapter.clickCount = categoryAdapter.preferences.getInt("numClick");
                    if (CategoryAdapter.this.clickCount < AppConstants.adsCount) {
                        CategoryAdapter.this.clickCount++;
                        CategoryAdapter.this.preferences.putInt("numClick", CategoryAdapter.this.clickCount);
                    }
                    // The id is converted with toString before it is handed to the callback; the
                    // click count is updated first.
                    CategoryAdapter.this.listener.onPath(((Category) CategoryAdapter.this.categories.get(i)).id.toString());
                    return;
                }
                // Offline, the callback is not called and the stored count stays the same, but the
                // flags changed above remain.
                Toast.makeText(CategoryAdapter.this.context, "No internet connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    /**
     * The view lookups run once per holder, and binding reuses them.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;

        public CategoryViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.txt_cate);
            this.icon = (ImageView) view.findViewById(R.id.img_cate);
        }
    }

    /**
     * Returns false when there is no active network, and also when the network is neither
     * connected nor connecting.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
