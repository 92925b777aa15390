// Stand-in for PictureSelector 2 (com.luck.picture.lib.config.PictureMimeType): the kinds of media
// the picker can show.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }
}
