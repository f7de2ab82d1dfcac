/*
 * Shows one status file full size, either in a video player or as an image, with buttons to share
 * it, share it on WhatsApp, or copy it to the saved folder. newInstance puts the model and an
 * origin code into the arguments, and onCreateView reads them back, so the fragment must be built
 * through newInstance. A download click hides the button row, shows progress and runs
 * DownloadStatusTask. That task pauses for a second, copies the file off the main thread, then
 * calls invalidateStatusSaved, which reports the result and repaints the download label through
 * checkIfSaved. fragmentBecameVisible starts a video when the page is shown.
 */
package com.example.amir.gbversion;

import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.lang.ref.WeakReference;

public class FragmentStatusSaverDetails extends BaseFragment {
    /**
     * Argument key for the serialized model. The origin code is stored under the literal key
     * "from".
     */
    public static final String EXTRA_MODEL_WHATS_APP = "extra_model";
    public ModelWhatsAppStatus modelWhatsAppStatus;
    public View layoutDownloadStatusSaver;
    public ProgressBar progressBarDownloadingStatus;
    private ImageView imgStatusSaverImage, imgDownloadStatusSaver;
    private JZVideoPlayerStandard jzVideoPlayerStatusSaverVideo;
    private View viewBtnShareStatusSaverOnWhatsApp, viewBtnDownloadWhatsAppStatusSaver, viewBtnShareStatusSaver;
    private TextView txtDownloadStatusSaver;
    private int from;

    /**
     * Passing 1013 as from hides the download button, since the file is then already in the saved
     * folder.
     */
    public static FragmentStatusSaverDetails newInstance(ModelWhatsAppStatus model, int from) {

        FragmentStatusSaverDetails fragmentStatusSaverDetails = new FragmentStatusSaverDetails();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_MODEL_WHATS_APP, model);
        bundle.putInt("from", from);
        fragmentStatusSaverDetails.setArguments(bundle);
        return fragmentStatusSaverDetails;
    }

    @Override
    public void fragmentBecameVisible() {
        super.fragmentBecameVisible();
        // Any failure while starting playback is printed instead of crashing the host.
        try {
            // The player is null until onCreateView has run, and image statuses never start
            // playback.
            if (null != jzVideoPlayerStatusSaverVideo && null != modelWhatsAppStatus && modelWhatsAppStatus.fileType == StatusSaverHandler.FILE_TYPE_VIDEO) {
                jzVideoPlayerStatusSaverVideo.startVideo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status_saver_details, container, false);

        modelWhatsAppStatus = (ModelWhatsAppStatus) getArguments().getSerializable(EXTRA_MODEL_WHATS_APP);
        from = getArguments().getInt("from");

        jzVideoPlayerStatusSaverVideo = view.findViewById(R.id.jzVideoPlayerStatusSaverVideo);
        imgStatusSaverImage = view.findViewById(R.id.imgStatusSaverImage);

        viewBtnShareStatusSaverOnWhatsApp = view.findViewById(R.id.viewBtnShareStatusSaverOnWhatsApp);
        viewBtnDownloadWhatsAppStatusSaver = view.findViewById(R.id.viewBtnDownloadWhatsAppStatusSaver);
        viewBtnShareStatusSaver = view.findViewById(R.id.viewBtnShareStatusSaver);
        layoutDownloadStatusSaver = view.findViewById(R.id.layoutDownloadStatusSaver);
        progressBarDownloadingStatus = view.findViewById(R.id.progressBarDownloadingStatus);
        imgDownloadStatusSaver = view.findViewById(R.id.imgDownloadStatusSaver);
        txtDownloadStatusSaver = view.findViewById(R.id.txtDownloadStatusSaver);

        // All three views start hidden. setupVideo or setupImage then shows only the one that
        // matches the file type.
        progressBarDownloadingStatus.setVisibility(View.GONE);
        jzVideoPlayerStatusSaverVideo.setVisibility(View.GONE);
        imgStatusSaverImage.setVisibility(View.GONE);

        // 1013: opened from the saved statuses folder
        if (from == 1013) {
            viewBtnDownloadWhatsAppStatusSaver.setVisibility(View.GONE);

        } else {
            viewBtnDownloadWhatsAppStatusSaver.setVisibility(View.VISIBLE);
        }

        // Any other file type is shown as an image.
        if (modelWhatsAppStatus.fileType == StatusSaverHandler.FILE_TYPE_VIDEO) {
            setupVideo();

        } else {
            setupImage();
        }

        setupButtons();
        // Runs once at creation, so the label already reads "Downloaded" when the file was saved
        // before.
        checkIfSaved();

        return view;
    }

    private void setupButtons() {

        viewBtnShareStatusSaverOnWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatusSaverHandler.shareStatusOnWhatsApp(getActivity(), modelWhatsAppStatus);
            }
        });

        viewBtnShareStatusSaver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatusSaverHandler.shareStatus(getActivity(), modelWhatsAppStatus);
            }
        });

        viewBtnDownloadWhatsAppStatusSaver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checked again at click time, so a file saved since the view opened gives a toast
                // instead of a second copy.
                if (StatusSaverHandler.isStatusExistInSavedDir(modelWhatsAppStatus)) {
                    Toast.makeText(getActivity(), "Already Saved", Toast.LENGTH_SHORT).show();

                } else {

                    // The button row stays hidden while the task runs, which blocks repeat clicks.
                    // invalidateStatusSaved brings it back.
                    progressBarDownloadingStatus.setVisibility(View.VISIBLE);
                    layoutDownloadStatusSaver.setVisibility(View.GONE);
                    // The task holds the fragment only weakly, so closing the screen mid-copy does
                    // not keep it alive.
                    new DownloadStatusTask(FragmentStatusSaverDetails.this, modelWhatsAppStatus).execute();
                }
            }
        });
    }

    private void setupImage() {

        imgStatusSaverImage.setVisibility(View.VISIBLE);

        // centerInside scales the whole image to fit without cropping.
        Glide.with(this)
                .load(modelWhatsAppStatus.filePath)
                .apply(new RequestOptions().placeholder(R.color.placeholder_color).centerInside())
                .into(imgStatusSaverImage);
    }

    private void setupVideo() {

        jzVideoPlayerStatusSaverVideo.setVisibility(View.VISIBLE);
        // FULLSCREEN_ORIENTATION is a static field, so this applies to every JZVideoPlayer in the
        // process, not just this one.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // Glide draws a frame of the video file into the player's thumbnail, which shows until
        // playback starts.
        Glide.with(this)
                .load(modelWhatsAppStatus.filePath)
                .apply(new RequestOptions().placeholder(R.color.placeholder_color).centerCrop())
                .into(jzVideoPlayerStatusSaverVideo.thumbImageView);

        // Plays the local file path in the normal (non-fullscreen) window with an empty title.
        jzVideoPlayerStatusSaverVideo.setUp(
                modelWhatsAppStatus.filePath, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
    }

    /**
     * Paints the download icon and text in the selected-tab colour with "Downloaded", or in black
     * with "Download", depending on whether the file is in the saved folder. Any exception is
     * printed and leaves the label as it was.
     */
    private void checkIfSaved() {

        try {

            if (StatusSaverHandler.isStatusExistInSavedDir(modelWhatsAppStatus)) {
                imgDownloadStatusSaver.setColorFilter(ContextCompat.getColor(getActivity(), R.color.selected_tab_color));
                txtDownloadStatusSaver.setTextColor(ContextCompat.getColor(getActivity(), R.color.selected_tab_color));
                txtDownloadStatusSaver.setText("Downloaded");

            } else {
                imgDownloadStatusSaver.setColorFilter(ContextCompat.getColor(getActivity(), R.color.black));
                txtDownloadStatusSaver.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                txtDownloadStatusSaver.setText("Download");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on the main thread with the copied file, or null when the copy failed or the fragment
     * was gone before copying. Either way, the progress bar is swapped back for the button row and
     * the label is recomputed.
     */
    public void invalidateStatusSaved(File path) {

        if (path != null) {
            StatusSaverHandler.scanMediaFile(getActivity(), path);
            StatusSaverHandler.showToast(getActivity(), "Status saved successfully");

        } else {
            StatusSaverHandler.showToast(getActivity(), "Failed to Download");
        }

        progressBarDownloadingStatus.setVisibility(View.GONE);
        layoutDownloadStatusSaver.setVisibility(View.VISIBLE);
        checkIfSaved();
    }

    /**
     * Static so that it holds no implicit reference to the fragment, only the weak one below.
     */
    public static class DownloadStatusTask extends AsyncTask<Void, Void, File> {

        ModelWhatsAppStatus modelWhatsAppStatus;
        WeakReference<FragmentStatusSaverDetails> weakRefFragmentStatusSaverDetails;

        public DownloadStatusTask(FragmentStatusSaverDetails fragmentStatusSaverDetails, ModelWhatsAppStatus modelWhatsAppStatus) {

            this.modelWhatsAppStatus = modelWhatsAppStatus;
            weakRefFragmentStatusSaverDetails = new WeakReference<>(fragmentStatusSaverDetails);
        }

        @Override
        public File doInBackground(Void... voids) {

            // Skips the copy entirely when the fragment has already been collected.
            if (weakRefFragmentStatusSaverDetails.get() == null)
                return null;

            try {
                // Keeps the progress bar visible for at least a second. If interrupted, the trace
                // is printed and the copy still runs.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // A null return is treated as a failed download by invalidateStatusSaved.
            return StatusSaverHandler.copyStatusInSavedDir(modelWhatsAppStatus);
        }

        @Override
        public void onPostExecute(File result) {
            super.onPostExecute(result);

            // UI updates are dropped when the fragment is gone or has no model.
            if (weakRefFragmentStatusSaverDetails.get() == null ||
                    weakRefFragmentStatusSaverDetails.get().modelWhatsAppStatus == null)
                return;

            weakRefFragmentStatusSaverDetails.get().invalidateStatusSaved(result);
        }
    }
}
