// Stand-in for PictureSelector.
package com.luck.picture.lib.config;

public class PictureMimeType {
    public static String ofImage() {
        return "image/*";
    }
}
