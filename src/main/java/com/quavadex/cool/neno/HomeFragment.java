/*
 * Loads the categories from a remote service, then the videos of the first category, and shows
 * them in a horizontal category list and a vertical video list. onViewCreated runs initViews,
 * which opens the local store, wires the adapters and listeners and calls loadIfOnline;
 * loadCategories then marks the first category selected and passes its id to loadVideos.
 * loadVideos resets pageIndex to 1 and records categoryId, which swipe refresh reloads and the
 * scroll listener uses to append further pages one at a time under the loading flag. Clicking a
 * video starts downloadVideo, which fetches a template archive into a folder under external
 * storage, checks its entries, extracts it and stores the video once extraction succeeds.
 */
package com.quavadex.cool.neno;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import c.b.c_2;
import c.b.d_2;
import c.b.g_2;
import c.b.i_2;

import com.airbnb.lottie.LottieAnimationView;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quavadex.cool.BaseFragment;
import com.quavadex.cool.creckom.AppConstants;
import com.quavadex.cool.creckom.VideoDao;
import com.quavadex.cool.callback.PathCallback;
import com.quavadex.cool.callback.ThumbnailLoader;
import com.quavadex.cool.network.ApiService;
import com.quavadex.cool.network.RetrofitClient;
import com.quavadex.cool.jenifeer.CategoryAdapter;
import com.quavadex.cool.jenifeer.VideoAdaptercategory;
import com.quavadex.cool.model.category.Category;
import com.quavadex.cool.model.category.CategoryResponse;
import com.quavadex.cool.model.video.Video;
import com.quavadex.cool.model.video.VideoResponse;
import com.vidstatus.videostatusmaker.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Shows the categories and their videos, loads further pages while scrolling and downloads templates.
 */
public class HomeFragment extends BaseFragment {

    RecyclerView rvCate;
    RecyclerView rvVideo;
    FloatingActionButton fbBtn;
    /**
     * llData and llErrorInfo are shown one at a time: loadIfOnline shows the list panel when
     * online and the error panel when offline.
     */
    RelativeLayout llData;
    ImageView imgError;
    TextView txtErrorTitle;
    TextView txtErrorInfo;
    LinearLayout llErrorInfo;
    LottieAnimationView aviLoader;
    TextView txtErrorAction;
    SwipeRefreshLayout swipetorefresh;

    private ApiService apiService;
    private CategoryAdapter categoryAdapter;
    private List<Category> categories = new ArrayList<>();
    private VideoDao videoStore;
    private VideoAdaptercategory videoAdapter;
    private ThumbnailLoader videoClickListener;
    private List<Video> videos = new ArrayList<>();
    /**
     * The last page requested for categoryId; loadVideos sets it to 1, and the scroll listener
     * raises it by one per request and lowers it again when that page fails.
     */
    private int pageIndex = 1;
    /**
     * Null until the first loadVideos call, which is how swipe refresh tells whether to reload the
     * categories or just the videos.
     */
    private String categoryId;
    /**
     * Null until loadVideos first succeeds, and replaced on each later success; the paging
     * callback notifies whichever wrapper is current.
     */
    private ScaleInAnimationAdapter wrapperAdapter;
    /**
     * True while a next-page request is in flight, so scrolling starts at most one paging request
     * at a time.
     */
    private boolean loading = false;
    private Unbinder unbinder;

    /**
     * Called by the view binding when the error panel's action text is tapped, so the user can
     * retry after going offline.
     */
    public void onViewClicked() {
        loadIfOnline();
    }
    private void loadIfOnline() {
        if (isOnline()) {
            swipetorefresh.setRefreshing(true);
            // The spinner colors are set again on every call; the spinner stays on until
            // loadVideos or loadCategories gets an answer.
            swipetorefresh.setColorSchemeColors
                    (getResources().getColor(R.color.colorPrimaryDark),
                            getResources().getColor(R.color.colorPrimary));
            llData.setVisibility(View.VISIBLE);
            llErrorInfo.setVisibility(View.GONE);
            loadCategories();
        } else {
            llData.setVisibility(View.GONE);
            llErrorInfo.setVisibility(View.VISIBLE);
        }
    }

    private void loadCategories() {

        // The body is sent as plain text in a key=value form, e.g. "Hash=h&JsonId=7" when hash is
        // "h" and jsonId is 7.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), "Hash=" + AppConstants.hash + "&JsonId=" + AppConstants.jsonId);
        apiService.fetchMaster(AppConstants.auth, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<CategoryResponse>() {
                    @Override
                    public void onSuccess(CategoryResponse response) {
                        if (response != null && response.success) {
                            categories.clear();
                            categories.addAll(response.categories);
                            // This expects at least one category in the response; the first is
                            // marked selected and its id loads the first video page.
                            categories.get(0).selected = true;
                            categoryAdapter.notifyItemChanged(0);
                            // The spinner is not turned off here; loadVideos turns it off when its
                            // own answer arrives.
                            loadVideos(response.categories.get(0).id.toString());
                        } else {
                            // An empty or unsuccessful answer keeps the old categories and only
                            // stops the spinner.
                            swipetorefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        swipetorefresh.setRefreshing(false);
                        Log.e("HomeFragment", "onFailure: " + e.getMessage());
                    }
                });
    }

    /**
     * Opens the store first. Only when AppConstants.apiBaseUrl is set are the listeners and
     * adapters wired; with it null, finish() is called and nothing else is set up.
     */
    private void initViews() {
        // The store is opened before the apiBaseUrl check, so it is open even when the activity is
        // finished.
        videoStore = new VideoDao(getActivity());
        videoStore.open();
        if (AppConstants.apiBaseUrl == null) {
            getActivity().finish();
        } else {
            apiService = RetrofitClient.getRetrofit().create(ApiService.class);

            fbBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rvVideo.smoothScrollToPosition(0);
                }
            });

            // A tap on a video row downloads that video's template instead of opening it, unlike
            // the stored-video lists.
            videoClickListener = new ThumbnailLoader() {
                @Override
                public void loadThumbnail(String url, ImageView doneImCon, ImageView downloadImCon, DonutProgress progress, Video video) {
                    downloadVideo(url, doneImCon, downloadImCon, progress, video);
                }
            };

            // The category adapter passes the chosen category's id as path; the bottom loader is
            // hidden because loadVideos starts over at page 1.
            categoryAdapter = new CategoryAdapter(categories, getActivity(), new PathCallback() {
                @Override
                public void onPath(String path) {
                    aviLoader.setVisibility(View.GONE);
                    swipetorefresh.setRefreshing(true);
                    rvVideo.scrollToPosition(0);
                    loadVideos(path);
                }
            }, adHelper);

            swipetorefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Reloads from page 1 using the categoryId stored by the last loadVideos call,
                    // or reloads the categories when none has loaded yet.
                    rvVideo.scrollToPosition(0);
                    if (categoryId == null) {
                        loadCategories();
                    } else {
                        loadVideos(categoryId);
                    }
                }
            });
            // Categories scroll horizontally; unlike rvVideo, rvCate gets its wrapped adapter
            // right away.
            rvCate.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            rvCate.setAdapter(new ScaleInAnimationAdapter(categoryAdapter));

            final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
            rvVideo.setLayoutManager(layoutManager);
            // videoAdapter is not attached here; loadVideos wraps it and sets it on rvVideo after
            // the first successful answer.
            videoAdapter = new VideoAdaptercategory(videos, getActivity(), interstitialAd, videoClickListener, adHelper, videoStore);

            // Shows the scroll-to-top button and loads the next page at the end of the list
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
                    int pastVisiblesItems = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // sum is the position just past the last visible row. For example, with the
                    // first visible row at 6 and 4 rows visible, sum is 10, so the scroll-to-top
                    // button shows.
                    int sum = (visibleItemCount + pastVisiblesItems);

                    if (sum >= 10) {
                        fbBtn.show();
                    } else {
                        fbBtn.hide();
                    }

                    if (!loading) {
                        // The next page is asked for once the last row is in view: with 20 items,
                        // first visible 13 and 7 visible, sum 20 >= 20 starts a request.
                        if (sum >= totalItemCount) {
                            // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1)
                            // when nothing is laid out, so an empty list asks for no page.
                            if (pastVisiblesItems >= 0) {
                                if (isOnline()) {
                                    aviLoader.setVisibility(View.VISIBLE);
                                    // pageIndex advances before the request, goes back when that
                                    // page fails, and loadVideos resets it to 1.
                                    ++pageIndex;
                                    loading = true;
                                    // The page number is captured so the callbacks can tell
                                    // whether pageIndex has moved on, e.g. reset to 1 by
                                    // loadVideos, before the answer arrived.
                                    final int requestedPage = pageIndex;

                                    // Same body as loadVideos except that PageIdx carries the
                                    // raised index, e.g. "...&CategoryId=5&PageIdx=2&Type=...".
                                    RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"),
                                            "Hash=" + AppConstants.homeHash + "&JsonId=" + AppConstants.jsonId + "&CategoryId=" + categoryId + "&PageIdx=" + pageIndex + "&Type=" + AppConstants.type);

                                    apiService.fetchItemDetails(AppConstants.homeAuthVideo, requestBody)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new DisposableSingleObserver<VideoResponse>() {
                                                @Override
                                                public void onSuccess(VideoResponse response) {
                                                    // A page asked for before loadVideos reset the
                                                    // index belongs to the old category and is dropped;
                                                    // an unsuccessful page is asked for again.
                                                    if (requestedPage == pageIndex && response != null && response.success) {
                                                        videos.addAll(response.videos);
                                                        // New rows are appended to the shared videos list,
                                                        // so the wrapper set by the last loadVideos is the
                                                        // one notified.
                                                        wrapperAdapter.notifyDataSetChanged();
                                                    } else if (requestedPage == pageIndex) {
                                                        pageIndex--;
                                                    }
                                                    aviLoader.setVisibility(View.GONE);
                                                    loading = false;
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    loadingDialog.dismiss();
                                                    Log.e("HomeFragment", "onFailure:" + e.getMessage());
                                                    // The failed page is asked for again on the next scroll.
                                                    if (requestedPage == pageIndex) {
                                                        pageIndex--;
                                                    }
                                                    loading = false;
                                                    aviLoader.setVisibility(View.GONE);
                                                }
                                            });
                                } else {
                                    // Offline, neither pageIndex nor loading is changed, so the
                                    // next scroll to the end tries the same page again.
                                    Toast.makeText(getActivity(), "Please check Internet", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
            });
            loadIfOnline();
        }
    }

    /**
     * Unbinds the views from this fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are unbound, but the video store and any requests in flight are left as they
        // are.
        unbinder.unbind();
    }

    /**
     * This is the onCreateView fragment method, in this we are defining our layout file.
     *
     * @param inflater           is argument value which help to load layout file.
     * @param container          is a special type of view that can contain other views (called children).
     * @param savedInstanceState is the argument value.
     * @return the root for our layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates and binds here. initViews does the rest from the onViewCreated
        // method, which needs these fields bound.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * This is the onViewCreated fragment method, in this method we are define all views here.
     *
     * @param view              is argument value which help to bind the views.
     * @param savedInstanceState is argument value.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews needs the fields that onCreateView bound, so it runs here rather than before
        // binding.
        initViews();
    }

    public void downloadVideo(String url, ImageView doneImCon, ImageView downloadImCon, DonutProgress progress, Video video) {
        File baseDir = new File(Environment.getExternalStorageDirectory() + "/" + AppConstants.downloadLogFile);
        // The template folder is resUrl under the base folder, e.g. base "logs" and resUrl "t1"
        // give external storage plus "/logs/t1".
        File dir = new File(Environment.getExternalStorageDirectory() + "/" + AppConstants.downloadLogFile + "/" + video.resUrl);
        try {
            // The download stops before anything is written when resUrl resolves outside the base
            // folder, e.g. "../other"; a failure to resolve canonical paths also stops it.
            if (!isWithin(baseDir, dir)) {
                Log.e("HomeFragment", "Invalid template folder: " + video.resUrl);
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // mkdir makes only the last folder level and does not create missing parents.
        if (!dir.exists()) {
            dir.mkdir(); // if the folder does not exist it will be made
        }
        // The name keeps the leading slash, e.g. ".../files/t1.zip" gives "/t1.zip"; new File(dir,
        // finalName) still places it under dir.
        String name = url.substring(url.lastIndexOf('/'));
        c.b.q.a_2 downloadId = g_2.a(url, String.valueOf(dir), name).a();
        final String finalName = name;

        // Show the progress while the download is running.
        downloadId.a(new c.b.f_2() {
            @Override
            public void a() {
                downloadImCon.setVisibility(View.GONE);
                doneImCon.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
        });
        // A paused download shows the download button again.
        downloadId.a(new d_2() {
            @Override
            public void onPause() {
                doneImCon.setVisibility(View.GONE);
                progress.setVisibility(View.GONE);
                downloadImCon.setVisibility(View.VISIBLE);
            }
        });
        // Nothing to do on cancel.
        downloadId.a(new c.b.b_2() {

        });
        //Help to track progress of download section.
        downloadId.a(new c.b.e_2() {
            @Override
            public void a(i_2 progressReport) {
                // The count is multiplied as a long before dividing so large byte counts do not
                // overflow, e.g. 50 and 200 give 25; a zero divisor throws ArithmeticException.
                long local = progressReport.c * 100L / progressReport.d;// percentage of the bytes received
                int progressInt = (int) local;

                progress.setProgress(progressInt);
                String progressText = progressInt + "%";
                progress.setText(progressText);
            }
        });

        downloadId.a(new c_2() {
            @Override
            public void a() {
                // Show the done icon once the download has finished.
                progress.setVisibility(View.GONE);
                downloadImCon.setVisibility(View.GONE);
                doneImCon.setVisibility(View.VISIBLE);

                // The downloaded file is renamed to a fixed name, source.zip, inside the same
                // template folder before extraction.
                File file = new File(dir, finalName);
                File zipFile = new File(dir, "source.zip");

                // Rename the downloaded file to a zip archive.
                file.renameTo(zipFile);

                // Extract the archive into the template folder.
                try {
                    // Every entry is checked before zip4j extracts anything, so an entry such as
                    // "../x.txt" throws an IOException and nothing is extracted.
                    checkEntries(zipFile, dir);
                    net.lingala.zip4j.ZipFile zipFile1 = new net.lingala.zip4j.ZipFile(zipFile.getPath());
                    zipFile1.extractAll(dir.getPath());
                    // The video is inserted into the store only after extraction has returned
                    // without an exception.
                    videoStore.insertVideo(video);
                } catch (IOException e) {
                    // Not stored, and the download button comes back.
                    e.printStackTrace();
                    doneImCon.setVisibility(View.GONE);
                    downloadImCon.setVisibility(View.VISIBLE);
                }
            }

            // A failed download returns the row to its initial state with only the download button
            // visible.
            @Override
            public void a(c.b.a_2 error) {
                doneImCon.setVisibility(View.GONE);
                progress.setVisibility(View.GONE);
                downloadImCon.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Compares canonical paths, so ".." and links are resolved first. The separator suffix keeps
     * "/a/base2" from counting as inside "/a/base"; the base itself counts as inside.
     */
    private static boolean isWithin(File base, File child) throws IOException {
        String basePath = base.getCanonicalPath();
        String childPath = child.getCanonicalPath();
        return childPath.equals(basePath) || childPath.startsWith(basePath + File.separator);
    }

    /**
     * Opens the archive with java.util.zip only to read the entry names, and closes it in finally
     * whether or not an entry is rejected; the first bad entry throws.
     */
    private static void checkEntries(File archiveFile, File dir) throws IOException {
        ZipFile archive = new ZipFile(archiveFile);
        try {
            Enumeration<? extends ZipEntry> entries = archive.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (!isWithin(dir, new File(dir, entry.getName()))) {
                    throw new IOException("Entry outside target folder: " + entry.getName());
                }
            }
        } finally {
            archive.close();
        }
    }

    /**
     * Starts a category over at page 1 and stores categoryId for paging and swipe refresh. On
     * success the list is replaced and a new wrapper adapter is set; the spinner goes off on any
     * answer or on error.
     */
    public void loadVideos(String categoryId) {
        // Resetting here makes any paging answer still in flight stale, since its requestedPage no
        // longer matches and the scroll listener drops it.
        pageIndex = 1;
        this.categoryId = categoryId;

        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), "Hash=" + AppConstants.homeHash + "&JsonId=" + AppConstants.jsonId + "&CategoryId=" + this.categoryId + "&PageIdx=" + pageIndex + "&Type=" + AppConstants.type);
        apiService.fetchItemDetails(AppConstants.homeAuthVideo, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<VideoResponse>() {
                    @Override
                    public void onSuccess(VideoResponse response) {
                        if (response != null && response.success) {
                            videos.clear();
                            videos.addAll(response.videos);
                            // A new wrapper is set on each success so rvVideo is rebuilt from the
                            // first row; the paging code uses this field to notify later appends.
                            wrapperAdapter = new ScaleInAnimationAdapter(videoAdapter);
                            rvVideo.setAdapter(wrapperAdapter);
                        }
                        // On an unsuccessful answer the old list stays on screen and only the
                        // spinner stops.
                        swipetorefresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        swipetorefresh.setRefreshing(false);
                        Log.e("HomeFragment", "onFailure: " + e.getMessage());
                    }
                });
    }

}
