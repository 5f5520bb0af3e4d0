// Stand-in for PictureSelector.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    private static PictureSelector last;

    private final Activity activity;
    private Intent intent;
    private File cameraFile;
    private boolean compress;
    private int minimumCompressSize;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * This stub starts the system pick intent, unlike the library, which opens its own gallery
     * screen.
     */
    public PictureSelector openGallery(String mimeType) { intent = new Intent(Intent.ACTION_PICK).setType(mimeType); return this; }

    public PictureSelector openCamera(String mimeType) {
        cameraFile = new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg");
        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        return this;
    }

    public PictureSelector compress(boolean compress) { this.compress = compress; return this; }

    public PictureSelector minimumCompressSize(int kb) { minimumCompressSize = kb; return this; }

    public void forResult(int requestCode) {
        last = this;
        activity.startActivityForResult(intent, requestCode);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) throws Exception {
        List<LocalMedia> result = new ArrayList<>();
        // This stub takes the file from the result's data URI or from the last camera file, unlike
        // the library, which reads the selection list it put into the intent.
        File file = data != null && data.getData() != null ? new File(data.getData().getPath()) : last.cameraFile;
        if (file != null && file.exists()) {
            String compressPath = file.getPath();
            if (last.compress && file.length() > last.minimumCompressSize * 1024L) {
                compressPath = last.activity.getCacheDir() + "/compress_" + file.getName();
                try (FileOutputStream stream = new FileOutputStream(compressPath)) {
                    BitmapFactory.decodeFile(file.getPath()).compress(Bitmap.CompressFormat.JPEG, 60, stream);
                }
            }
            result.add(new LocalMedia(file.getPath(), compressPath));
        }
        return result;
    }

    /**
     * In this stub these options ignore their arguments and change nothing.
     */
    public PictureSelector maxSelectNum(int num) { return this; }
    public PictureSelector minSelectNum(int num) { return this; }
    public PictureSelector imageSpanCount(int count) { return this; }
    public PictureSelector selectionMode(int mode) { return this; }
    public PictureSelector previewImage(boolean enable) { return this; }
    public PictureSelector previewVideo(boolean enable) { return this; }
    public PictureSelector enablePreviewAudio(boolean enable) { return this; }
    public PictureSelector isCamera(boolean enable) { return this; }
    public PictureSelector isZoomAnim(boolean enable) { return this; }
    public PictureSelector enableCrop(boolean enable) { return this; }
    public PictureSelector synOrAsy(boolean sync) { return this; }
    public PictureSelector glideOverride(int width, int height) { return this; }
    public PictureSelector openClickSound(boolean enable) { return this; }
}
