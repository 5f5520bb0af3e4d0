// Stand-in for PictureSelector.
package com.luck.picture.lib.config;

public interface PictureConfig {
    int SINGLE = 1;
    int CHOOSE_REQUEST = 100;
}
