/*
 * Lists saved creation files by path, with a Glide thumbnail and the file name without its
 * extension, plus actions to open, share and delete each one. Opening and sharing follow the same
 * gate: when interstitialAd.b() returns true, it calls c() and registers a b_2 listener through
 * a(...), and that listener's no-argument a() runs the action. Otherwise the action runs at once.
 * Deleting asks for confirmation in a dialog, removes the file and its path, then switches the
 * host Makingactivity between its data view and its empty-state view, so the context must be a
 * Makingactivity. The constructor stores the given path list itself, so removals here change the
 * caller's list.
 */
package com.quavadex.cool.jenifeer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.h_2;
import com.quavadex.cool.Makingactivity;
import com.quavadex.cool.MunaActivity;
import com.vidstatus.videostatusmaker.R;

import java.io.File;
import java.util.ArrayList;

public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.CreationViewHolder> {
    Context context;
    h_2 interstitialAd;
    ArrayList<String> paths;
    /**
     * The tapped row is kept in this field because the listener's a() callback runs later and
     * needs to know which path to open.
     */
    private int selectedPosition = 0;

    /**
     * From API 23 the file is shared through FileProvider with authority packageName + ".provider"
     * (package "com.x" gives "com.x.provider"), so it must match the declared provider. Older
     * builds pass a file Uri.
     */
    final void shareItem(int i) {
        File file = new File(this.paths.get(i));
        Uri uri = Build.VERSION.SDK_INT >= 23 ? FileProvider.getUriForFile(this.context, this.context.getPackageName() + ".provider", new File(file.getAbsolutePath())) : Uri.fromFile(file);
        // The chosen Uri travels as the stream extra, and the chooser title is fixed text.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.STREAM", uri);
        this.context.startActivity(Intent.createChooser(intent, "Share Status using"));
    }

    public CreationAdapter(Context context2, ArrayList<String> arrayList, h_2 h_2) {
        this.context = context2;
        this.paths = arrayList;
        this.interstitialAd = h_2;
    }

    /**
     * In the dialog, the txt_exit view only dismisses it, while the txt_rate view dismisses it and
     * performs the delete.
     */
    private void showDeleteDialog(final int i) {
        final Dialog dialog = new Dialog(this.context);
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.dialog_video_delete, (ViewGroup) null);
        dialog.setCancelable(true);
        dialog.setContentView(inflate);
        TextView textView = (TextView) inflate.findViewById(R.id.txt_exit);
        TextView textView2 = (TextView) inflate.findViewById(R.id.txt_rate);
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                // A missing file is skipped and the result of delete() is ignored, so the path is
                // removed from the list either way.
                File file = new File(CreationAdapter.this.paths.get(i));
                if (file.exists()) {
                    file.delete();
                }
                // The removal uses the position captured at bind time. notifyDataSetChanged then
                // rebinds every row, so the later listeners capture the shifted positions.
                CreationAdapter.this.paths.remove(i);
                CreationAdapter.this.notifyDataSetChanged();
                // For example, deleting the only creation leaves size 0, which hides rlData and
                // shows llErrorInfo; with two creations, one remains and rlData stays visible.
                if (CreationAdapter.this.paths.size() > 0) {
                    ((Makingactivity) CreationAdapter.this.context).rlData.setVisibility(View.VISIBLE);
                    ((Makingactivity) CreationAdapter.this.context).llErrorInfo.setVisibility(View.GONE);
                    return;
                }
                ((Makingactivity) CreationAdapter.this.context).rlData.setVisibility(View.GONE);
                ((Makingactivity) CreationAdapter.this.context).llErrorInfo.setVisibility(View.VISIBLE);
            }
        });
        // getWindow() can be null, so the transparent background is applied only when a window
        // exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.show();
    }

    @Override
    public CreationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CreationViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mycreation_items, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(CreationViewHolder creationViewHolder, final int i) {
        // Glide receives the raw path string of the file.
        Glide.with(this.context).load(this.paths.get(i)).into(creationViewHolder.thumbnail);
        // The position is stored before the gated open because the deferred callback reads the
        // field, not this captured value.
        creationViewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CreationAdapter.this.selectedPosition = i;
                CreationAdapter.this.showAdThenOpen();
            }
        });
        // The share listener holds its own copy of the position instead of using selectedPosition.
        creationViewHolder.shareButton.setOnClickListener(new ShareClickListener(i));
        creationViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CreationAdapter.this.showDeleteDialog(i);
            }
        });
        // Takes the text after the last "/" up to the first "." only. For example,
        // "/x/clip.final.mp4" gives "clip" and "notes" gives "notes". With no "/", lastIndexOf
        // returns -1, so the substring starts at 0.
        String substring = this.paths.get(i).substring(this.paths.get(i).lastIndexOf("/") + 1).split("\\.", 2)[0];
        TextView textView = creationViewHolder.nameText;
        textView.setText("" + substring);
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    /**
     * Rebinds every row, for example after the caller has changed the shared path list.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    public class CreationViewHolder extends RecyclerView.ViewHolder {
        ImageView deleteButton;
        TextView nameText;
        ImageView shareButton;
        ImageView thumbnail;

        /**
         * The StrictMode call runs each time a holder is created, not once per adapter.
         */
        public CreationViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.iv_creationimage);
            this.shareButton = (ImageView) view.findViewById(R.id.imgShare);
            this.deleteButton = (ImageView) view.findViewById(R.id.imgDelete);
            this.nameText = (TextView) view.findViewById(R.id.img_size);
            // Replaces the VM policy with one that has no checks enabled.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
    }

    /**
     * The chosen path is passed to MunaActivity under the "url" extra.
     */
    private void openVideo(int position) {
        Intent intent = new Intent(context, MunaActivity.class);
        intent.putExtra("url", paths.get(position));
        context.startActivity(intent);
    }

    /**
     * Opens the row in selectedPosition, either through the listener's a() callback or at once
     * when b() returns false.
     */
    private void showAdThenOpen() {
        if (interstitialAd.b( )) {
            interstitialAd.c();
            // Only the no-argument a() override has a body; the other callbacks are empty.
            interstitialAd.a(new b_2() {
                @Override
                public void a() {
                    // Opens first, then calls interstitialAd.a with a freshly built AdRequest.
                    openVideo(selectedPosition);
                    interstitialAd.a(new AdRequest.Builder().build());
                }
                @Override public void a(int i) {}
                @Override public void c() {}
                @Override public void d() {}
                @Override public void e() {}
            });
        } else {
            openVideo(selectedPosition);
        }
    }

    /**
     * Gates sharing exactly as showAdThenOpen gates opening, using the position captured for this
     * row.
     */
    class ShareClickListener implements View.OnClickListener {
        final int position;

        ShareClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (interstitialAd.b( )) {
                interstitialAd.c();
                interstitialAd.a(new ShareAdListener());
            } else {
                shareItem(position);
            }
        }

        /**
         * This inner class reads position from the enclosing listener, so each share acts on the
         * row that was tapped.
         */
        class ShareAdListener extends b_2 {
            @Override
            public void a() {
                // Shares, then passes a new AdRequest to interstitialAd.a, matching the open path.
                shareItem(position);
                interstitialAd.a(new AdRequest.Builder().build());
            }
            @Override public void a(int i) {}
            @Override public void c() {}
            @Override public void d() {}
            @Override public void e() {}
        }
    }
}
