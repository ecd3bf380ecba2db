/*
 * Searches a remote video catalogue by text and shows the results in a paged list. Each matching
 * item's archive can also be fetched into local storage and extracted there. A query comes from
 * the intent extra, the keyboard search action, pull-to-refresh or the error panel's retry.
 * searchVideos posts page 1 and refills videoList, while the paging scroll listener posts later
 * pages and appends to that same list. Appended pages are announced through wrappedAdapter, which
 * searchVideos creates, so a first-page search must succeed before paging can show anything.
 * loadThumbnail is handed to the adapter as a callback and ends by saving the extracted video in
 * localStore.
 */
package com.quavadex.cool;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import c.b.e_2;
import c.b.g_2;
import c.b.i_2;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quavadex.cool.callback.ThumbnailLoader;
import com.quavadex.cool.creckom.AppConstants;
import com.quavadex.cool.creckom.VideoDao;
import com.quavadex.cool.jenifeer.VideoAdaptercategory;
import com.quavadex.cool.model.video.Video;
import com.quavadex.cool.model.video.VideoResponse;
import com.quavadex.cool.network.ApiService;
import com.quavadex.cool.network.RetrofitClient;
import com.vidstatus.videostatusmaker.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import net.lingala.zip4j.ZipFile;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class Fuseactivity extends BaseActivity {

    /**
     * The view fields are assigned by Fuseactivity_ViewBinding when onCreate calls
     * ButterKnife.bind, and are cleared again by its unbind().
     */
    ImageView imgBack, imgCancel, imgError;
    EditText etSearch;
    RecyclerView rvVideo;
    RelativeLayout rlView;
    TextView txtErrorTitle, txtErrorInfo, txtErrorAction;
    LinearLayout llErrorInfo;
    FloatingActionButton fbBtn;
    LottieAnimationView aviLoader;
    SwipeRefreshLayout swipetorefresh;
    /**
     * Opened in initViews before the adapter receives it, so the adapter and loadThumbnail can use
     * it at once.
     */
    private VideoDao localStore;
    /**
     * Built around videoList itself, so every change to that list has to be followed by a notify
     * on whichever adapter rvVideo currently shows.
     */
    private VideoAdaptercategory videoAdapter;
    /**
     * Replaced by a new wrapper on each successful first-page search. Further-page results notify
     * through it, so it stays null until one search has succeeded.
     */
    private ScaleInAnimationAdapter wrappedAdapter;
    private ApiService videoApi;
    /**
     * One list object serves the whole activity: searches clear and refill it rather than replace
     * it, because the adapter holds this reference.
     */
    private List<Video> videoList = new ArrayList<>();
    /**
     * Page numbers start at 1. Every new search resets this to 1, and it is raised by one just
     * before each further-page request, and lowered again when that page fails.
     */
    private int pageIndex = 1;
    /**
     * True while a further-page request is in flight. The paging listener starts no new page while
     * it is set, and both of that request's callbacks clear it.
     */
    private boolean loadingMore = false;
    /**
     * The last stored query. Pull-to-refresh, retry and paging reuse it, so each of them repeats
     * that query.
     */
    private String searchText = "";
    private AdView adView;
    /**
     * Points at loadThumbnail and is passed to the adapter, so list rows can start a fetch with
     * their own views.
     */
    private ThumbnailLoader downloadCallback;

    // Loads the banner ad.
    private void loadBannerAd() {

        // Kept in a field so onPause, onResume and onDestroy can pause, resume and destroy the
        // same ad view.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);


    }

    // Runs the search when online, otherwise shows the offline message.
    private void searchIfOnline() {


        // When offline, no request is sent. The error panel's retry action routes through
        // onViewClicked back to this method.
        if (isOnline()) {
            swipetorefresh.setRefreshing(true);
            swipetorefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimaryDark),
                    getResources().getColor(R.color.colorPrimary));
            // The list is shown before any reply arrives. searchVideos switches to the no-result
            // panel if the reply is empty or unsuccessful.
            rlView.setVisibility(View.VISIBLE);
            llErrorInfo.setVisibility(View.GONE);

            searchVideos(searchText);
        } else {
            rlView.setVisibility(View.GONE);
            llErrorInfo.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(R.drawable.img_no_int)
                    .into(imgError);
            txtErrorTitle.setText("No Internet");
            txtErrorInfo.setText("Please Check Internet Connection");
            txtErrorAction.setText("Try Again");
            txtErrorAction.setVisibility(View.VISIBLE);


        }


    }

    // Sets up the ad, storage, adapter and all listeners.
    private void initViews() {
        loadBannerAd();
        // Pull-to-refresh reruns the stored query from page 1. The list is scrolled to the top
        // because its contents are about to be replaced.
        swipetorefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                rvVideo.scrollToPosition(0);
                searchVideos(searchText);
            }
        });
        localStore = new VideoDao(this);
        localStore.open();


        // With no base URL the activity closes. The return is needed because finish() only
        // schedules the close, and the rest of this method would still run.
        if (AppConstants.apiBaseUrl == null) {
            finish();
            return;
        }
        videoApi = RetrofitClient.getRetrofit().create(ApiService.class);
        // A method reference makes loadThumbnail the implementation of the callback interface.
        downloadCallback = this::loadThumbnail;
        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rvVideo.setLayoutManager(layoutManager);
        // interstitialAd and adHelper are not declared in this class and come from the superclass.
        videoAdapter = new VideoAdaptercategory(
                videoList, this, interstitialAd, downloadCallback, adHelper, localStore);

        rvVideo.setAdapter(videoAdapter);
        rvVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // visibleItemCount + firstVisibleItem is one past the last visible position.
                int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                // The scroll-to-top button appears once position 10 or beyond is in view. For
                // example, with first visible 6 and 5 rows shown, 11 >= 10 shows it.
                if (visibleItemCount + firstVisibleItem >= 10) {
                    fbBtn.show();
                } else {
                    fbBtn.hide();
                }

                // The next page is requested when the last loaded item is in view and no page is
                // loading. For example, with 20 items, first visible 16 and 4 shown, 16 + 4 = 20
                // >= 20 triggers it. findFirstVisibleItemPosition returns -1 when nothing is laid
                // out, which the last test excludes.
                if (!loadingMore && (visibleItemCount + firstVisibleItem) >= totalItemCount && firstVisibleItem >= 0) {
                    if (isOnline()) {
                        aviLoader.setVisibility(View.VISIBLE);
                        // The page is raised and the flag set before the request goes out, so
                        // further scroll events during the request do nothing.
                        pageIndex++;
                        loadingMore = true;
                        // Captured so the callbacks can tell whether searchVideos has reset
                        // pageIndex to 1 in the meantime. A reply for an earlier search then
                        // neither appends nor changes the page.
                        final int requestedPage = pageIndex;
                        // This is the same form body as in searchVideos except for the page
                        // number. Uri.encode keeps characters such as & or = in the query from
                        // splitting the fields.
                        String postDataString = "Hash=" + AppConstants.searchHash + "&JsonId=" + AppConstants.jsonId +
                                "&SearchText=" + Uri.encode(searchText) + "&PageIdx=" + pageIndex + "&Type=" + AppConstants.type;

                        RequestBody postData = RequestBody.create(MediaType.parse("text/plain"), postDataString);
                        // Subscribing on the IO scheduler and observing on the main thread lets
                        // the callbacks touch views and videoList directly.
                        videoApi.fetchItemDetail(AppConstants.searchAuth, postData)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DisposableSingleObserver<VideoResponse>() {
                                    @Override
                                    public void onSuccess(VideoResponse videoResponse) {
                                        // Results are appended only on success, and only while no
                                        // new search has reset the page; an unsuccessful page is
                                        // asked for again. The loader is hidden and the flag
                                        // cleared in every case so paging can go on.
                                        if (requestedPage == pageIndex && videoResponse != null && videoResponse.success) {
                                            videoList.addAll(videoResponse.videos);
                                            wrappedAdapter.notifyDataSetChanged();
                                        } else if (requestedPage == pageIndex) {
                                            // For example, if page 3 comes back unsuccessful,
                                            // pageIndex drops back to 2, and the next scroll to
                                            // the end asks for page 3 again.
                                            pageIndex--;
                                        }
                                        aviLoader.setVisibility(View.GONE);
                                        loadingMore = false;
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.e("Fuseactivity", "onFailure:" + e.getMessage());
                                        // This is the same rollback as for an unsuccessful reply.
                                        // A failure answering an earlier search leaves the current
                                        // page alone.
                                        if (requestedPage == pageIndex) {
                                            pageIndex--;
                                        }
                                        loadingMore = false;
                                        aviLoader.setVisibility(View.GONE);
                                    }
                                });
                    } else {
                        // Nothing is sent and neither loadingMore nor pageIndex changes, so the
                        // next scroll event at the end tries again.
                        Toast.makeText(Fuseactivity.this, "Please check Internet", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // This runs after the adapter and listeners are in place, so the results have a list to
        // land in. The extra's query is also put into the search box for editing.
        if (getIntent().getExtras() != null) {
            searchText = getIntent().getStringExtra(AppConstants.searchKey);
            etSearch.setText(searchText);
            imgCancel.setVisibility(View.VISIBLE);
            searchIfOnline();

        }
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // INVISIBLE rather than GONE keeps the cancel icon's space in the layout, so the
                // search box does not shift as text comes and goes.
                if (editable.length() > 0)
                    imgCancel.setVisibility(View.VISIBLE);
                else
                    imgCancel.setVisibility(View.INVISIBLE);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed. Returning false for any other
                // action leaves it to the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // searchText is stored even when it trims to empty. A blank query is then not
                    // searched, but a later refresh or retry uses the empty text.
                    searchText = etSearch.getText().toString()
                            .trim();
                    if (!searchText.isEmpty()) {
                        hideKeyboard(Fuseactivity.this, etSearch);
                        searchVideos(searchText);
                    }
                    return true;
                }
                return false;
            }
        });

        fbBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scroll listeners hide the button again once fewer than 10 positions are
                // reached.
                rvVideo.smoothScrollToPosition(0);
            }
        });

        // This listener applies the same threshold to the same button as the paging listener
        // above, and both run on every scroll.
        rvVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

                if (visibleItemCount + firstVisibleItem >= 10) {
                    fbBtn.show();
                } else {
                    fbBtn.hide();
                }
            }
        });

    }

    // Downloads the file at the given address into the app folder and shows the progress.
    public void loadThumbnail(String localPath, final ImageView rootImage, final ImageView bottomImage,
                              final DonutProgress progressView, final Video video) {
        // Each template downloads into its own folder, <downloadLogFile>/<resUrl>, and is extracted
        // there. mkdir creates only the last path segment.
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + AppConstants.downloadLogFile + "/" + video.resUrl);
        if (!folder.exists()) {
            folder.mkdir();
        }
        // lastIndexOf keeps the leading slash, so "x/t1.zip" gives "/t1.zip". On Android, new
        // File(folder, fileName) still joins that onto folder. A path with no '/' gives index -1,
        // and substring(-1) throws.
        String fileName = localPath.substring(localPath.lastIndexOf('/'));
        // The request is built from the source path, the target folder and the file name. Each
        // callback attached below switches which of the row's three views is visible.
        c.b.q.a_2 downloadRequest = g_2.a(localPath, String.valueOf(folder), fileName).a();
        downloadRequest.a(new c.b.f_2() {
            @Override
            public void a() {
                bottomImage.setVisibility(View.GONE);
                rootImage.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
            }
        });
        // A pause shows only bottomImage, the same state that the error callback and a failed
        // extraction leave.
        downloadRequest.a(new c.b.d_2() {
            @Override
            public void onPause() {
                rootImage.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                bottomImage.setVisibility(View.VISIBLE);
            }
        });
        downloadRequest.a(new c.b.b_2() {});
        downloadRequest.a(new e_2() {
            @Override
            public void a(i_2 progress) {
                // The 100L literal makes the product at least long, so multiplying by 100 cannot
                // overflow int first. For example, with c = 512 and d = 2048, 51200 / 2048 gives
                // 25.
                int percent = (int) (progress.c * 100L / progress.d);
                progressView.setProgress(percent);
                progressView.setText(percent + "%");
            }
        });
        // a() shows rootImage and then extracts. a(error) leaves the row in the same state as a
        // pause.
        downloadRequest.a(new c.b.c_2() {
            @Override
            public void a() {
                progressView.setVisibility(View.GONE);
                bottomImage.setVisibility(View.GONE);
                rootImage.setVisibility(View.VISIBLE);
                try {
                    // extractAll writes the archive's entries into folder, next to the archive
                    // itself.
                    new ZipFile(new File(folder, fileName)).extractAll(folder.getPath());
                    // The video is added to the local store only after it is downloaded and
                    // extracted.
                    localStore.insertVideo(video);
                } catch (IOException e) {
                    e.printStackTrace();
                    // On a failed extraction the row returns to bottomImage, and insertVideo is
                    // skipped because it comes after extractAll.
                    rootImage.setVisibility(View.GONE);
                    bottomImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void a(c.b.a_2 error) {
                progressView.setVisibility(View.GONE);
                rootImage.setVisibility(View.GONE);
                bottomImage.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Starts a query from page 1 and replaces the list with that page. Resetting pageIndex first
     * makes any further-page reply still in flight stale, so its results are dropped. loadingMore
     * is left for that reply's callback to clear.
     */
    public void searchVideos(String searchText) {

        // The qualifier is needed because the parameter shadows the field.
        Fuseactivity.this.searchText = searchText;
        pageIndex = 1;
        String postDataString = "Hash=" + AppConstants.searchHash + "&JsonId=" + AppConstants.jsonId + "&SearchText=" +
                Uri.encode(searchText) + "&PageIdx=" + pageIndex + "&Type=" + AppConstants.type;

        RequestBody postData = RequestBody.create(MediaType.parse("text/plain"), postDataString);
        videoApi.fetchItemDetail(AppConstants.searchAuth, postData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<VideoResponse>() {
                    @Override
                    public void onSuccess(final VideoResponse videoResponse) {


                        // The same image serves both the empty result and the unsuccessful reply.
                        int SearchImg = R.drawable.ic_no_search;

                        if (videoResponse != null && videoResponse.success) {

                            // clear and addAll keep the list object the adapter was built with.
                            videoList.clear();
                            videoList.addAll(videoResponse.videos);

                            // Setting a new adapter makes rvVideo rebind from the refilled list
                            // without a separate notify. It also gives the paging listener the
                            // wrapper it notifies.
                            wrappedAdapter = new ScaleInAnimationAdapter(videoAdapter);
                            rvVideo.setAdapter(wrappedAdapter);

                            // A successful but empty reply shows the no-result panel without a
                            // retry action.
                            if (videoList.size() == 0) {
                                rlView.setVisibility(View.GONE);
                                llErrorInfo.setVisibility(View.VISIBLE);
                                Glide.with(Fuseactivity.this)
                                        .load(SearchImg)
                                        .into(imgError);
                                txtErrorTitle.setText("No Search Result");
                                txtErrorInfo.setText("Please try another search form");
                                txtErrorAction.setVisibility(View.GONE);

                            } else {
                                rlView.setVisibility(View.VISIBLE);
                                llErrorInfo.setVisibility(View.GONE);

                            }


                            swipetorefresh.setRefreshing(false);

                        } else {
                            // An unsuccessful or null reply leaves videoList untouched but hides
                            // it behind the no-result panel.
                            rlView.setVisibility(View.GONE);
                            llErrorInfo.setVisibility(View.VISIBLE);
                            swipetorefresh.setRefreshing(false);
                            Glide.with(Fuseactivity.this)
                                    .load(SearchImg)
                                    .into(imgError);
                            txtErrorTitle.setText("No Search Result");
                            txtErrorInfo.setText("Please try another search form");
                            txtErrorAction.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed request only the refresh indicator stops. rlView stays
                        // visible with whatever the list held before.
                        swipetorefresh.setRefreshing(false);
                        Log.e("Fuseactivity", "onFailure: " + e.getMessage());
                    }
                });


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Views must be assigned before initViews, which uses them at once.
        ButterKnife.bind(this);
        initViews();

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
        // The ad is paused before super.onPause and resumed after super.onResume, mirroring the
        // order of the lifecycle.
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

    /**
     * This is the click target of the four views that Fuseactivity_ViewBinding wires. et_search
     * also routes here but matches no case, so clicks on it do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_cancel:
                // Clearing the text also fires afterTextChanged, which hides the icon as well. The
                // explicit call gives the same result.
                etSearch.setText("");
                imgCancel.setVisibility(View.INVISIBLE);
                break;
            case R.id.txt_errorAction:
                searchIfOnline();
                break;
        }
    }
}
