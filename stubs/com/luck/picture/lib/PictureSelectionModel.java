// Stand-in for PictureSelector 2 (com.luck.picture.lib.PictureSelectionModel): the picker options.
// forResult starts the stand-in picker screen, which has no pictures to show and returns nothing
// picked (RESULT_CANCELED) to the caller's onActivityResult.
package com.luck.picture.lib;

import android.content.Intent;

public class PictureSelectionModel {

    private final PictureSelector mSelector;
    private final Intent mIntent;

    /**
     * Each option is only put into the intent as an extra, and PictureSelectorActivity in this
     * stub never reads any of them, so none changes the result; in PictureSelector the options set
     * up the picker, which returns the chosen LocalMedia list.
     */
    PictureSelectionModel(PictureSelector selector, int mimeType) {
        mSelector = selector;
        mIntent = new Intent(selector.mActivity, PictureSelectorActivity.class);
        mIntent.putExtra("mimeType", mimeType);
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        mIntent.putExtra("minSelectNum", minSelectNum);
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mIntent.putExtra("maxSelectNum", maxSelectNum);
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        mIntent.putExtra("isCamera", isCamera);
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        mIntent.putExtra("enableCrop", enableCrop);
        return this;
    }

    public PictureSelectionModel previewImage(boolean previewImage) {
        mIntent.putExtra("previewImage", previewImage);
        return this;
    }

    public PictureSelectionModel imageFormat(String suffixType) {
        mIntent.putExtra("imageFormat", suffixType);
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        mIntent.putExtra("isZoomAnim", zoomAnim);
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        mIntent.putExtra("compress", compress);
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        mIntent.putExtra("previewEggs", previewEggs);
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int size) {
        mIntent.putExtra("minimumCompressSize", size);
        return this;
    }

    public void forResult(int requestCode) {
        if (mSelector.mFragment != null) {
            mSelector.mFragment.startActivityForResult(mIntent, requestCode);
        } else if (mSelector.mActivity != null) {
            mSelector.mActivity.startActivityForResult(mIntent, requestCode);
        }
    }
}
