/*
 * Turns the picture paths chosen in ImageActivity into an exported video. onCreate decodes the
 * JSON list, and ProcessImagesTask re-saves each readable picture as a numbered JPEG in a temp
 * folder and registers it with the app. startExport then loads FFmpeg, runs an overlay command and
 * starts LyricalService with the current theme. As the app's ExportListener, the activity moves
 * the donut and percent text on progress calls, and onFileReady combines the produced video with a
 * second input into a new MP4 under external storage. The callback object in runFfmpeg drives the
 * percentage from FFmpeg's "time=" output and, in c, opens MunaActivity with the result.
 */
package com.quavadex.cool;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.d_2;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavadex.cool.creckom.AppConstants;
import com.quavadex.cool.jackson.ExportListener;
import com.quavadex.cool.jackson.ImageModel;
import com.quavadex.cool.jackson.LyricalService;
import com.quavadex.cool.jackson.util.VideoPaths;
import com.vidstatus.videostatusmaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class JunggleActivity extends BaseActivity implements ExportListener {

    FFmpeg ffmpeg;
    LinearLayout llMain;
    LottieAnimationView animationView;
    TextView txtTitProcess, txtProgress;
    DonutProgress cvProgress;
    private String outputPath;
    private MariyaApp app;
    /**
     * Replaced in onCreate by the decoded "selectedImages" extra; stays empty when the intent has
     * no extras.
     */
    public List<String> selectedImages = new ArrayList<>();

    private AdView adView;

    public static String saveBitmap(Bitmap bmp, String name, File directory) {
        OutputStream fOut = null;
        // name is a three-digit index from ProcessImagesTask, so index 7 becomes IMG_007.jpg; a
        // file of that name in the directory is overwritten.
        String imageName = "IMG_" + name + ".jpg";
        File file = new File(directory, imageName);
        String imagePath = file.getAbsolutePath();
        try {
            fOut = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality. An IOException is caught and the path is
            // still returned.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (IOException e) {
        }

        return imagePath;
    }

    private void runFfmpeg(String[] command) {
        try {
            ffmpeg.execute(command, new d_2() {


                @Override
                public void n() {
                    // Resets the donut and the text to 0%.
                    cvProgress.setProgress(0);
                    txtProgress.setText(0 + "%");
                }

                @Override
                public void b(String s) {
                    Toast.makeText(app, "Please Try Latter", Toast.LENGTH_SHORT).show();
                    Log.d("JunggleActivity", "onFailure: ================>>>" + s);
                }

                @Override
                public void c(String s) {
                    // Removes the three temporary files from VideoPaths and, unless the activity
                    // is already finishing, opens MunaActivity with outputPath under "url".
                    VideoPaths.tempImage.delete();
                    VideoPaths.tempVideo.delete();
                    VideoPaths.tempAudio.delete();
                    if (!isFinishing()) {
                        Intent intent = new Intent( JunggleActivity.this, MunaActivity.class);
                        intent.putExtra("url", outputPath);
                        startActivity(intent);
                        finish();
                    }
                }

                @Override
                public void d(String s) {

                    if (s.indexOf("time=") != -1 && s.indexOf(" bitrate") != -1) {
                        // Cuts the text between "time=" and " bitrate"; this block runs only when
                        // both markers appear in the line.
                        String time = s.substring(s.indexOf("time=") + 5, s.indexOf(" bitrate"));
                        if (time != "") {

                            @SuppressLint("SimpleDateFormat") SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                            parser.setTimeZone(TimeZone.getTimeZone("UTC"));
                            String[] times = time.split(":");

                            // The lookbehind matches the digits, colons and dots right after
                            // "time=", for example "00:00:12.50"; "time=N/A" gives no match.
                            String regex = "(?<=time=)[\\d:.]+";
                            Pattern patter = Pattern.compile(regex);
                            // A horizon of 0 lets the Scanner search the whole line.
                            String result = new Scanner(s).findWithinHorizon(patter, 0);
                            if (result != null) {
                                String[] splitTime = result.split(":");
                                // Hours, minutes and seconds become seconds: "00:00:12.50" gives
                                // 0*3600 + 0*60 + 12.5 = 12.5.
                                float timeInSecond = Integer.parseInt(splitTime[0]) * 3600 + Integer.parseInt(splitTime[1]) * 60 + Float.parseFloat(splitTime[2]);
                                // Percentage of a 30 second video
                                float progress = (timeInSecond / 30) * 100;
                                // 12.5 s gives 12.5 / 30 * 100 = 41.67, shown as 41% after the int
                                // cast; any time past 30 s is held at 100%.
                                if (progress <= 100) {
                                    cvProgress.setProgress((int) progress);
                                    txtProgress.setText((int) progress + "%");
                                } else if (progress > 100) {

                                    cvProgress.setProgress(100);

                                    txtProgress.setText(100 + "%");
                                }

                            }
                        }
                    }

                }

                @Override
                public void a() {

                }


            });
        } catch (FFmpegCommandAlreadyRunningException e) {
        }
    }

    private void loadBannerAd() {
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void showBackDialog() {
        Dialog dialog = new Dialog( this);
        View view = LayoutInflater.from( this).inflate(R.layout.dialog_video_back, null);
        dialog.setCancelable(true);
        dialog.setContentView(view);

        TextView txtExit = (TextView) view.findViewById(R.id.txt_exit);
        TextView txtRate = (TextView) view.findViewById(R.id.txt_rate);

        // The exit text only closes the dialog and leaves this screen open; the rate text deletes
        // the temporary files and closes the activity.
        txtExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        txtRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoPaths.tempImage.delete();
                VideoPaths.tempVideo.delete();
                VideoPaths.tempAudio.delete();
                dialog.dismiss();
                finish();
            }
        });

        // Styling is skipped when the dialog has no window.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        }
        dialog.show();
    }

    /**
     * Runs after the images have been copied. ffmpeg must be obtained before loadFfmpeg loads
     * its binary.
     */
    private void startExport() {
        ffmpeg = FFmpeg.getInstance( this);
        loadFfmpeg();
        loadBannerAd();

        // Clears the app's shared selection list before the export starts.
        app.selectedPaths.clear();
        txtTitProcess.setText("Video Theme Apply...(1/2)");
        cvProgress.setProgress(0);
        txtProgress.setText(0 + "%");
        // The overlay filter places the second input 5 px from the top and right edges: with a 720
        // px wide video and a 100 px wide image, x = 720 - 100 - 5 = 615 and y = 5.
        String cmd[] = new String[]{VideoPaths.getFfmpegPath( this), "-i",
                VideoPaths.inputVideo.getAbsolutePath(), "-i", VideoPaths.overlayImage.getAbsolutePath(), "-filter_complex",
                "overlay=main_w-overlay_w-5:5", VideoPaths.outputVideo.getAbsolutePath()};

        try {
            // Runs the command as a separate process on the binary path from VideoPaths; exec
            // returns once the process is started, without waiting for it to end.
            Runtime.getRuntime().exec(cmd);

        } catch (IOException e) {
            e.printStackTrace();
        }

        Intent serviceIntent = new Intent(getApplicationContext(), LyricalService.class);
        // The current theme reaches LyricalService under "selected_theme".
        serviceIntent.putExtra("selected_theme", app.getCurrentTheme());
        startService(serviceIntent);
    }

    /**
     * Load failure and FFmpegNotSupportedException end in showNotSupportedDialog's non-cancelable
     * dialog, whose OK button finishes the activity.
     */
    private void loadFfmpeg() {
        try {
            // Of the handler's overrides, b only calls the parent implementation.
            ffmpeg.loadBinary(new LoadBinaryResponseHandler(){

                @Override
                public void b() {
                    super.b();
                }

                @Override
                public void c() {
                    showNotSupportedDialog();
                }
            });

        } catch (FFmpegNotSupportedException e) {
            // Handle if FFmpeg is not supported by device
            showNotSupportedDialog();
        }
    }

    private void showNotSupportedDialog() {
        new AlertDialog.Builder( this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Not supported...!")
                .setMessage("Device not supported")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }

                })
                .create()
                .show();
    }

    @Override
    public void onDurationChanged(float progress) {
        // Truncates the reported value to a whole percent, so 57.9 shows as 57%.
        cvProgress.setProgress((int) progress);
        txtProgress.setText((int) progress + "%");
    }

    @Override
    public void onFileReady(String videoPath) {

        // The second input is a file under the external storage folder that AppConstants names.
        String imagePath = Environment.getExternalStorageDirectory() + "/" + AppConstants.downloadLogFile + "/" + AppConstants.overlayPath;

        String folderName = getResources().getString(R.string.folder_name_two);

        String system_mili_second = "vidStatus_" + System.currentTimeMillis() + ".mp4";

        // The file name carries the current time in milliseconds, so repeated exports get distinct
        // names; outputPath is kept in the field for callback c.
        outputPath = Environment.getExternalStorageDirectory() + "/" + folderName + "/" + system_mili_second;

        File file = new File(Environment.getExternalStorageDirectory() + "/" + folderName);
        // mkdir creates only the last folder level, directly under the external storage root.
        if (!file.exists()) {
            file.mkdir();
        }

        // -y overwrites an existing output; the video stream of the first input is copied
        // unchanged and the audio stream of the second input is encoded as AAC.
        String cmd[] = new String[]{"-y", "-i", videoPath, "-i", imagePath, "-map", "0:v", "-map", "1:a", "-c:v", "copy", "-c:a", "aac", outputPath};
        runFfmpeg(cmd);
    }


    @Override
    public void onProgress(float progress) {
        // Above 50 the title reads "Video Exporting...(2/2)" and the donut resets to 0%; at 50 or
        // below it reads "Please Wait...(2/2)" at 100%.
        if (progress > 50.0) {
            txtTitProcess.setText("Video Exporting...(2/2)");
            cvProgress.setProgress(0);
            txtProgress.setText(0 + "%");

        } else {
            txtTitProcess.setText("Please Wait...(2/2)");
            cvProgress.setProgress(100);
            txtProgress.setText(100 + "%");
        }

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; the dialog's buttons decide.
        showBackDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout. garage_activity);
        ButterKnife.bind( this);
        app = MariyaApp.getInstance();
        // Without extras no task starts and the export never begins.
        if (getIntent().getExtras() != null) {
            // The TypeToken keeps the List<String> type, so Gson builds a list of strings from the
            // JSON array ImageActivity wrote.
            selectedImages = new Gson().fromJson(getIntent().getStringExtra("selectedImages"), new TypeToken<List<String>>() {
            }.getType());
            new ProcessImagesTask(selectedImages).execute();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null)
            adView.destroy();
    }

    @Override
    protected void onPause() {
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets this activity as the app's export listener on every resume.
        app.setExportListener( this);
        if (adView != null)
            adView.resume();
    }

    private class ProcessImagesTask extends AsyncTask<Void, Void, Void> {

        /**
         * The empty list is replaced by the constructor argument.
         */
        private List<String> paths = new ArrayList<>();

        public ProcessImagesTask(List<String> paths) {
            this.paths = paths;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Temporary images go to the tempLogFile folder's Images subfolder on external
            // storage; mkdirs also creates any missing parent folders.
            String destination1 = Environment.getExternalStorageDirectory().getPath().toString() + "/" + AppConstants.tempLogFile + "/Images";

            File directory = new File(destination1);

            if (!directory.exists()) {
                directory.mkdirs();
            }
            for (int i = 0; i < paths.size(); i++) {
                // Decodes the whole picture at full size.
                Bitmap bitmap = BitmapFactory.decodeFile(paths.get(i));
                // A picture that can no longer be read is left out of the export.
                if (bitmap == null) {
                    continue;
                }
                ImageModel imageModel = new ImageModel();
                // The index is the picture's position in paths, so a skipped picture leaves a gap
                // in the numbering: IMG_000 then IMG_002 if the second fails to decode.
                imageModel.setImagePath(saveBitmap(bitmap, String.format("%03d", i), directory));
                app.addDownload(imageModel);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The loading dialog closes and the main layout returns only after every picture is
            // processed, and startExport then begins the FFmpeg work.
            loadingDialog.dismiss();
            llMain.setVisibility(View.VISIBLE);
            startExport();
        }

        @Override
        protected void onPreExecute() {
            // Hides the main layout while the pictures are copied.
            loadingDialog.show();
            llMain.setVisibility(View.GONE);
        }
    }
}
