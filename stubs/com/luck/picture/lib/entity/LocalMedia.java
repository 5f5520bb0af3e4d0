// Stands in for the PictureSelector library.
package com.luck.picture.lib.entity;

public record LocalMedia(String getPath, String getCompressPath) {
}
