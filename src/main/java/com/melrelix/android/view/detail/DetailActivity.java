package com.melrelix.android.view.detail;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.github.chrisbanes.photoview.PhotoView;
import com.melrelix.android.R;

import java.io.File;

import unnamed.AppUtils;
import unnamed.BackClickListener;
import unnamed.BaseActivity;
import android.support.v4.content.FileProvider;
import unnamed.DownloadClickListener;
import unnamed.DownloadFileTask;
import unnamed.DownloadResultConsumer;
import com.bumptech.glide.Glide;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.MediaItem;
import io.reactivex.Observable;
import unnamed.ShareClickListener;
import unnamed.ShareVideoConsumer;
import unnamed.VideoDownloadTask;
import unnamed.VideoPreparedListener;

/**
 * Shows one MediaItem passed as the "dataObject" extra, either as an image or as a streamed video,
 * with download and share actions.
 */
public class DetailActivity extends BaseActivity {

    public ProgressBar progressBar;
    public MediaController mediaController;
    public MediaItem mediaItem;

    public File videoFile, imageFile;

    public ImageView downloadButton, repostButton;

    /**
     * Permission request codes. In onRequestPermissionsResult, any code other than
     * downloadRequestCode takes the video-sharing path.
     */
    public int downloadRequestCode = 192;
    public int shareRequestCode = 193;
    public RelativeLayout parentLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail);
        parentLayout = findViewById(R.id.activityDetailParentRl);

        // Without a network, setupContent never runs, so the buttons get no listeners and
        // mediaItem stays null.
        if (AppUtils.isNetworkAvailable(this)) {
            // Any exception while building the screen shows a toast and ends the activity.
            try {
                setupContent();
            } catch (Exception e) {
                Toast.makeText(this, getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            AppUtils.showNoInternet(parentLayout, this);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        try {
            // A cancelled prompt delivers an empty grantResults, which throws here and is reported
            // by the catch as a generic error.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == downloadRequestCode) {
                    downloadFile(mediaItem);
                } else {
                    downloadVideo(mediaItem);
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void onResume() {
        super.onResume();

        // Checked again on every resume, so a lost connection shows the notice again.
        if (AppUtils.isNetworkAvailable(this)) {
            onNetworkAvailable(this);
        } else {
            AppUtils.showNoInternet(parentLayout, this);
        }

    }

    public final void setupContent() {

        VideoView video = findViewById(R.id.detailVideo);
        PhotoView imgView = findViewById(R.id.detailImg);

        // initViews must run before the listeners are attached at the end of this method.
        initViews();
        setupBackButton();

        progressBar = findViewById(R.id.itemCaroselPb);

        mediaItem = getMediaItemFromIntent();

        // isVideo returns a Boolean. Null is rejected here so that unboxing in the next check
        // cannot throw.
        if (mediaItem == null || mediaItem.isVideo() == null) {
            Toast.makeText(this, getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        if (!mediaItem.isVideo()) {
            video.setVisibility(View.GONE);
            Glide.with(this)
                    .load(mediaItem.getImageUrl())
                    .into(imgView);
        } else {

            progressBar.setVisibility(View.VISIBLE);
            video.setVisibility(View.VISIBLE);

            mediaController = new MediaController(this);
            mediaController.setAnchorView(video);

            video.setMediaController(mediaController);
            video.setVideoPath(mediaItem.getVideoUrl());
            video.setOnPreparedListener(new VideoPreparedListener(this));
            video.start();

        }

        downloadButton.setOnClickListener(new DownloadClickListener(this));
        repostButton.setOnClickListener(new ShareClickListener(this));
    }

    public final MediaItem getMediaItemFromIntent() {
        return (MediaItem) getIntent().getSerializableExtra("dataObject");
    }

    public final void initViews() {
        downloadButton = findViewById(R.id.download);
        repostButton = findViewById(R.id.repost);
    }

    public final void setupBackButton() {
        // Back button.
        findViewById(R.id.backButton).setOnClickListener(new BackClickListener(this));
    }

    /**
     * Shows the progress bar, runs the task on the IO scheduler, and hands the result to
     * ShareVideoConsumer on the main thread.
     */
    public final void downloadVideo(MediaItem mediaItem) {
        progressBar.setVisibility(View.VISIBLE);
        Observable.create(new VideoDownloadTask(this, mediaItem))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShareVideoConsumer(this));
    }

    public final void downloadFile(MediaItem mediaItem) {
        AppUtils.showMessage(
                parentLayout,
                this,
                getResources().getString(R.string.downloading)
        );

        Observable.create(new DownloadFileTask(this, mediaItem))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadResultConsumer(this));

    }

    /**
     * type is the MIME type of the file. Any failure, including a bad URI or no matching app, ends
     * in a toast.
     */
    public final void shareFile(String type, File file) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            // Lets the receiving app read the content URI without holding storage permission.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.setType(type);
            share.setPackage("com.instagram.android");
            // The authority is the application id plus ".provider", and it must match the provider
            // declaration.
            Uri photoURI = FileProvider.getUriForFile(
                    this,
                    getApplicationContext().getPackageName() + ".provider",
                    file);
            share.putExtra(Intent.EXTRA_STREAM, photoURI);
            startActivity(Intent.createChooser(share, getString(R.string.share_to)));
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT).show();
        }
    }

}
