package com.jallalor.mds.sdk.vin.bean;

/**
 * 诊断统计上传的响应
 */
public class RspStatUpload extends BaseRsp {
}
