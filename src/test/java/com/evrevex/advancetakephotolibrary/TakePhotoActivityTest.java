/*
 * Drives TakePhotoActivity under Robolectric by clicking its buttons, answering the intents those
 * clicks start, and checking the result intent the activity finishes with. JUnit builds a new test
 * instance for each test, so each test gets its own activity and shadow from the field
 * initialisers. tap clicks a view and returns the intent it started, which receiveResult then
 * answers. jpeg writes random-pixel JPEG files to use as the chosen or captured photo.
 */
package com.evrevex.advancetakephotolibrary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class TakePhotoActivityTest {
    private final TakePhotoActivity activity = Robolectric.buildActivity(TakePhotoActivity.class).setup().get();
    private final ShadowActivity shadow = shadowOf(activity);

    private Intent tap(int id) {
        activity.findViewById(id).performClick();
        // Consumes the started intent, and gives null if the click started no activity.
        return shadow.getNextStartedActivity();
    }

    private static String jpeg(String path, int size) throws Exception {
        try (FileOutputStream stream = new FileOutputStream(path)) {
            // Random pixels compress poorly, so a quality-100 JPEG comes out large and a later
            // recompression can shrink it.
            Bitmap.createBitmap(new Random().ints(size * size).toArray(), size, size, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.JPEG, 100, stream);
        }
        return path;
    }

    @Test
    public void albumGivesOriginalAndCompressedPhoto() throws Exception {
        Intent pick = tap(R.id.btn_bendi);
        File photo = new File(jpeg(activity.getFilesDir() + "/a.jpg", 600));
        // The album answer carries the chosen photo as a file URI in the intent's data field.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        assertTrue(activity.isFinishing());
        Intent result = shadow.getResultIntent();
        assertEquals(photo.getPath(), result.getStringExtra(TakePhotoActivity.URL_ORIGINAL));
        File compressed = new File(result.getStringExtra(TakePhotoActivity.URL_COMPRESS));
        assertTrue(compressed.exists() && compressed.length() < photo.length());
    }

    @Test
    public void cameraPhotoUnder100KbIsNotCompressed() throws Exception {
        Intent capture = tap(R.id.btn_paizhao);
        // Writes the photo to the output URI that the capture intent asked for. At 100 by 100
        // pixels the file stays well under 100 KB.
        String path = jpeg(capture.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath(), 100);
        // Camera results carry no data, so the photo can only be found through that output file.
        shadow.receiveResult(capture, Activity.RESULT_OK, null);

        Intent result = shadow.getResultIntent();
        assertEquals(path, result.getStringExtra(TakePhotoActivity.URL_ORIGINAL));
        assertEquals(path, result.getStringExtra(TakePhotoActivity.URL_COMPRESS));
    }

    @Test
    public void backOutCancelOrNothingChosenGiveNoResult() {
        // A cancelled pick leaves the activity open, and only the cancel button then closes it.
        shadow.receiveResult(tap(R.id.btn_bendi), Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.btn_cancel).performClick();
        assertTrue(activity.isFinishing());

        // The capture reports OK but writes no file, so the activity sets no result.
        shadow.receiveResult(tap(R.id.btn_paizhao), Activity.RESULT_OK, null);
        assertNull(shadow.getResultIntent());
    }
}
