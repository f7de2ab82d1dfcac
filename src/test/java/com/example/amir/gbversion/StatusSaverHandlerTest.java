/*
 * Calls StatusSaverHandler directly on files made with StatusSaverTest.status, which writes the
 * file name as the content and sets the modified time. The first test fills both status folders
 * under external storage and checks which files getListFile keeps and in what order. The second
 * checks that copyStatusInSavedDir copies byte for byte into getSavedDir, that
 * isStatusExistInSavedDir then reports the copy, and that a missing source is handled.
 */
package com.example.amir.gbversion;

import static com.example.amir.gbversion.StatusSaverTest.status;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * StatusSaverHandler's rules: what counts as a status, where statuses are found, image or video,
 * copying and the already-saved check.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusSaverHandlerTest {

    @Test
    public void listsImagesAndVideosOfBothStatusFoldersNewestFirst() throws IOException {
        File storage = Environment.getExternalStorageDirectory();
        File old = new File(storage, "WhatsApp/Media/.Statuses");
        File media = new File(storage, "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        // The .nomedia file, the text file and the directory named like a video are newer than
        // everything else, so if any of them were kept they would head the list.
        status(old, "a.jpg", 1000);
        status(old, ".nomedia", 5000);
        status(old, "notes.txt", 5000);
        new File(old, "folder.mp4").mkdirs();
        status(media, "b.MP4", 3000);
        status(media, "c.png", 2000);

        ArrayList<ModelWhatsAppStatus> list = new ArrayList<>();
        StatusSaverHandler.getListFile(1012, list);
        // Only a.jpg, b.MP4 and c.png remain, sorted newest first across both folders by modified
        // time: 3000, 2000, 1000. The upper-case .MP4 still gets type 102, which the image c.png
        // does not.
        assertEquals(3, list.size());
        assertEquals("b.MP4", list.get(0).fileName);
        assertEquals(102, list.get(0).fileType);
        assertEquals("c.png", list.get(1).fileName);
        assertTrue(list.get(1).fileType != 102);
        assertEquals("a.jpg", list.get(2).fileName);
        for (int i = 0; i < list.size(); i++) {
            assertEquals(i, list.get(i).positionInList);
            assertEquals(1, list.get(i).viewType);
        }

        // With 1013 the same setup yields an empty list.
        ArrayList<ModelWhatsAppStatus> saved = new ArrayList<>();
        StatusSaverHandler.getListFile(1013, saved);
        assertTrue(saved.isEmpty());
    }

    @Test
    public void copiesIntoTheSavedFolderOnce() throws IOException {
        File source = status(new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses"), "a.jpg", 1000);
        ModelWhatsAppStatus model = new ModelWhatsAppStatus(101, source.getPath(), "a.jpg", 1, 0);
        assertFalse(StatusSaverHandler.isStatusExistInSavedDir(model));

        File copy = StatusSaverHandler.copyStatusInSavedDir(model);
        assertEquals(new File(StatusSaverHandler.getSavedDir(), "a.jpg"), copy);
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(copy.toPath()));
        assertTrue(StatusSaverHandler.isStatusExistInSavedDir(model));

        // A model whose file does not exist makes copy return null and leaves nothing for the
        // exists check to find.
        ModelWhatsAppStatus gone = new ModelWhatsAppStatus(101, source.getPath() + ".gone", "gone.jpg", 1, 0);
        assertNull(StatusSaverHandler.copyStatusInSavedDir(gone));
        assertFalse(StatusSaverHandler.isStatusExistInSavedDir(gone));
    }
}
