/*
 * Lets the user pick at least two pictures from the device's images, grouped into albums, and
 * passes their paths on to JunggleActivity. initViews wires three lists through adapter callbacks:
 * a horizontal album strip, a three-column picture grid and a horizontal strip of chosen pictures.
 * Those callbacks keep selectedPaths and the grid's selection flags in step. LoadAlbumsTask fills
 * the static albums list through loadAlbums on a background thread, then hands it to the picture
 * adapter and shows the first album. The done view, bound in ImageActivity_ViewBinding, calls
 * onViewClicked, which sends the chosen paths on as JSON.
 */
package com.quavadex.cool;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.quavadex.cool.callback.FlagCallback;
import com.quavadex.cool.callback.IndexCallback;
import com.quavadex.cool.callback.TextCallback;
import com.quavadex.cool.jenifeer.GalleryCatAdapter;
import com.quavadex.cool.jenifeer.ImageSelecadapter;
import com.quavadex.cool.jenifeer.PictureAdapter;
import com.quavadex.cool.model.CategoryPage;
import com.vidstatus.videostatusmaker.R;

import java.util.ArrayList;
import java.util.List;

public class ImageActivity extends BaseActivity {

    /**
     * This list is static, so it is shared across instances of the activity. loadAlbums
     * clears it before each scan.
     */
    public static ArrayList<CategoryPage> albums = new ArrayList<>();
    ImageView imgDone;
    RecyclerView rvData, rvPicture;
    public RecyclerView rvSelected;
    public TextView txtLable;
    /**
     * Paths in the order they were picked; remove drops only the first equal entry, and adding a
     * path already present stores it twice.
     */
    public List<String> selectedPaths = new ArrayList<>();
    /**
     * Set for each cursor row in loadAlbums: true when the row's album title matched an existing
     * entry, whose index then goes into node.
     */
    boolean hasBucket;
    private AdView adView;
    private GalleryCatAdapter galleryCatAdapter;
    private PictureAdapter imageAdapter;
    private ImageSelecadapter selectedAdapter;

    private void loadBannerAd() {
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void initViews() {
        loadBannerAd();
        // Picking an album scrolls the grid back to the top and makes the picture adapter show
        // that album index.
        galleryCatAdapter = new GalleryCatAdapter(albums, this, new IndexCallback() {
            @Override
            public void onIndexSelected(int index) {
                rvPicture.scrollToPosition(0);
                imageAdapter.selectedAlbum = index;
                imageAdapter.refresh();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvData.setLayoutManager(linearLayoutManager);
        rvData.setAdapter(galleryCatAdapter);

        imageAdapter = new PictureAdapter(this, new FlagCallback() {
            @Override
            public void onResult(String imagePath, boolean isAdd) {
                // Keeps selectedPaths in step with taps on the grid, then shows the selected strip
                // instead of the label whenever at least one path is chosen.
                if (isAdd)
                    selectedPaths.add(imagePath);
                else
                    selectedPaths.remove(imagePath);

                if (selectedPaths.size() > 0) {
                    txtLable.setVisibility(View.GONE);
                    rvSelected.setVisibility(View.VISIBLE);
                } else {
                    rvSelected.setVisibility(View.GONE);
                    txtLable.setVisibility(View.VISIBLE);
                }

                // selectedAdapter is assigned further down; the field is read only when this
                // callback runs, so it must be set before the first pick.
                selectedAdapter.refresh();
            }
        });

        selectedAdapter = new ImageSelecadapter(this, selectedPaths, new TextCallback() {
            @Override
            public void onText(String imagePath) {
                // Unselect the matching picture in the album grid
                for (int index = 0; index < imageAdapter.albums.size(); index++) {
                    for (int j = 0; j < imageAdapter.albums.get(index).getItems().size(); j++) {
                        // Scans every album for items whose name equals the path; break leaves
                        // only the inner loop, so the first match in each album is unselected and
                        // the grid refreshed.
                        if (((CategoryPage.CategoryItem) imageAdapter.albums.get(index).getItems().get(j)).getName().equals(imagePath)) {
                            ((CategoryPage.CategoryItem) imageAdapter.albums.get(index).getItems().get(j)).setSelected(false);
                            imageAdapter.refresh();
                            break;
                        }
                    }
                }
            }
        });

        LinearLayoutManager horizontalLayout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvSelected.setLayoutManager(horizontalLayout);
        rvSelected.setAdapter(selectedAdapter);

        // Started last because onPostExecute uses galleryCatAdapter, imageAdapter and rvPicture,
        // all set up above.
        new LoadAlbumsTask().execute();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // Must run before initViews, which reads rvData, rvSelected, rvPicture and txtLable that
        // the binding fills.
        ButterKnife.bind( this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // adView is assigned only in loadBannerAd, which is why each lifecycle method checks
        // for null.
        if (adView != null)
            adView.destroy();
    }

    @Override
    protected void onPause() {
        // The ad is paused before the activity pauses and resumed after it resumes.
        if (adView != null)
            adView.pause();

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (adView != null)
            adView.resume();

    }

    public void onViewClicked() {
        // Two is the minimum; the list goes as a JSON array under "selectedImages", the key
        // JunggleActivity reads, and finish takes this screen off the back stack.
        if (selectedPaths.size() >= 2) {
            Intent intent = new Intent( ImageActivity.this, JunggleActivity.class);
            intent.putExtra("selectedImages", new Gson().toJson(selectedPaths));
            startActivity(intent);
            finish();
        } else {
            Toast.makeText( this, "Please select minimum 2 images", Toast.LENGTH_SHORT).show();
        }
    }

    public void loadAlbums() {
        albums.clear();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        int node = 0;
        final String[] projection = {
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        };
        // Rows come newest first by date taken, so each album's items keep that order and albums
        // appear in order of their newest picture.
        Cursor cursor = getApplicationContext().getContentResolver().query(images, projection, null, null,
                "datetaken DESC");

        // Column indexes of the file path and the album name
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        int bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

        while (cursor.moveToNext()) {
            String path = cursor.getString(columnIndex);
            // Linear search by title; TextUtils.equals treats two null titles as equal, so
            // pictures with no album name share one entry.
            for (int index = 0; index < albums.size(); index++) {
                if (TextUtils.equals(albums.get(index).getTitle(), cursor.getString(bucketColumn))) {
                    hasBucket = true;
                    node = index;
                    break;
                } else {
                    hasBucket = false;
                }
            }
            if (hasBucket) {
                // The album's items are copied into a new list, the picture is appended at the
                // end, and the list is set back on the album.
                ArrayList<CategoryPage.CategoryItem> imageArrayList = new ArrayList<>();
                imageArrayList.addAll(albums.get(node).getItems());
                imageArrayList.add(new CategoryPage.CategoryItem(false, path));
                albums.get(node).setItems(imageArrayList);
            } else {
                // First picture of a new album title: a one-item list stored under that title.
                ArrayList<CategoryPage.CategoryItem> imageArrayList = new ArrayList<>();
                imageArrayList.add(new CategoryPage.CategoryItem(false, path));
                CategoryPage album = new CategoryPage();
                album.setTitle(cursor.getString(bucketColumn));
                album.setItems(imageArrayList);
                albums.add(album);
            }
        }
        cursor.close();
        // Move the "camera" album to the front and the "image" album second: "image" goes right
        // after a camera album already in front, else to the front, where a camera album found
        // later pushes it second.
        for (int index = 0; index < albums.size(); index++) {
            // For example [Docs, Image, Camera]: at index 1 Image goes to the front, giving
            // [Image, Docs, Camera]; at index 2 Camera goes to the front, giving [Camera, Image,
            // Docs].
            if ("camera".equalsIgnoreCase(albums.get(index).getTitle())) {
                CategoryPage album = albums.get(index);
                albums.remove(index);
                albums.add(0, album);
            } else if ("image".equalsIgnoreCase(albums.get(index).getTitle())) {
                CategoryPage album = albums.get(index);
                albums.remove(index);
                albums.add(!albums.isEmpty() && "camera".equalsIgnoreCase(albums.get(0).getTitle()) ? 1 : 0, album);
            }
        }
    }

    private class LoadAlbumsTask extends AsyncTask<Void, Void, List<String>> {

        private Dialog progressDialog;

        @Override
        protected List<String> doInBackground(Void... params) {
            // The returned list is always empty; the useful result is what loadAlbums leaves in
            // albums.
            List<String> selectedImages = new ArrayList<>();
            // Runs on the background thread, so the media query does not block the UI; the
            // adapters are only touched in onPostExecute.
            loadAlbums();

            return selectedImages;
        }

        @Override
        protected void onPreExecute() {
            // Non-cancelable, so the user cannot dismiss it before the scan ends.
            progressDialog = new Dialog( ImageActivity.this);
            progressDialog.setContentView(R.layout.dialog_progress);
            progressDialog.setCancelable(false);
            progressDialog.getWindow()
                    .setBackgroundDrawableResource(android.R.color.transparent);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(List<String> selectedImages) {
            super.onPostExecute(selectedImages);
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

            // Only the first album is flagged, and only when the scan found at least one.
            if (albums.size() > 0)
                albums.get(0).setHasMore(true);

            galleryCatAdapter.refresh();
            imageAdapter.selectedAlbum = 0;
            // Appends the scanned albums to the adapter's own list, so the grid and the onText
            // search work on the same CategoryPage objects as the static list.
            imageAdapter.albums.addAll(albums);
            GridLayoutManager gridLayoutManager = new GridLayoutManager( ImageActivity.this, 3);
            rvPicture.setLayoutManager(gridLayoutManager);
            rvPicture.setAdapter(imageAdapter);
            // Shows album 0, which after the reordering is the camera album when one exists.
            imageAdapter.selectAlbum(0);
        }
    }
}
