/*
 * Lists the files in one folder on external storage, in descending path order, with a banner ad
 * above the list. onCreate inflates the layout, binds the views through ButterKnife, and then
 * calls initViews. initViews hands filePaths to the adapter and starts a LoadFilesTask. The task
 * shows the inherited loadingDialog, reads the folder off the main thread, then refills filePaths
 * in place, refreshes the adapter and shows either the data panel or the error panel. The
 * lifecycle overrides forward pause, resume and destroy to the banner ad.
 */
package com.quavadex.cool;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.quavadex.cool.jenifeer.CreationAdapter;
import com.vidstatus.videostatusmaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Makingactivity extends BaseActivity {

    public RelativeLayout rlData;
    public LinearLayout llErrorInfo;
    /**
     * Given to the adapter at construction and later cleared and refilled in place by the task,
     * never reassigned.
     */
    public ArrayList<String> filePaths = new ArrayList<>();
    Toolbar toolbar;
    RecyclerView rvMycreation;
    ImageView imgError, ivBack;
    TextView txtTitle;
    private CreationAdapter adapter;

    private AdView adView;

    // Loads the banner ad
    private void loadBannerAd() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    // Sets up the title, the banner ad and the list of created videos
    private void initViews() {
        txtTitle.setText("My Creation");

        loadBannerAd();

        rvMycreation.setLayoutManager(new LinearLayoutManager(this));
        rvMycreation.setHasFixedSize(true);
        // The adapter is built while filePaths is still empty; interstitialAd is inherited from
        // BaseActivity.
        adapter = new CreationAdapter(this, filePaths, interstitialAd);
        rvMycreation.setAdapter(adapter);

        // Started only after the adapter is set, because onPostExecute calls adapter.refresh() and
        // needs it to exist.
        new LoadFilesTask().execute();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycreation);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Reached from the back icon's click listener in the binding class, and simply runs the normal
     * back handling.
     */
    public void onViewClicked() {
        onBackPressed();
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
        // The ad is paused before super.onPause and resumed after super.onResume, so the two calls
        // mirror each other.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    private class LoadFilesTask extends AsyncTask<Void, Void, List<String>> {

        @Override
        protected List<String> doInBackground(Void... params) {
            List<String> paths = new ArrayList<>();
            // Built as the external storage root, a slash, and the folder_name_two string
            // resource, so the result is root + "/" + that name.
            String LOG_DIRECTORY = Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.folder_name_two);
            File logDir = new File(LOG_DIRECTORY);
            // A missing folder, or a null result from listFiles when the path is not a readable
            // directory, leaves the list empty, and onPostExecute then shows the error panel.
            if (logDir.exists()) {
                File[] logFiles = logDir.listFiles();
                if (logFiles != null) {
                    for (File file : logFiles) {
                        paths.add(file.getAbsolutePath());
                    }
                }
            }
            return paths;
        }

        @Override
        protected void onPostExecute(List<String> files) {
            super.onPostExecute(files);
            loadingDialog.dismiss();
            // Sorting and then reversing gives descending string order of full paths; for example
            // "/d/a.mp4", "/d/c.mp4", "/d/b.mp4" become c, b, a.
            Collections.sort(files);
            Collections.reverse(files);

            filePaths.clear();
            filePaths.addAll(files);
            adapter.refresh();

            // Exactly one of the two panels is left visible: the list when any path was found, the
            // error info otherwise.
            if (filePaths.size() > 0) {
                llErrorInfo.setVisibility(View.GONE);
                rlData.setVisibility(View.VISIBLE);
            } else {
                rlData.setVisibility(View.GONE);
                llErrorInfo.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground; the matching dismiss is in
            // onPostExecute.
            loadingDialog.show();
        }
    }

}
