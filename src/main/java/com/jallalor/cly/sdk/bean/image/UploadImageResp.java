package com.jallalor.cly.sdk.bean.image;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * 上传图片的返回
 */
public class UploadImageResp extends BaseBean {
}
