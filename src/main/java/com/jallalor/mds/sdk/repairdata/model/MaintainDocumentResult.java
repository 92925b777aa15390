/*
 * Groups enums pairing server result codes with message text for three maintenance-document calls:
 * document listing, upload callback and maintenance brand listing. Each constant keeps its code
 * and message in public final fields, and each enum's static get maps a code string back to its
 * constant.
 */
package com.jallalor.mds.sdk.repairdata.model;

import android.text.TextUtils;

public interface MaintainDocumentResult {
    enum GetDocumentResult {
        //成功
        SUCCESS("10000", "获取列表成功")
        //没有相关资料
        , NO_CONTENT("24001", "未获取到维修资料列表")
        //系统维护
        , FALLBACK("53008", "系统维护");
        ;

        GetDocumentResult(String result, String message) {
            this.result = result;
            this.message = message;
        }

        /**
         * Scans values() and matches codes by content with TextUtils.equals; since no constant has
         * a null code, a null or unknown code such as "99999" returns null, which callers must
         * check before building a GetDocumentResponse.
         */
        public static GetDocumentResult get(String result) {
            for (GetDocumentResult getResult : values()) {
                if (TextUtils.equals(result, getResult.result)) {
                    return getResult;
                }
            }
            return null;
        }

        public final String result;
        public final String message;
    }

    enum MaintainDocumentUploadCallBackResult {
        SUCCESS("10000", "上传成功")
        ,
        /**
         * Codes are scoped to their enum: "53001" is FAIL here but SERVER_ERROR in VehicleResult,
         * so a code must be looked up through the enum of the call that produced it.
         */
        FAIL("53001", "文件已上传,但未正确处理返回值!");

        MaintainDocumentUploadCallBackResult(String result, String message) {
            this.result = result;
            this.message = message;
        }

        public static MaintainDocumentUploadCallBackResult get(String result) {
            for (MaintainDocumentUploadCallBackResult getResult : values()) {
                if (TextUtils.equals(result, getResult.result)) {
                    return getResult;
                }
            }
            return null;
        }

        public final String result;
        public final String message;
    }

    enum GetMaintainBrandsResult {
        //成功
        SUCCESS("10000", "获取成功")
        //暂无品牌列表
        , NO_CONTENT("24001", "暂无品牌列表");

        GetMaintainBrandsResult(String result, String message) {
            this.result = result;
            this.message = message;
        }

        /**
         * Only "10000" and "24001" are known here, so "53008", which GetDocumentResult maps to
         * FALLBACK, returns null from this lookup.
         */
        public static GetMaintainBrandsResult get(String result) {
            for (GetMaintainBrandsResult getResult : values()) {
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
