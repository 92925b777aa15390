package com.jallalor.eic.utils;

/**
 * 图表坐标系的尺寸，与 bid 的 SurfviceUtils 是同一组数值
 */
public class SurfviceUtils extends com.jallalor.bid.utils.SurfviceUtils {
}
