/*
 * Lists videos, each row showing a banner, three counts, a relative date and icons for download,
 * use, favorite and play. Binding asks the VideoDao whether a video is saved to choose between the
 * download and use icons, and hands downloads to the ThumbnailLoader together with the row's
 * views. Play taps go through PlayClickListener, which reads clickCount, prefs, interstitialAd and
 * isNetworkAvailable before calling startDetail. Favorite removal writes back through the VideoDao
 * and the optional VoidCallback.
 */
package com.quavadex.cool.jenifeer;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.quavadex.cool.Houseactivity;
import com.quavadex.cool.SameActivity;
import com.quavadex.cool.creckom.AppConstants;
import com.quavadex.cool.creckom.PreferenceStore;
import com.quavadex.cool.creckom.VideoDao;
import com.quavadex.cool.callback.ThumbnailLoader;
import com.quavadex.cool.callback.VoidCallback;
import com.quavadex.cool.model.video.Video;
import com.vidstatus.videostatusmaker.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoAdaptercategory extends RecyclerView.Adapter<VideoAdaptercategory.DataObjectHolder> {
    Context context;
    /**
     * Shared with PlayClickListener, which shows it, and PlayAdListener, which reloads it.
     */
    InterstitialAd interstitialAd;
    public List<Video> items;
    /**
     * Copy of the stored "numClick" value; PlayClickListener reloads it from prefs on every tap
     * before using it.
     */
    int clickCount = 0;
    PreferenceStore prefs;
    /**
     * Null when the six-argument constructor is used.
     */
    private VoidCallback favoritesListener;
    private ThumbnailLoader downloader;
    private VideoDao videoStore;

    public VideoAdaptercategory(List<Video> items, Context context, InterstitialAd interstitialAd, ThumbnailLoader thumbnailLoader, PreferenceStore preferenceStore, VideoDao videoDao, VoidCallback voidCallback) {
        this.items = items;
        this.context = context;
        this.prefs = preferenceStore;
        this.interstitialAd = interstitialAd;
        this.downloader = thumbnailLoader;
        this.favoritesListener = voidCallback;
        this.videoStore = videoDao;
    }

    /**
     * Leaves favoritesListener null, so bound rows never show the favorite icon and its click
     * handler cannot run.
     */
    public VideoAdaptercategory(List<Video> items, Context context, InterstitialAd interstitialAd, ThumbnailLoader thumbnailLoader, PreferenceStore preferenceStore, VideoDao videoDao) {
        this.items = items;
        this.context = context;
        this.prefs = preferenceStore;
        this.interstitialAd = interstitialAd;
        this.downloader = thumbnailLoader;
        this.videoStore = videoDao;
    }

    /**
     * Abbreviates a count. Below 1000, including negatives, it appends a plus: 999 gives "999+".
     * Otherwise log is the power of 1000: 1500 gives log 1, then 1.5 and "1.5k", and 2,500,000
     * gives "2.5M". The six suffixes reach the long maximum, whose log is 6. The decimal separator
     * follows the default locale.
     */
    public static String formatCount(long count) {
        if (count < 1000) {
            return count + "+";
        }
        int log = (int) (Math.log((double) count) / Math.log(1000.0d));
        return String.format("%.1f%c", ((double) count) / Math.pow(1000.0d, (double) log), "kMGTPE".charAt(log - 1));
    }

    /**
     * Serializes the whole Video to JSON under "videoInfo" and opens Houseactivity; reached from
     * PlayClickListener and PlayAdListener with the position captured at bind time.
     */
    void startDetail(int position) {
        Video video = this.items.get(position);
        Intent intent = new Intent(this.context, Houseactivity.class);
        intent.putExtra("videoInfo", new Gson().toJson(video));
        this.context.startActivity(intent);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    // Returns null when the date cannot be parsed
    public String timeAgo(String dateString) {
        String result = null;
        // Replacing T lets both the T-separated and the space-separated forms match the pattern; a
        // null input throws here instead of returning null.
        String normalized = dateString.replace("T", " ");
        try {
            // Parsed in the device's default time zone; parse ignores any text left after the
            // seconds.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(normalized);
            // A future date gives a negative difference, which falls into the seconds branch.
            long time = new Date().getTime() - date.getTime();
            long seconds = TimeUnit.MILLISECONDS.toSeconds(time);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(time);
            long hours = TimeUnit.MILLISECONDS.toHours(time);
            long days = TimeUnit.MILLISECONDS.toDays(time);
            // Branches run in order, so each unit applies only when the smaller ones overflowed:
            // 90 seconds gives "1 Minutes Ago" and 30 hours gives "1 Days Ago".
            if (seconds < 60) {
                StringBuilder sb = new StringBuilder();
                sb.append(seconds);
                sb.append(" Seconds ");
                sb.append("Ago");
                result = sb.toString();
            } else if (minutes < 60) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(minutes);
                sb2.append(" Minutes ");
                sb2.append("Ago");
                result = sb2.toString();
            } else if (hours < 24) {
                StringBuilder sb3 = new StringBuilder();
                sb3.append(hours);
                sb3.append(" Hours ");
                sb3.append("Ago");
                result = sb3.toString();
            } else if (days < 7) {
                StringBuilder sb4 = new StringBuilder();
                sb4.append(days);
                sb4.append(" Days ");
                sb4.append("Ago");
                result = sb4.toString();
            } else if (days > 360) {
                StringBuilder sb5 = new StringBuilder();
                sb5.append(days / 360);
                sb5.append(" Years ");
                sb5.append("Ago");
                result = sb5.toString();
            } else if (days > 30) {
                StringBuilder sb6 = new StringBuilder();
                sb6.append(days / 30);
                sb6.append(" Months ");
                sb6.append("Ago");
                result = sb6.toString();
            } else {
                StringBuilder sb7 = new StringBuilder();
                sb7.append(days / 7);
                sb7.append(" Week ");
                sb7.append("Ago");
                result = sb7.toString();
            }
        } catch (ParseException parseException) {
            parseException.printStackTrace();
        }
        return result;
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder dataObjectHolder, final int position) {
        Glide.with(this.context).load(AppConstants.assetBaseUrl + this.items.get(position).resUrl + "/banner.jpg").into(dataObjectHolder.videoImage);
        dataObjectHolder.videoName.setText(this.items.get(position).name);
        ImageView imageView;
        // Each branch hides one icon and picks the other to show, so a recycled row never keeps
        // both visible.
        if (this.videoStore.isVideoSaved(this.items.get(position).id.toString())) {
            dataObjectHolder.imgDownloadNow.setVisibility(View.GONE);
            imageView = dataObjectHolder.imgUseNow;
        } else {
            dataObjectHolder.imgUseNow.setVisibility(View.GONE);
            imageView = dataObjectHolder.imgDownloadNow;
        }
        imageView.setVisibility(View.VISIBLE);
        // The listener check matters because removing the last favorite calls it.
        if (this.items.get(position).isFavorite == 1 && this.favoritesListener != null) {
            dataObjectHolder.imgIsFav.setVisibility(View.VISIBLE);
        } else {
            dataObjectHolder.imgIsFav.setVisibility(View.GONE);
        }
        // Each count is turned to text and parsed as a long; a non-numeric value throws
        // NumberFormatException during bind.
        dataObjectHolder.txtWatch.setText(formatCount(Long.parseLong(this.items.get(position).itemView.toString())));
        dataObjectHolder.txtCntshare.setText(formatCount(Long.parseLong(this.items.get(position).itemShare.toString())));
        dataObjectHolder.txtDownload.setText(formatCount(Long.parseLong(this.items.get(position).itemDownload.toString())));
        // timeAgo returns null for an unparseable date, and a TextView shows null as empty text.
        dataObjectHolder.txtDuration.setText(timeAgo(this.items.get(position).date));
        dataObjectHolder.imgDownloadNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both icons are hidden while the progress ring shows; the loader receives the
                // icons, the ring and the Video, and any later change to these views is left to
                // it.
                dataObjectHolder.imgDownloadNow.setVisibility(View.GONE);
                dataObjectHolder.imgUseNow.setVisibility(View.GONE);
                dataObjectHolder.cvProgress.setVisibility(View.VISIBLE);
                VideoAdaptercategory.this.downloader.loadThumbnail(AppConstants.templateBaseUrl + VideoAdaptercategory.this.items.get(position).resUrl + "/source.cnt", dataObjectHolder.imgUseNow, dataObjectHolder.imgDownloadNow, dataObjectHolder.cvProgress, VideoAdaptercategory.this.items.get(position));
            }
        });
        dataObjectHolder.imgUseNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Video video = VideoAdaptercategory.this.items.get(position);
                Intent intent = new Intent(VideoAdaptercategory.this.context, SameActivity.class);
                intent.putExtra("videoInfo", new Gson().toJson(video));
                VideoAdaptercategory.this.context.startActivity(intent);
            }
        });
        dataObjectHolder.imgIsFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the stored flag by localId before removing the row at the position
                // captured at bind.
                VideoAdaptercategory.this.videoStore.updateFavorite(VideoAdaptercategory.this.items.get(position).localId, 0);
                VideoAdaptercategory.this.items.remove(position);
                // When the last favorite goes, the callback runs instead of a refresh. Otherwise
                // notifyDataSetChanged rebinds every row, so the captured positions match the
                // shortened list again. The listener is non-null here because the icon is only
                // visible when one was given.
                if (VideoAdaptercategory.this.items.size() == 0) {
                    VideoAdaptercategory.this.favoritesListener.onAction();
                } else {
                    VideoAdaptercategory.this.notifyDataSetChanged();
                }
            }
        });
        // Each bind makes a new play listener holding this row's position.
        dataObjectHolder.cardPlay.setOnClickListener(new PlayClickListener(this, position));
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.video_item_other, viewGroup, false);
        return new DataObjectHolder(view);
    }

    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A network that is still connecting counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder {
        CardView cardPlay;
        DonutProgress cvProgress;
        ImageView imgDownloadNow;
        ImageView imgIsFav;
        ImageView imgUseNow;
        TextView txtCntshare;
        TextView txtDownload;
        TextView txtDuration;
        TextView txtWatch;
        ImageView videoImage;
        TextView videoName;

        public DataObjectHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
