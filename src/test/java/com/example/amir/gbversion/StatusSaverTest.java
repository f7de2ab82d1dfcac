/*
 * Runs the status saver through its real activities and fragments on files created in
 * Robolectric's external storage. setUp swaps the AsyncTask executor for an inline one, so
 * background work runs at once on the calling thread, and it grants storage permission so no
 * screen stops to ask. The helpers reach the ViewPager pages by the tag FragmentPagerAdapter gives
 * them, inside the activity's first fragment, and pull out each page's grid. Tests move between
 * screens by taking the intent one activity started and building the next activity from it,
 * calling idle() before reading views that depend on loaded data.
 */
package com.example.amir.gbversion;

import static com.example.amir.gbversion.LaunchTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JZVideoPlayerStandard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The status saver through the real screens: browse, view, save, share and delete statuses.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Creates the folder if needed, writes the file name as the file's bytes and sets the modified
     * time, which the lists sort on.
     */
    static File status(File dir, String name, long modified) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        file.setLastModified(modified);
        return file;
    }

    /**
     * Pages are child fragments of the activity's first fragment, tagged "android:switcher:<pager
     * id>:<position>"; position 0 is the status page and 1 the saved page, as the tab checks below
     * show.
     */
    private static Fragment page(FragmentActivity activity, int pagerId, int position) {
        return activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + pagerId + ":" + position);
    }

    private static RecyclerView grid(StatusSaverActivity activity, int position) {
        return page(activity, R.id.pagerStatusDownloader, position).getView().findViewById(R.id.recyclerViewStatusSaverGrid);
    }

    /**
     * idle() after setup lets the first load of the grids finish before a test reads them.
     */
    private StatusSaverActivity openSaver() {
        StatusSaverActivity activity = Robolectric.buildActivity(StatusSaverActivity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void statusesShowAsTilesAndOneCanBeSavedSharedAndDeleted() throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        status(folder, "first.jpg", 3000);
        File second = status(folder, "second.jpg", 2000);
        status(folder, "clip.mp4", 1000);

        StatusSaverActivity saver = openSaver();
        RecyclerView statuses = grid(saver, 0);
        // Tiles run newest first, so position 0 is first.jpg, 1 is second.jpg and 2 is clip.mp4,
        // the only one with the video mark.
        assertEquals(3, statuses.getAdapter().getItemCount());
        View videoTile = statuses.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(View.VISIBLE, videoTile.findViewById(R.id.imgVideoMark).getVisibility());
        assertEquals("nothing in WhatsApp's folder can be picked", View.GONE, videoTile.findViewById(R.id.checkStatus).getVisibility());
        // Tapping second.jpg starts the details screen, and that intent is reused to build it.
        statuses.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(saver).getNextStartedActivity();

        StatusSaverDetailsActivity details = Robolectric.buildActivity(StatusSaverDetailsActivity.class, open).setup().get();
        idle();
        FragmentStatusSaverDetails shown = (FragmentStatusSaverDetails) details.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pagerStatusSaverDetails + ":1");
        // The details pager opens on the tapped position, 1, so its shown page holds second.jpg as
        // an image.
        assertEquals(1, details.pagerStatusSaverDetails.getCurrentItem());
        assertEquals(second.getPath(), shown.modelWhatsAppStatus.filePath);
        View view = shown.getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.imgStatusSaverImage).getVisibility());

        // Saving copies into getSavedDir under the same name and marks the button Downloaded, and
        // a second save is refused with Already Saved.
        view.findViewById(R.id.viewBtnDownloadWhatsAppStatusSaver).performClick();
        idle();
        assertEquals("Status saved successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Downloaded", ((TextView) view.findViewById(R.id.txtDownloadStatusSaver)).getText().toString());
        File saved = new File(StatusSaverHandler.getSavedDir(), "second.jpg");
        assertTrue(saved.exists());
        view.findViewById(R.id.viewBtnDownloadWhatsAppStatusSaver).performClick();
        assertEquals("Already Saved", ShadowToast.getTextOfLatestToast());

        view.findViewById(R.id.viewBtnShareStatusSaver).performClick();
        // Share goes through a chooser; the wrapped ACTION_SEND carries the file as a content URI
        // rather than a file path.
        Intent share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        // A new saver screen picks up the saved copy; the saved tab moves the pager to page 1, and
        // moving the pager back and forth keeps the matching tab selected.
        saver = openSaver();
        saver.findViewById(R.id.tab_status_saved).performClick();
        idle();
        ViewPager pager = saver.findViewById(R.id.pagerStatusDownloader);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertTrue(saver.findViewById(R.id.tab_whatsapp_status).isSelected());
        pager.setCurrentItem(1);
        assertTrue(saver.findViewById(R.id.tab_status_saved).isSelected());
        RecyclerView savedGrid = grid(saver, 1);
        assertEquals(1, savedGrid.getAdapter().getItemCount());
        // Unlike the status page, saved tiles show a check box; checking one reveals the delete
        // button, which asks for confirmation before anything is removed.
        View check = savedGrid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkStatus);
        assertEquals(View.VISIBLE, check.getVisibility());
        check.performClick();
        View fab = page(saver, R.id.pagerStatusDownloader, 1).getView().findViewById(R.id.fabDeleteStatus);
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(saved.exists());
        assertEquals(0, savedGrid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page(saver, R.id.pagerStatusDownloader, 1).getView()
                .findViewById(R.id.txtNoSavedStatusSaver).getVisibility());
    }

    @Test
    public void deleteKeepsItsSelectionWhenTheGridReloadsMidway() throws IOException {
        // The two modified times make first.jpg tile 0 and second.jpg tile 1 on the saved page.
        File first = status(StatusSaverHandler.getSavedDir(), "first.jpg", 2000);
        File second = status(StatusSaverHandler.getSavedDir(), "second.jpg", 1000);
        ActivityController<StatusSaverActivity> controller = Robolectric.buildActivity(StatusSaverActivity.class).setup();
        idle();
        StatusSaverActivity saver = controller.get();
        saver.findViewById(R.id.tab_status_saved).performClick();
        idle();
        RecyclerView savedGrid = grid(saver, 1);
        savedGrid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkStatus).performClick();
        // idle() between the two taps lets the first selection's work finish before the second
        // tile is checked.
        idle();
        savedGrid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkStatus).performClick();
        // From here AsyncTask work is collected instead of run, so the delete started by the
        // confirmation stays queued while the activity is paused and resumed.
        ArrayList<Runnable> background = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        page(saver, R.id.pagerStatusDownloader, 1).getView().findViewById(R.id.fabDeleteStatus).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        controller.pause().resume();
        // Running the queued work only now means the delete meets a screen that has been through
        // pause and resume, and both selected files must still be removed.
        for (Runnable task : background) {
            task.run();
        }
        idle();
        assertFalse(first.exists());
        assertFalse(second.exists());
    }

    @Test
    public void videoStatusPlaysAndCanBeLeftByFullScreenSwipeAndBack() throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        // clip.mp4 is newer, so it is tile 0 and page 0 of the details pager.
        status(folder, "clip.mp4", 2000);
        status(folder, "photo.jpg", 1000);
        StatusSaverActivity saver = openSaver();
        grid(saver, 0).findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityController<StatusSaverDetailsActivity> controller = Robolectric
                .buildActivity(StatusSaverDetailsActivity.class, shadowOf(saver).getNextStartedActivity()).setup();
        StatusSaverDetailsActivity details = controller.get();
        idle();
        View video = details.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pagerStatusSaverDetails + ":0").getView();
        JZVideoPlayerStandard player = video.findViewById(R.id.jzVideoPlayerStatusSaverVideo);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.imgStatusSaverImage).getVisibility());

        // Back is pressed once after entering full screen and once after swiping to the photo
        // page, and only after that sequence and a pause is the activity checked for finishing.
        player.findViewById(cn.jzvd.R.id.fullscreen).performClick();
        idle();
        details.onBackPressed();
        details.pagerStatusSaverDetails.setCurrentItem(1);
        idle();
        details.onBackPressed();
        controller.pause();
        assertTrue(details.isFinishing());
    }

    @Test
    public void emptyStatusFolderShowsHowToAndOpenWhatsAppNeedsIt() {
        // No status files exist in this test, so the status page has nothing to list and shows the
        // how-to layout.
        StatusSaverActivity saver = openSaver();
        View grid = page(saver, R.id.pagerStatusDownloader, 0).getView();
        assertEquals(View.VISIBLE, grid.findViewById(R.id.layoutHowTo).getVisibility());
        // With no launchable com.whatsapp activity the button only shows a toast and starts
        // nothing.
        grid.findViewById(R.id.txtBtnOpenWhatsApp).performClick();
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(saver).getNextStartedActivity());

        // Registering an activity with a MAIN and LAUNCHER filter makes the package launchable,
        // and the same button must then start exactly that component.
        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        ShadowPackageManager packageManager = shadowOf(saver.getPackageManager());
        packageManager.addActivityIfNotPresent(whatsApp);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(whatsApp, launcher);
        grid.findViewById(R.id.txtBtnOpenWhatsApp).performClick();
        assertEquals(whatsApp, shadowOf(saver).getNextStartedActivity().getComponent());
    }
}
