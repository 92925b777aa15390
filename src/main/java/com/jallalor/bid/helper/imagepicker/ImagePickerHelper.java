/*
 * Opens the PictureSelector image gallery from an Activity or a Fragment and converts the
 * selection it returns. Builder collects the options, and build hands them to a helper that has no
 * setters. starPicker launches the gallery with those options plus fixed preview, zoom and
 * compression settings, passing requestCode to forResult. Once the result comes back,
 * obtainMultipleResult turns the result Intent's media list into ImagePickerLocalMedia objects.
 */
package com.jallalor.bid.helper.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 相册辅助类
 */
public class ImagePickerHelper {

    public static final int RESULT_OK = Activity.RESULT_OK;
    private int selectLimit;
    private boolean showCamera, crop;
    private Fragment fragment;
    private Activity activity;
    private int requestCode;

    private ImagePickerHelper(boolean showCamera, boolean crop, int selectLimit, Activity activity, Fragment fragment, int requestCode) {
        this.showCamera = showCamera;
        this.crop = crop;
        this.selectLimit = selectLimit;
        this.fragment = fragment;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * An activity, when set, takes precedence and the fragment is ignored; if neither was set,
     * create receives a null fragment. The two chains differ only in that argument, so any
     * settings change must be made in both. Builder leaves selectLimit at 0 unless withSelectLimit
     * is called, so set it to at least the minimum of 1 used here.
     */
    public void starPicker() {
        if (activity != null) {
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .minSelectNum(1)
                    .maxSelectNum(selectLimit)
                    .isCamera(showCamera)
                    .enableCrop(crop)// 是否裁剪
                    .previewImage(true)// 是否可预览图片
                    .imageFormat(".png")// 拍照保存图片格式后缀
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .compress(true)// 是否压缩
                    .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                    .minimumCompressSize(200)// 小于多少kb的图片不压缩
                    .forResult(requestCode);
        } else {
            PictureSelector.create(fragment)
                    .openGallery(PictureMimeType.ofImage())
                    .minSelectNum(1)
                    .maxSelectNum(selectLimit)
                    .isCamera(showCamera)
                    .enableCrop(crop)// 是否裁剪
                    .previewImage(true)// 是否可预览图片
                    .imageFormat(".png")// 拍照保存图片格式后缀
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .compress(true)// 是否压缩
                    .previewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                    .minimumCompressSize(200)// 小于多少kb的图片不压缩
                    .forResult(requestCode);
        }
    }

    /**
     * Never returns null: a null data, or data without the extra, yields an empty list. Each
     * LocalMedia is copied by turning it into JSON with Gson and parsing that back as
     * ImagePickerLocalMedia. Only fields with matching names carry over, and the rest keep their
     * default values.
     */
    public static List<ImagePickerLocalMedia> obtainMultipleResult(Intent data) {
        List<ImagePickerLocalMedia> imagePickerLocalMediaList = new ArrayList<>();
        if (data != null) {
            // If the extra is not a List, the cast throws ClassCastException; element types are
            // only checked as the loop reads them.
            List<LocalMedia> localMediaList = (List<LocalMedia>) data.getSerializableExtra("extra_result_media");
            if (localMediaList != null) {
                for (LocalMedia localMedia : localMediaList) {
                    String json = new Gson().toJson(localMedia);
                    ImagePickerLocalMedia imagePickerLocalMedia = new Gson().fromJson(json, ImagePickerLocalMedia.class);
                    imagePickerLocalMediaList.add(imagePickerLocalMedia);
                }
            } else {
                imagePickerLocalMediaList = new ArrayList<>();
            }
        }
        return imagePickerLocalMediaList;
    }

    /**
     * Every option starts as false, 0 or null until its with-method sets it. Each with-method
     * returns this for chaining, and build copies the current values, so one Builder can produce
     * several helpers.
     */
    public static class Builder {
        private int selectLimit;
        private boolean showCamera, crop;
        private Fragment fragment;
        private Activity activity;
        private int requestCode;

        public Builder() {
        }

        public Builder withShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        public Builder withCrop(boolean crop) {
            this.crop = crop;
            return this;
        }

        public Builder withSelectLimit(int selectLimit) {
            this.selectLimit = selectLimit;
            return this;
        }

        public Builder withActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder withFragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public Builder withRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public ImagePickerHelper build() {
            return new ImagePickerHelper(showCamera, crop, selectLimit, activity, fragment, requestCode);
        }
    }
}
