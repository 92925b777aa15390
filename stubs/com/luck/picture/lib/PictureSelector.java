// Stand-in for PictureSelector 2 (com.luck.picture.lib.PictureSelector): opens the picture picker
// for an activity or a support fragment.
package com.luck.picture.lib;

import android.app.Activity;
import android.support.v4.app.Fragment;

public final class PictureSelector {

    final Activity mActivity;
    final Fragment mFragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.mActivity = activity;
        this.mFragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }
}
