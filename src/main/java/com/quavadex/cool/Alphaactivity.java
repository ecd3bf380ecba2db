/*
 * Runs the main screen: a three-page pager of favorites, home and templates fragments, a
 * navigation drawer, a search box and a bottom tab bar whose icons swap between plain, selected
 * and animated states. onCreate inflates the layout and binds views through ButterKnife before
 * initViews, which needs those bound fields to wire search, open the pager on the home page and
 * post a one-shot update check 1500 ms later. That check and the check-update drawer item compare
 * shared static values in AppConstants with the installed versionCode. Every bound click, whether
 * from the drawer or the tab bar, arrives in onViewClicked, which closes the drawers before
 * acting.
 */
package com.quavadex.cool;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.navigation.NavigationView;
import com.quavadex.cool.creckom.AppConstants;
import com.quavadex.cool.creckom.CustomViewPager;
import com.quavadex.cool.creckom.Reserved;
import com.quavadex.cool.neno.FavoriteFragment;
import com.quavadex.cool.neno.HomeFragment;
import com.quavadex.cool.neno.TempleteFragment;
import com.vidstatus.videostatusmaker.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends BaseActivity, which supplies the hideKeyboard method and the interstitialAd field used
 * here, since neither is declared in this class.
 */
public class Alphaactivity extends BaseActivity {


    /**
     * These view fields are package-private and non-final because Alphaactivity_ViewBinding
     * assigns them in its constructor and sets them back to null in unbind(); nothing in this
     * class assigns them.
     */
    ImageView imgAction;
    EditText etSearch;
    ImageView imgMycreation;
    LinearLayout llMycreation;
    LinearLayout llFeedback;
    LinearLayout llPrivacy;
    LinearLayout checkUpdate;
    LinearLayout llUpload;
    LinearLayout llShare;
    LinearLayout llRate;
    NavigationView navView;
    DrawerLayout drawerLayout;
    ImageView bt;
    ImageView favorites;
    ImageView favoritesSelect;
    LottieAnimationView favAnim;
    ImageView homeall;
    ImageView homeSelect;
    LottieAnimationView homeAnim;
    ImageView templates;
    ImageView templatesSelect;
    LottieAnimationView tempAnim;
    CustomViewPager videoPager;
    TextView txtTitle;
    Toolbar toolbar;
    LinearLayout llMytemplate;
    LinearLayout llMyfavorite;

    /**
     * Created once in initViews. Its page indexes are 0 favorites, 1 home and 2 templates, and
     * onViewClicked relies on that order when it calls setCurrentItem.
     */
    private HomePagerAdapter pagerAdapter;

    /**
     * Both this and updateCheckTask stay null until initViews runs, which is why onStop and
     * onDestroy test handler for null before removing the task.
     */
    private Handler handler;
    private Runnable updateCheckTask;

    /**
     * Builds a cancelable dialog from the dialog_update layout. The txt_exit view dismisses it and
     * opens this package's store page through an ACTION_VIEW intent built from getPackageName(),
     * while txt_rate only dismisses it.
     */
    private void showUpdateDialog() {
        final Dialog dialog = new Dialog(this);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.dialog_update, null);
        dialog.setCancelable(true);
        dialog.setContentView(sheetView);
        TextView exit = sheetView.findViewById(R.id.txt_exit);
        TextView rate = sheetView.findViewById(R.id.txt_rate);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent local = new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id="
                                + Alphaactivity.this.getPackageName()));
                startActivity(local);
            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The window is styled only when getWindow() returns non-null; if it is null, the dialog
        // still shows, just without the transparent background and animation.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        }
        dialog.show();

    }

    /**
     * Must run after ButterKnife.bind, because every view field it touches is null before binding.
     */
    private void initViews() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; any other action returns false so the
                // default editor handling still runs. A search whose trimmed text is empty is
                // consumed but starts nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String str = etSearch.getText().toString().trim();
                    if (!str.isEmpty()) {

                        Alphaactivity.this.hideKeyboard(Alphaactivity.this, etSearch);

                        Intent intent = new Intent(Alphaactivity.this, Fuseactivity.class);
                        intent.putExtra(AppConstants.searchKey, str);
                        startActivity(intent);
                        // Clearing the box after the search screen is launched means the user
                        // finds it empty on returning here.
                        etSearch.setText("");
                    }
                    return true;
                }
                return false;
            }
        });

        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        videoPager.setAdapter(pagerAdapter);
        // Opens on index 1, the home page, so favorites sits to its left and templates to its
        // right.
        videoPager.setCurrentItem(1);

        // Created inside onCreate on the main thread, so the posted task runs on the UI thread,
        // where showing a dialog is allowed.
        handler = new Handler();
        updateCheckTask = new Runnable() {
            @Override
            public void run() {
                try {
                    int VersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                    // Skips the dialog when the activity is already closing, since there would be
                    // no screen to show it on.
                    if (!isFinishing()) {
                        // Shows the dialog when isUpdate is 1 and currentVersion exceeds the
                        // installed versionCode. E.g. currentVersion 42 against versionCode 41
                        // shows it, and 41 against 41 does not.
                        if (AppConstants.updateDialogPending && AppConstants.isUpdate == 1 &&
                                AppConstants.currentVersion > VersionCode) {
                            showUpdateDialog();
                            // The flag is static, so clearing it after the dialog shows keeps this
                            // and any later instance in the same process from showing it again
                            // until something sets it back to true.
                            AppConstants.updateDialogPending = false;
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        };

        // Posted only here, once per initViews call; if onStop or onDestroy removes it before the
        // 1500 ms pass, the check does not run for this instance.
        handler.postDelayed(updateCheckTask, 1500);
    }

    /**
     * Sends a plain-text ACTION_SEND through a chooser, with a fixed subject and a message ending
     * in this package's store link. Any exception is logged under the Alphaactivity tag and not
     * rethrown.
     */
    private void shareApp() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "VidStatus App");
            String shareMessage = "Create an amazing video status with your gallery photos by using this app\n\n";
            shareMessage = shareMessage + "http://play.google.com/store/apps/details?id=" + this.getPackageName();
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception e) {
            Log.d("Alphaactivity", "shareApp: " + e);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // While the drawer is open, back only closes the drawers and the activity stays
        // open.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The order matters: setContentView must inflate activity_other before ButterKnife.bind looks
     * up the ids in it, and initViews needs the fields that binding fills.
     */
    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_other);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Removing the pending task keeps it from showing a dialog for an activity that has
        // already been destroyed.
        super.onDestroy();
        if (handler != null)
            handler.removeCallbacks(updateCheckTask);
    }

    @Override
    protected void onStop() {
        // Also cancels the delayed update check when the screen stops before 1500 ms have passed.
        super.onStop();
        if (handler != null)
            handler.removeCallbacks(updateCheckTask);
    }

    /**
     * Shared click target for every view that Alphaactivity_ViewBinding wires. It closes the
     * drawers first on any click, so the img_action case closes and then reopens the start drawer.
     * An id that matches no case does nothing beyond closing the drawers.
     */
    public void onViewClicked(View paramView) {
        drawerLayout.closeDrawers();

        switch (paramView.getId()) {

            case R.id.check_update:
                try {
                    // A NameNotFoundException here is only printed, so the tap then opens nothing
                    // and shows no toast.
                    int VersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                    // The delayed task's version test, without the updateDialogPending flag,
                    // so it is evaluated on every tap.
                    if (AppConstants.isUpdate == 1 && AppConstants.currentVersion > VersionCode) {
                        Intent local = new Intent("android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/apps/details?id="
                                        + getPackageName()));
                        startActivity(local);
                    } else {
                        Toast.makeText(this, "Your app is UpToDate", Toast.LENGTH_SHORT).show();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                break;

            // Each tab has a plain icon, a selected icon and a Lottie animation. The chosen tab
            // hides its plain icon and shows the selected icon and animation, while the other two
            // show only their plain icons. Favorites is page 0 and swaps the search box for a
            // title.
            case R.id.favorites:
            case R.id.ll_myfavorite:
                etSearch.setVisibility(View.GONE);
                txtTitle.setVisibility(View.VISIBLE);
                txtTitle.setText("My Favorite");
                videoPager.setCurrentItem(0);
                templates.setVisibility(View.VISIBLE);
                tempAnim.setVisibility(View.INVISIBLE);
                templatesSelect.setVisibility(View.INVISIBLE);
                homeall.setVisibility(View.VISIBLE);
                homeAnim.setVisibility(View.INVISIBLE);
                homeSelect.setVisibility(View.INVISIBLE);
                favorites.setVisibility(View.INVISIBLE);
                favoritesSelect.setVisibility(View.VISIBLE);
                favAnim.setVisibility(View.VISIBLE);
                favAnim.playAnimation();
                break;

            case R.id.img_action:
                drawerLayout.openDrawer(GravityCompat.START);
                break;

            case R.id.img_mycreation:
            case R.id.ll_mycreation:
                if (interstitialAd.b()) {
                    interstitialAd.c();
                    interstitialAd.a(new AdListener() {
                        @Override
                        public void a() {
                            // Opens the creations screen and loads the next ad
                            Intent local = new Intent(Alphaactivity.this, Makingactivity.class);
                            startActivity(local);
                            interstitialAd.a(new AdRequest.Builder().build());
                        }

                        @Override
                        public void a(int errorCode) {
                        }

                        @Override
                        public void c() {
                        }

                        @Override
                        public void d() {
                        }

                        @Override
                        public void e() {
                        }
                    });
                } else {
                    // When the if-test fails, the creations screen opens at once with no ad step
                    // in between.
                    Intent local = new Intent(this, Makingactivity.class);
                    startActivity(local);
                }
                break;

            case R.id.ll_feedback:
                try {
                    // Opens a chooser for a mailto intent with a fixed subject and body; any
                    // exception is printed and ignored.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", "contact@mailbox.example", null));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "VidStatus App");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Feedback...");
                    startActivity(Intent.createChooser(emailIntent, "Send email..."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Home is page 1, the only tab that brings back the search box and hides the title
            // text.
            case R.id.homeall:
                txtTitle.setVisibility(View.GONE);
                etSearch.setVisibility(View.VISIBLE);
                videoPager.setCurrentItem(1);
                templates.setVisibility(View.VISIBLE);
                templatesSelect.setVisibility(View.INVISIBLE);
                tempAnim.setVisibility(View.INVISIBLE);
                favorites.setVisibility(View.VISIBLE);
                favoritesSelect.setVisibility(View.INVISIBLE);
                favAnim.setVisibility(View.INVISIBLE);
                homeall.setVisibility(View.INVISIBLE);
                homeSelect.setVisibility(View.VISIBLE);
                homeAnim.setVisibility(View.VISIBLE);
                homeAnim.playAnimation();
                break;

            case R.id.templates:
            case R.id.ll_mytemplate:
                etSearch.setVisibility(View.GONE);
                txtTitle.setVisibility(View.VISIBLE);
                txtTitle.setText("My Template");
                videoPager.setCurrentItem(2);
                // Only this tab posts an event, a new Reserved object on the default EventBus,
                // sent right after the pager moves to page 2 and before the icons change; whoever
                // subscribes to Reserved receives it.
                EventBus.getDefault().post(new Reserved());
                favorites.setVisibility(View.VISIBLE);
                favoritesSelect.setVisibility(View.INVISIBLE);
                favAnim.setVisibility(View.INVISIBLE);
                homeall.setVisibility(View.VISIBLE);
                homeAnim.setVisibility(View.INVISIBLE);
                homeSelect.setVisibility(View.INVISIBLE);
                templates.setVisibility(View.INVISIBLE);
                templatesSelect.setVisibility(View.VISIBLE);
                tempAnim.setVisibility(View.VISIBLE);
                tempAnim.playAnimation();
                break;


            case R.id.ll_privacy:
                try {
                    // Exceptions from starting the viewer are printed and the click otherwise does
                    // nothing.
                    Intent local = new Intent("android.intent.action.VIEW", Uri.parse("https://policies.example/p/privacypolicy.html"));
                    startActivity(local);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.ll_upload:
                // Starts SplashActivity on top of this screen without finishing it, so back
                // returns here.
                Intent intent = new Intent(this, SplashActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_share:
                shareApp();
                break;

            case R.id.ll_rate:
                // Unlike the privacy and feedback cases, this startActivity is not wrapped in a
                // try block, so an exception from it propagates out of onViewClicked.
                Intent local = new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id="
                                + getPackageName()));
                startActivity(local);
                break;

        }
    }


    /**
     * Builds a new fragment instance on every getItem call, with page indexes matching the
     * setCurrentItem calls in onViewClicked.
     */
    private class HomePagerAdapter extends FragmentPagerAdapter {

        /**
         * Create a new adapter with the given fragment manager.
         *
         * @param fm The fragment manager used to manage the fragments.
         */
        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new FavoriteFragment();
                default:
                // The default label shares the case 1 body, so a position outside 0 to 2, such as
                // 5, would return a HomeFragment; getCount keeps the pager within 0 to 2.
                case 1:
                    return new HomeFragment();
                case 2:
                    return new TempleteFragment();
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public int getItemPosition(Object obj) {
            // Returning POSITION_NONE makes the pager treat every page as changed when
            // notifyDataSetChanged is called, so pages are rebuilt rather than kept.
            return POSITION_NONE;
        }
    }

}
