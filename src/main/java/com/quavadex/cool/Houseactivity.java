/*
 * Plays one item's sample video with a loading overlay and a banner ad. onCreate reads the Video
 * from the intent's JSON extra and builds the sample address from assetBaseUrl and the item id. It
 * also restores the saved position and creates the factories. Each onResume builds a new player
 * and hands it the media source, and onPause, onStop and onDestroy all call releasePlayer.
 * releasePlayer records the window, position and play-when-ready state, so the next player
 * continues from there. The activity passes itself to the player as a y.b_2 and shows or hides
 * flProgress from the states it reports.
 */
package com.quavadex.cool;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import c.c.b.a.f0;
import c.c.b.a.g0;
import c.c.b.a.h_2;
import c.c.b.a.j_2;
import c.c.b.a.n0.f_2;
import c.c.b.a.n0.n;
import c.c.b.a.q0.d_2;
import c.c.b.a.q0.g_2;
import c.c.b.a.q0.k;
import c.c.b.a.q0.m;
import c.c.b.a.q0.u;
import c.c.b.a.r0.x;
import c.c.b.a.w;
import c.c.b.a.y;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.quavadex.cool.creckom.AppConstants;
import com.quavadex.cool.creckom.VideoDao;
import com.quavadex.cool.model.video.Video;
import com.vidstatus.videostatusmaker.R;

import java.net.URI;
import java.net.URISyntaxException;

public class Houseactivity extends BaseActivity implements y.b_2 {

    PlayerView playerView;
    FrameLayout flProgress;

    TextView txtTitle;
    Toolbar toolbar;
    ImageView ivBack;

    private f0 player;
    private Video videoInfo;
    private VideoDao helper;

    /**
     * This value is only read from and written to the saved state; the player itself starts from
     * playWhenReadyState.
     */
    private boolean playWhenReady;
    /**
     * windowIndex and positionMs are set in initialize, refreshed by releasePlayer and handed to
     * each new player in initializePlayer.
     */
    private int windowIndex;
    private long positionMs;
    private AdView adView;
    private boolean playWhenReadyState;
    /**
     * Stays null when there are no extras or the address fails to parse. String.valueOf in
     * initializePlayer then yields the text "null" as the address.
     */
    private URI sampleUri;

    private PlayerView exoPlayerView;
    private d_2 trackSelectionFactory;
    private g_2.a_2 dataSourceFactory;
    private f_2 mediaSource;
    private c.c.b.a.p0.c_2 trackSelector;
    private boolean hasStartPosition;

    /**
     * Called once from onCreate. It reads the intent and saved state but builds no player; that
     * happens in each onResume.
     */
    private void initialize(Bundle savedInstanceState) {

        loadBannerAd();
        helper = new VideoDao(this);
        helper.open();

        String videoJson;

        if (getIntent().getExtras() != null) {
            videoJson = getIntent().getStringExtra("videoInfo");
            videoInfo = new Gson().fromJson(videoJson, Video.class);
            txtTitle.setText(videoInfo.name);
            try {
                // The address is assetBaseUrl, then the item id, then "/sample.mp4". For example,
                // id 42 gives the base followed by "42/sample.mp4".
                sampleUri = new URI(AppConstants.assetBaseUrl + videoInfo.id + "/sample.mp4");
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }

        // The overlay stays up until a state callback or an error hides it.
        flProgress.setVisibility(View.VISIBLE);

        long startPosition;

        // A first launch starts at window 0, position 0, playing. A recreated activity gets back
        // the three values that onSaveInstanceState wrote.
        if (savedInstanceState == null) {

            playWhenReady = true;
            windowIndex = 0;
            startPosition = 0L;
        } else {
            playWhenReady = savedInstanceState.getBoolean("play_when_ready");
            windowIndex = savedInstanceState.getInt("window");
            startPosition = savedInstanceState.getLong("position");
        }

        positionMs = startPosition;
        // Set to true on every create, whatever was restored; releasePlayer records the player's
        // own value.
        playWhenReadyState=true;


        // The factories are kept in fields so every initializePlayer call reuses them instead of
        // building new ones.
        trackSelectionFactory = new k();
        dataSourceFactory = new m(this, x.a(this, "mediaPlayerSample"), (u) trackSelectionFactory);

        ImageView controller = (ImageView) findViewById(R.id.exo_controller);

    }

    // Loads the banner ad.
    private void loadBannerAd() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    // Builds the player and prepares the sample video.
    private void initializePlayer() {
        // Runs on every resume and builds a new player each time, because releasePlayer discards
        // the old one.
        exoPlayerView = (PlayerView) findViewById(R.id.player_view);
        exoPlayerView.requestFocus();


        // This local shadows the field of the same name and wraps it.
        c.c.b.a.p0.a_2.a_3 trackSelectionFactory = new c.c.b.a.p0.a_2.a_3(this.trackSelectionFactory);
        this.trackSelector = new c.c.b.a.p0.c_2(trackSelectionFactory);
        player = j_2.a(this, this.trackSelector);
        exoPlayerView.setPlayer(player);


        player.a(2);


        // Passes the value that releasePlayer read from the previous player, or true on a fresh
        // create.
        player.a( playWhenReadyState);


        mediaSource = new c.c.b.a.n0.d_2.b_2(this.dataSourceFactory)
                .a(Uri.parse(String.valueOf(sampleUri)));


        // windowIndex is 0 on a fresh start and the previous player's window afterwards. For
        // example, with window 0 and 15000 for positionMs, both go to the player before the
        // source, and resetPosition is passed as false.
        hasStartPosition = windowIndex != -1;
        if (hasStartPosition) {

                player.a(windowIndex, positionMs);

        }
        boolean resetPosition = !hasStartPosition;
        player.a(mediaSource, resetPosition, false);
        // Passing the activity here lets the y.b_2 callbacks below reach it.
        player.a(this);


    }

    // Releases the player and keeps its play-when-ready state.
    private void releasePlayer() {



        // Does nothing when no player exists, so onPause, onStop and onDestroy can each call it in
        // turn.
        if ( player != null) {
            // Read before release, so the player built on the next resume starts in the same
            // state, at the same window and position.
            playWhenReadyState=player.J() ;
            windowIndex = player.getCurrentWindowIndex();
            positionMs = player.getCurrentPosition();
            player.stop();
            player.a();
            // Clearing the field makes later calls no-ops and lets onResume build a fresh player.
            player = null;
            trackSelector = null;
        }
    }



    @Override
    public void a(h_2 error) {

        // On an error only the overlay is hidden; the player is neither released nor rebuilt.
        flProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {

        // State 2 shows the overlay and state 3 hides it. Any other state, including 1, leaves it
        // as it is.
        switch (playbackState){
            case 1:

                break;

            case 2:
                flProgress.setVisibility(View.VISIBLE);
                break;
            case 3:

                flProgress.setVisibility(View.INVISIBLE);
                break;


        }
    }

    /**
     * The remaining callbacks are required by y.b_2 and do nothing here.
     */
    @Override
    public void b(boolean shuffleModeEnabled) {

    }

    @Override
    public void c(int reason) {

    }

    @Override
    public void a(g0 timeline, Object manifest, int reason) {

    }

    @Override
    public void a(n trackGroups, c.c.b.a.p0.g_2 trackSelections) {

    }

    @Override
    public void a(w playbackParams) {

    }

    @Override
    public void a(boolean isLoading) {

    }

    @Override
    public void b(int reason) {

    }

    @Override
    public void b() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        ButterKnife.bind(this);
        initialize(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
        if (adView != null) {
            adView.destroy();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Every pause releases the player, pairing with the rebuild in onResume.
        releasePlayer();

    }

    @Override
    public void onResume() {
        super.onResume();
        initializePlayer();
        if (adView != null) {
            adView.resume();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These are the fields, not the live player. They are written after onPause has already
        // run releasePlayer, so window and position are current.
        outState.putBoolean("play_when_ready", playWhenReady);
        outState.putInt("window", windowIndex);
        outState.putLong("position", positionMs);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // After onPause this release is a no-op, because player is already null.
        releasePlayer();
        if (adView != null) {
            adView.pause();
        }
    }

    /**
     * Only the back icon is handled here; clicks from any other id fall through without effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

        }

    }


}
