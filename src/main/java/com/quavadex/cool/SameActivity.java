/*
 * Previews one template video and lets the user mark it as a favorite or go on to pick images for
 * it. initViews opens a VideoDao and decodes the "videoInfo" extra from JSON only to get its id.
 * It then replaces videoInfo with the database row for that id, so the favorite state comes from
 * the database. The player streams sample.mp4 and shows banner.jpg from the template's folder
 * under AppConstants.assetBaseUrl. onViewClicked handles back, toggles the favorite through
 * VideoDao, and stores the overlay path before starting ImageActivity.
 */
package com.quavadex.cool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.quavadex.cool.creckom.AppConstants;
import com.quavadex.cool.creckom.VideoDao;
import com.quavadex.cool.model.video.Video;
import com.vidstatus.videostatusmaker.R;

public class SameActivity extends BaseActivity {

    JZVideoPlayerStandard videoplayer;

    ImageView ivBack;
    TextView txtTitle;
    Toolbar toolbar;
    LinearLayout llAddpic, llAddFav;
    ImageView imgIsFav;
    TextView txtFav;
    /**
     * Opened in initViews and used again by the favorite toggle in onViewClicked.
     */
    private VideoDao favoriteDatabase;
    private Video videoInfo;
    private AdView adView;

    // Loads the banner ad
    private void loadBannerAd() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    // Sets up the favorites database, the banner ad and the preview player
    private void initViews() {

        favoriteDatabase = new VideoDao(this);
        favoriteDatabase.open();
        loadBannerAd();

        if (getIntent().getExtras() != null) {
            String videoJson = getIntent().getStringExtra("videoInfo");
            videoInfo = new Gson().fromJson(videoJson, Video.class);
            txtTitle.setText("Video Status Maker");
            // The row looked up by id replaces the copy from the intent, so the fields used below,
            // including isFavorite and localId, come from the database.
            videoInfo = favoriteDatabase.getVideoById(videoInfo.id.toString());
            // 1 means favorite; any other value shows the not-favorite icon and text.
            if (videoInfo.isFavorite == 1) {
                Glide.with(this).load(R.drawable.img_fav).into(imgIsFav);
                txtFav.setText("Added in Favorite");
            } else {
                Glide.with(this).load(R.drawable.ic_no_fav).into(imgIsFav);
                txtFav.setText("Add to Favorite");

            }
            // The URL is the base plus resUrl plus "/sample.mp4"; for example, resUrl "t1" gives
            // base + "t1/sample.mp4".
            videoplayer.setUp(AppConstants.assetBaseUrl + videoInfo.resUrl + "/sample.mp4", JZVideoPlayer.SCREEN_WINDOW_LIST, videoInfo.name);

            Glide.with(this).load(AppConstants.assetBaseUrl + videoInfo.resUrl + "/banner.jpg").into(videoplayer.thumbImageView);
            JZVideoPlayer.setVideoImageDisplayType(JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);
            videoplayer.startVideo();
        }
    }

    @Override
    public void onBackPressed() {
        // When the player takes the back press, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic);
        ButterKnife.bind(this);
        initViews();
    }

    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_addFav:

                // The database is written first, then the in-memory flag and the UI are updated,
                // so the next tap flips the state back.
                if (videoInfo.isFavorite == 1) {
                    favoriteDatabase.updateFavorite(videoInfo.localId, 0);
                    videoInfo.isFavorite = 0;
                    txtFav.setText("Add to Favorite");
                    Glide.with(this).load(R.drawable.ic_no_fav).into(imgIsFav);

                } else {
                    favoriteDatabase.updateFavorite(videoInfo.localId, 1);

                    videoInfo.isFavorite = 1;
                    txtFav.setText("Added in Favorite");

                    Glide.with(this).load(R.drawable.img_fav).into(imgIsFav);
                }
                break;
            case R.id.ll_addpic:

                String url = videoInfo.name;
                // Stored in a static field before ImageActivity starts; resUrl "t1" gives
                // "t1/overlay.webm". finish then removes this preview from the back stack.
                AppConstants.overlayPath = videoInfo.resUrl + "/overlay.webm";

                startActivity(new Intent(this, ImageActivity.class));
                finish();

                break;


        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    protected void onPause() {
        // Here super.onPause runs first, then the players are released and the ad is paused.
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
