/*
 * Presents a three-button screen that lets the user cancel, pick one image from the gallery, or
 * take one photo with the camera. Both pickers run through PictureSelector with compression on.
 * They return to onActivityResult under the same request code. That handler passes the first
 * chosen image's compressed and original file paths back to the calling activity as extras, then
 * finishes. Cancel finishes at once without setting a result.
 */
package com.evrevex.advancetakephotolibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class TakePhotoActivity extends Activity {
    /**
     * Replaced by the picker's list on each successful result. Only its first entry is forwarded
     * to the caller.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private RelativeLayout btnBendi;
    private RelativeLayout btnCancel;
    private RelativeLayout btnCapture;

    public static final int TAKEPHOTO_REQUEST_CODE = 999;

    public static final String INTENT_VALUE = "local_media_value";
    /**
     * Extra keys under which onActivityResult returns the compressed and original path of the
     * chosen image. A caller reads them from the result Intent it receives.
     */
    public static final String URL_COMPRESS = "compress_path";
    public static final String URL_ORIGINAL = "original_path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_take_photo);

        // This must run after setContentView, because findViewById searches the inflated layout
        // and would return null before it.
        initView();
    }

    // 初始化各个控件
    private void initView() {
        btnBendi = findViewById(R.id.btn_bendi);
        btnCancel = findViewById(R.id.btn_cancel);
        btnCapture = findViewById(R.id.btn_paizhao);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No setResult is called here, so the caller receives the default canceled result
                // with no path extras.
                finish();
            }
        });

        btnBendi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickPhoto();
            }
        });

        btnCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePhoto();
            }
        });
    }

    /**
     * 单独从相册中得到一张图片
     **/
    private void pickPhoto() {
        // Gallery and camera both request PictureConfig.CHOOSE_REQUEST, so their results are
        // handled by the same case in onActivityResult.
        PictureSelector.create(TakePhotoActivity.this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .openClickSound(true)// 是否开启点击声音
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 拍一张照
     **/
    private void takePhoto() {
        PictureSelector.create(TakePhotoActivity.this)
                .openCamera(PictureMimeType.ofImage())// 单独拍照，也可录像或也可音频 看你传入的类型是图片or视频
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result, such as the picker being dismissed, is ignored and this screen stays
        // open so the user can choose again or cancel.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    try {
                        selectList = PictureSelector.obtainMultipleResult(data);

                        if (selectList != null && selectList.size() > 0) {
                            Intent mIntent = new Intent();
                            // Only the first item is forwarded. With maxSelectNum(1) the list
                            // holds one image, whose compressed path and original path become the
                            // two extras.
                            mIntent.putExtra(URL_COMPRESS, selectList.get(0).getCompressPath());
                            mIntent.putExtra(URL_ORIGINAL, selectList.get(0).getPath());

                            // resultCode is RESULT_OK at this point, so the caller sees success
                            // together with both path extras.
                            setResult(resultCode, mIntent);
                        }

                        for (LocalMedia localMedia : selectList) {
                            Log.d(TakePhotoActivity.class.getSimpleName(), "  " + localMedia.getCompressPath() + "\n" + localMedia.getPath());
                        }

                        // Finishing on both the normal and the exception path closes this screen
                        // once the picker returns OK, so the user goes straight back to the
                        // caller.
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();

                        finish();
                    }

                    break;
            }
        }
    }
}
