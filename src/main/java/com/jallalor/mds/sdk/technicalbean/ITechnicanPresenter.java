/*
 * Requests for technician and store profiles: fetching and updating each profile, downloading and
 * uploading technician showcase images, and fetching the brand list.
 */
package com.jallalor.mds.sdk.technicalbean;

import java.util.List;

public interface ITechnicanPresenter {
    void TechDataGet_presenter(String guid, String username);

    void TechMienIamgeGet_presenter(String url, String destFileDir, String flag);

    void uploadImg_presenter(String guid, String path, String username, int serviceno);

    /**
     * Takes TechInfo's fifteen fields in TechInfo's own order, after a leading guid.
     */
    void TecherInfo_put_presenter(String guid, String username, String nickname, String sex, String age, String province, String city, String region, String contact, String email, String autograph, String grade, String brand, String maintenance_type, String repair_age, String specialty);

    void GetBrandList_presenter(String guid);

    void TechMienIamgePut_presenter(String guid, String username, List<String> files, int serviceno);

    void StoreDataGet_presenter(String guid, String username);

    /**
     * Takes StoreInfo's sixteen fields plus a leading guid, but in a different order: tel comes
     * after region, and company is near the end.
     */
    void StoreInfo_put_presenter(String guid, String username, String abbreviation, String shop_hours, String linkman, String province, String city, String region, String tel, String street, String address, String level, String brand, String company, String category, String repair_mode, String scope);
}
