package com.quavadex.cool.neno;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.quavadex.cool.BaseFragment;
import com.quavadex.cool.SameActivity;
import com.quavadex.cool.creckom.VideoDao;
import com.quavadex.cool.callback.ThumbnailLoader;
import com.quavadex.cool.callback.VoidCallback;
import com.quavadex.cool.jenifeer.VideoAdaptercategory;
import com.quavadex.cool.model.video.Video;
import com.vidstatus.videostatusmaker.R;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

/**
 * Shows the favorite videos from the local store.
 */
public class FavoriteFragment extends BaseFragment {

    RecyclerView rvVideo;
    FloatingActionButton fbBtn;
    RelativeLayout rlView;
    ImageView imgError;
    LinearLayout llErrorInfo;
    private ThumbnailLoader videoClickListener;
    private VideoDao videoStore;
    private VideoAdaptercategory adapter;
    private List<Video> videos = new ArrayList<>();
    private Unbinder unbinder;

    /**
     * Opens the store and fills videos before the adapter is built, so the first layout already
     * shows the stored favorites. The same open store is also handed to the adapter.
     */
    private void initViews() {
        videoStore = new VideoDao(getActivity());
        videoStore.open();
        videos.clear();
        videos.addAll(videoStore.getFavoriteVideos());
        // Only video is used here. The url, thumbnail and progress arguments are ignored, and a
        // tap opens SameActivity under the "videoInfo" key, which the receiving side must read.
        videoClickListener = new ThumbnailLoader() {
            @Override
            public void loadThumbnail(String url, ImageView doneImCon,
                                      ImageView downloadImCon,
                                      DonutProgress progress, Video video) {
                Intent intent = new Intent(getActivity(), SameActivity.class);
                intent.putExtra("videoInfo", new Gson().toJson(video));
                startActivity(intent);
            }
        };

        adapter = new VideoAdaptercategory(videos,
                getActivity(), interstitialAd, videoClickListener, adHelper, videoStore, new VoidCallback() {
            @Override
            public void onAction() {
                // This callback only switches to the empty-state panel. Switching back happens in
                // onViewCreated and onResume, once videos is non-empty again.
                rlView.setVisibility(View.GONE);
                llErrorInfo.setVisibility(View.VISIBLE);
            }
        });

        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvVideo.setLayoutManager(layoutManager);

        ScaleInAnimationAdapter wrapperAdapter = new ScaleInAnimationAdapter(adapter);
        rvVideo.setAdapter(wrapperAdapter);
        fbBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rvVideo.smoothScrollToPosition(0);
            }
        });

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

                // The branch depends only on position, not on list size. For example, 3 visible
                // items from position 7 give 10 and take the first branch.
                if ((visibleItemCount + pastVisiblesItems) >= 10) {
                    fbBtn.show();
                } else {
                    fbBtn.hide();
                }

            }
        });
    }

    /**
     * This is the onViewCreated fragment method, it shows either the list or the empty state.
     *
     * @param view              is argument value which help to bind the views.
     * @param savedInstanceState is argument value.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // videos was already filled by initViews, which onCreateView calls,
        // so this check sees the stored favorites.
        if (videos.size() > 0) {
            llErrorInfo.setVisibility(View.GONE);
            rlView.setVisibility(View.VISIBLE);
        } else {
            rlView.setVisibility(View.GONE);
            llErrorInfo.setVisibility(View.VISIBLE);
        }

    }

    /**
     * This method helps to release binder object from fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws IllegalStateException on a second call, so this must run once per bind.
        // Afterwards every bound view field is null.
        unbinder.unbind();
    }

    /**
     * Reloads the favorites and shows either the list or the empty state.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Reloads from the store each time, so favorites changed elsewhere show up. An empty
        // result switches to the error panel.
        videos.clear();
        videos.addAll(videoStore.getFavoriteVideos());//favorite video data add for showing in fragment section.
        adapter.notifyDataSetChanged();//help to view update into fragment view.

        if (videos.size() > 0) {
            llErrorInfo.setVisibility(View.GONE);
            rlView.setVisibility(View.VISIBLE);
        } else {
            rlView.setVisibility(View.GONE);
            llErrorInfo.setVisibility(View.VISIBLE);
        }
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
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    /**
     * Reloads the favorites when the flag is true.
     *
     * @param isVisibleToUser whether the list should be refreshed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads the list only. Unlike onResume, it leaves the panels as they were, so a list
        // that turns empty here still shows rlView. Before the view is created there is no store
        // yet, and onResume loads the list.
        if (isVisibleToUser && videoStore != null) {
            videos.clear();
            videos.addAll(videoStore.getFavoriteVideos());//favorite video data add for showing in fragment section.
            adapter.notifyDataSetChanged();//help to view update into fragment view.
        }
    }
}
