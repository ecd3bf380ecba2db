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
import com.quavadex.cool.creckom.Reserved;
import com.quavadex.cool.creckom.VideoDao;
import com.quavadex.cool.callback.ThumbnailLoader;
import com.quavadex.cool.jenifeer.VideoAdaptercategory;
import com.quavadex.cool.model.video.Video;
import com.vidstatus.videostatusmaker.R;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the videos kept in the local store and reloads them when an event arrives.
 */
public class TempleteFragment extends BaseFragment {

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
     * Unlike the favorites screen, videos is not filled here. The list stays empty until a
     * Reserved event arrives.
     */
    private void initViews() {
        videoStore = new VideoDao(getActivity());
        videoStore.open();
        // Only video is used here. A tap opens SameActivity with the video under "videoInfo" and
        // ignores the url, thumbnail and progress arguments.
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
                getActivity(), interstitialAd, videoClickListener, adHelper, videoStore);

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

                // For example, 3 visible items from position 7 give 10, which takes the first
                // branch.
                if ((visibleItemCount + pastVisiblesItems) >= 10) {
                    fbBtn.show();
                } else {
                    fbBtn.hide();
                }

            }
        });
    }

    /**
     * This method helps to release binder object from fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws IllegalStateException on a second call, so this must run once per bind.
        // Afterwards the bound view fields are null.
        unbinder.unbind();
    }

    /**
     * Starts receiving event bus messages.
     */
    @Override
    public void onStart() {
        super.onStart();
        // onStart and onStop must stay paired, each passing this same instance.
        EventBus.getDefault().register(this);
    }

    /**
     * Stops receiving event bus messages.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * This is the onCreateView fragment method, in this we are defining our layout file.
     *
     * @param inflater is argument value which help to load layout file.
     * @param container is a special type of view that can contain other views (called children).
     * @param savedInstanceState is the argument value.
     * @return the root for our layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_templete, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    /**
     * Reloads the stored videos when an event arrives and shows either the list or the empty state.
     *
     * @param event the received event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Reserved event) {
        // ThreadMode.MAIN is needed because this handler changes views. The event's content is not
        // read: any Reserved event reloads every stored video, not only favorites.
        videos.clear();
        videos.addAll(videoStore.getAllVideos());//add download video data in to adapter
        adapter.notifyDataSetChanged();//help to show download video in to recycler view.

        // An empty store switches to the error panel, and a non-empty one switches back.
        if (videos.size() > 0) {
            llErrorInfo.setVisibility(View.GONE);
            rlView.setVisibility(View.VISIBLE);
        } else {
            rlView.setVisibility(View.GONE);
            llErrorInfo.setVisibility(View.VISIBLE);
        }
    }
}
