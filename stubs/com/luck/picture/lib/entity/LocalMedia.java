// Stand-in for PictureSelector.
package com.luck.picture.lib.entity;

public record LocalMedia(String getPath, String getCompressPath) {
}
