/*
 * Groups one enum per vehicle lookup (brand, model, series, full cascade and brand image), each
 * pairing result codes with message text. The four list lookups share one code set: "10000"
 * success, "24001" no content, "53001" server error and "53008" system maintenance, with messages
 * that differ per enum. Each constant exposes its code and message as public final fields, and
 * each static get maps a code string back to a constant of its own enum.
 */
package com.jallalor.mds.sdk.repairdata.model;

import android.text.TextUtils;

public interface VehicleResult {
    enum GetBrandResult {
        //成功
        SUCCESS("10000", "获取品牌列表成功")
        //没有可用品牌
        , NO_CONTENT("24001", "没有可用品牌")
        //获取品牌失败
        , SERVER_ERROR("53001", "获取品牌失败")
        //系统维护
        , FALLBACK("53008", "系统维护");

        GetBrandResult(String result, String message) {
            this.result = result;
            this.message = message;
        }

        /**
         * Scans values() in declaration order and returns the first constant whose code matches by
         * content via TextUtils.equals; codes are unique within the enum, so the order does not
         * change the answer. A null or unrecognized code returns null, which GetBrandResponse's
         * constructor cannot accept because it reads the constant's fields directly.
         */
        public static GetBrandResult get(String result) {
            for (GetBrandResult getResult : values()) {
                if (TextUtils.equals(result, getResult.result)) {
                    return getResult;
                }
            }
            return null;
        }

        public final String result;
        public final String message;
    }

    enum GetModelResult {
        //成功
        SUCCESS("10000", "获取车型列表成功")
        //该品牌没有可用车型
        , NO_CONTENT("24001", "该品牌没有可用车型")
        //获取车型失败
        , SERVER_ERROR("53001", "获取车型失败")
        //系统维护
        , FALLBACK("53008", "系统维护");

        GetModelResult(String result, String message) {
            this.result = result;
            this.message = message;
        }

        /**
         * Same lookup as GetBrandResult.get: "53001" yields this enum's SERVER_ERROR, whose
         * message names the model lookup rather than the brand lookup.
         */
        public static GetModelResult get(String result) {
            for (GetModelResult getResult : values()) {
                if (TextUtils.equals(result, getResult.result)) {
                    return getResult;
                }
            }
            return null;
        }

        public final String result;
        public final String message;
    }

    enum GetSeriesResult {
        //成功
        SUCCESS("10000", "获取车款列表成功")
        //该车型没有对应车款
        , NO_CONTENT("24001", "该车型没有对应车款")
        //获取车款失败
        , SERVER_ERROR("53001", "获取车款失败")
        //系统维护
        , FALLBACK("53008", "系统维护");

        GetSeriesResult(String result, String message) {
            this.result = result;
            this.message = message;
        }

        public static GetSeriesResult get(String result) {
            for (GetSeriesResult getResult : values()) {
                if (TextUtils.equals(result, getResult.result)) {
                    return getResult;
                }
            }
            return null;
        }

        public final String result;
        public final String message;
    }

    /**
     * Covers the lookup returning every vehicle level at once; its codes match the single-level
     * enums, only the messages differ.
     */
    enum GetVehicleCascadeResult {
        //成功
        SUCCESS("10000", "获取全部车型列表成功")
        //未获取到数据
        , NO_CONTENT("24001", "未获取到数据")
        //获取数据失败
        , SERVER_ERROR("53001", "获取数据失败")
        //系统维护
        , FALLBACK("53008", "系统维护");

        GetVehicleCascadeResult(String result, String message) {
            this.result = result;
            this.message = message;
        }

        public static GetVehicleCascadeResult get(String result) {
            for (GetVehicleCascadeResult getResult : values()) {
                if (TextUtils.equals(result, getResult.result)) {
                    return getResult;
                }
            }
            return null;
        }

        public final String result;
        public final String message;
    }

    /**
     * Holds only a success constant, so get returns SUCCESS for "10000" and null for every other
     * code, including the "24001", "53001" and "53008" codes used by the list lookups.
     */
    enum GetBrandImageResult {
        //直接返回该图片的文件流
        SUCCESS("10000", "直接返回该图片的文件流，获取默认图片的文件流");

        GetBrandImageResult(String result, String message) {
            this.result = result;
            this.message = message;
        }

        public static GetBrandImageResult get(String result) {
            for (GetBrandImageResult getResult : values()) {
                if (TextUtils.equals(result, getResult.result)) {
                    return getResult;
                }
            }
            return null;
        }

        public final String result;
        public final String message;
    }
}
