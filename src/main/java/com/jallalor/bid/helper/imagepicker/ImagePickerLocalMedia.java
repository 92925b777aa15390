/*
 * Holds a picked image's paths. getCompressPath returns compressPath only when compressed is set
 * and compressPath is not null; otherwise it returns path.
 */
package com.jallalor.bid.helper.imagepicker;

import java.io.Serializable;

/**
 * 图片选择器返回的图片，字段名与选择器的 LocalMedia 一致，由 Gson 复制而来
 */
public class ImagePickerLocalMedia implements Serializable {

    private String path;
    private String compressPath;
    private boolean compressed;

    /**
     * 压缩后的路径；没有压缩时为原图路径
     */
    public String getCompressPath() {
        return compressed && compressPath != null ? compressPath : path;
    }
}
