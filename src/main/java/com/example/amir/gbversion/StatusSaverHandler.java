/*
 * Static helpers with no state of their own. Listing reads either the status folders or the saved
 * folder into ModelWhatsAppStatus entries, and saving copies an entry's file into the saved folder
 * under the same name. Sharing turns an entry's path into a FileProvider content URI, and the
 * WhatsApp helpers target its package name. Updating the media store is a separate call,
 * scanMediaFile, made with the file that was written or removed.
 */
package com.example.amir.gbversion;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * File work of the status saver: finding WhatsApp's statuses, copying one into the app's saved
 * folder, and opening or sharing through WhatsApp.
 */
public class StatusSaverHandler {

    public static final String WHATSAPP_PACKAGE = "com.whatsapp";
    /**
     * WhatsApp's status folders, relative to external storage: the older one, and the one under
     * Android/media that newer WhatsApp versions use.
     */
    public static final String[] STATUS_DIRS = {"WhatsApp/Media/.Statuses",
            "Android/media/com.whatsapp/WhatsApp/Media/.Statuses"};
    /**
     * Folder in external storage that saved statuses are copied to.
     */
    public static final String SAVED_DIR = "GBStatusSaver";
    /**
     * Type codes stored in ModelWhatsAppStatus.fileType; AdapterStatusSaverGrid compares against
     * FILE_TYPE_VIDEO.
     */
    public static final int FILE_TYPE_IMAGE = 101;
    public static final int FILE_TYPE_VIDEO = 102;
    private static final String[] IMAGE_EXTENSIONS = {"jpg", "jpeg", "png", "gif", "webp"};
    private static final String[] VIDEO_EXTENSIONS = {"mp4", "3gp", "mkv"};

    /**
     * Built fresh on each call from external storage; the folder may not exist yet.
     */
    public static File getSavedDir() {
        return new File(Environment.getExternalStorageDirectory(), SAVED_DIR);
    }

    /**
     * Adds the images and videos of one source to list, newest first: 1012 WhatsApp's status
     * folders, any other value the saved folder.
     */
    public static void getListFile(int from, ArrayList<ModelWhatsAppStatus> list) {
        ArrayList<File> files = new ArrayList<>();
        // 1012 scans both STATUS_DIRS, so statuses are found whichever folder layout the installed
        // WhatsApp uses. A folder that is absent adds nothing.
        if (from == 1012) {
            for (String dir : STATUS_DIRS) {
                addFiles(new File(Environment.getExternalStorageDirectory(), dir), files);
            }
        } else {
            addFiles(getSavedDir(), files);
        }
        // Newest first. For files with lastModified 5 and 9, compare(file5, file9) returns
        // Long.compare(9, 5) = 1, so the file with time 9 sorts ahead.
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File first, File second) {
                return Long.compare(second.lastModified(), first.lastModified());
            }
        });
        for (File file : files) {
            // addFiles kept only image or video extensions, so anything that is not a video is an
            // image.
            int fileType = hasExtension(file, VIDEO_EXTENSIONS) ? FILE_TYPE_VIDEO : FILE_TYPE_IMAGE;
            // list.size(), read before the add, is the index the new entry takes, counting entries
            // already in list.
            list.add(new ModelWhatsAppStatus(fileType, file.getAbsolutePath(), file.getName(), 1, list.size()));
        }
    }

    private static void addFiles(File dir, ArrayList<File> files) {
        // Only direct children are read; subfolders are not entered. listFiles returns null when
        // dir is missing, not a folder or unreadable, and nothing is added then.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File file : children) {
            if (file.isFile() && (hasExtension(file, IMAGE_EXTENSIONS) || hasExtension(file, VIDEO_EXTENSIONS))) {
                files.add(file);
            }
        }
    }

    private static boolean hasExtension(File file, String[] extensions) {
        String name = file.getName();
        // Takes the text after the last dot, lower-cased with Locale.US so "IMG.JPG" matches "jpg"
        // whatever the device locale. With no dot, lastIndexOf gives -1 and the whole name is
        // taken, which the contains check then rejects: a file named just "mp4" is not a video.
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        return name.contains(".") && Arrays.asList(extensions).contains(extension);
    }

    public static boolean isStatusExistInSavedDir(ModelWhatsAppStatus model) {
        // Compares by file name alone, so a different file with the same name also counts as
        // saved.
        return new File(getSavedDir(), model.fileName).exists();
    }

    /**
     * Copies the status into the saved folder and returns the copy, or null when it failed.
     */
    public static File copyStatusInSavedDir(ModelWhatsAppStatus model) {
        File savedDir = getSavedDir();
        File target = new File(savedDir, model.fileName);
        // Creates the folder on first save. If it is missing and cannot be created, returns null
        // before any stream opens.
        if (!savedDir.isDirectory() && !savedDir.mkdirs()) {
            return null;
        }
        try (InputStream in = new FileInputStream(model.filePath);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int length;
            // Copies in 8 KB chunks until read returns -1 at end of file. Both streams are closed
            // by try-with-resources, on success or failure.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            return target;
        } catch (IOException e) {
            e.printStackTrace();
            // Removes a partly written copy so that a failed save does not later pass
            // isStatusExistInSavedDir.
            target.delete();
            return null;
        }
    }

    /**
     * Tells the media store that the file was added or removed.
     */
    public static void scanMediaFile(Context context, File file) {
        // Null MIME types let the scanner infer the type from the extension. No callback is
        // passed, so the caller is not told when the scan ends.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Action 1 needs WhatsApp. Says so and returns false when it is not installed.
     */
    public static boolean checkIfAppInstallForAction(Context context, int action) {
        // Any other action passes without a check.
        if (action == 1) {
            try {
                // Throws NameNotFoundException when the package is absent; flags 0 ask for no
                // extra package details.
                context.getPackageManager().getPackageInfo(WHATSAPP_PACKAGE, 0);
            } catch (PackageManager.NameNotFoundException e) {
                showToast(context, "WhatsApp is not installed");
                return false;
            }
        }
        return true;
    }

    public static void openWhatsApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(WHATSAPP_PACKAGE);
        // A null launch intent, when WhatsApp is absent or has no launcher activity, opens nothing
        // and shows no message.
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public static void shareStatusOnWhatsApp(Context context, ModelWhatsAppStatus model) {
        if (checkIfAppInstallForAction(context, 1)) {
            Intent intent = shareIntent(context, model);
            // setPackage sends the share to WhatsApp only, with no chooser. The install check
            // above it avoids ActivityNotFoundException.
            intent.setPackage(WHATSAPP_PACKAGE);
            context.startActivity(intent);
        }
    }

    public static void shareStatus(Context context, ModelWhatsAppStatus model) {
        context.startActivity(Intent.createChooser(shareIntent(context, model), "Share via"));
    }

    /**
     * ACTION_SEND with the file as a content URI that the receiving app is allowed to read.
     */
    private static Intent shareIntent(Context context, ModelWhatsAppStatus model) {
        // The authority must match a FileProvider declared in the manifest, and the file must lie
        // under one of its configured paths, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, BuildConfig.APPLICATION_ID + ".provider", new File(model.filePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        // A wildcard subtype covers every extension the listing accepts.
        intent.setType(model.fileType == FILE_TYPE_VIDEO ? "video/*" : "image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
