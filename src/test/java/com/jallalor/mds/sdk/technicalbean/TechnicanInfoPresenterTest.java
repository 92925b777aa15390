/*
 * Logs in through LoginPresenter to get a guid, then uses TechnicanInfoPresenter to save a
 * technician profile and a store profile, read both back and fetch the brand list. A second test
 * sends a request to a port with nothing listening and checks that the loading flag ends up
 * cleared. Every view callback appends to the shared results list, so each step waits for the list
 * to reach its next size, and an entry's index equals its order of arrival. USER, server and
 * waitFor come from the base class.
 */
package com.jallalor.mds.sdk.technicalbean;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.jallalor.bid.activity.service.BidBServerTest;
import com.jallalor.bid.bluetooth.BoundServicesApp;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.httpbean.LoginBean;
import com.jallalor.mds.sdk.storeinfobean.StoreInfo;
import com.jallalor.mds.sdk.user.presenter.LoginPresenter;
import com.jallalor.mds.sdk.user.view.ILoginView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The technician's and the store's profiles and the brand list, through the SDK's presenter with a view as its
 * caller hands in, after the SDK's log-in.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = BoundServicesApp.class)
public class TechnicanInfoPresenterTest extends BidBServerTest {
    /**
     * One list for all callbacks: first the guid, then each save reply or profile, and the resId
     * from any onError. Every wait below counts these entries.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void connectServices() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aProfileReadsBackAsItWasPutAndTheBrandsAreThePackages() throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new LoginPresenter(activity, new ILoginView() {
            public Dialog getHttpRequestProgress() { return new Dialog(activity); }
            public String getUserName() { return USER; }
            public String getPassword() { return "123456"; }
            public boolean getCheckStatus() { return true; }
            // Records only the guid, which every later request is made with.
            public void loginSuccess(String resultCode, LoginBean loginBean) { results.add(loginBean.getGuid()); }
            public Activity getActivity() { return activity; }
            public SharedFileUtils getSharedFileUtils() { return SharedFileUtils.getInstance(activity, "bid_shared_file"); }
            public void loginAgain() { }
        }).login(Config.CLIENT_SERVER_URL_New, activity.getPackageName(), 0, null);
        waitFor("the log-in", () -> results.size() == 1);
        // Removing the guid leaves the list empty, so the profile steps below count from zero.
        String guid = (String) results.remove(0);

        TechnicanInfoPresenter presenter = new TechnicanInfoPresenter(activity, new IMvpView() {
            public void showLoading() { }
            public void hideLoading() { }
            public void onSuccess(TechInfo techInfo) { results.add(techInfo); }
            public void onSuccess(ImagePathInfo imagePathInfo) { results.add(imagePathInfo); }
            public void onSuccess(BrandInfo brandInfo) { results.add(brandInfo); }
            public void onSuccess(StoreInfo storeInfo) { results.add(storeInfo); }
            public void onSuccess(String data) { results.add(data); }
            // An error also adds an entry, so a failing request still ends its wait. The cast or
            // assertion that follows then fails instead of the wait timing out.
            public void onError(String message, int resId) { results.add(resId); }
        });
        // The text fields are passed by position. Four of these values are compared again after
        // the read below.
        presenter.TecherInfo_put_presenter(guid, USER, "张师傅", "男", "35", "北京市", "北京市", "朝阳区", "13800000001", "zhang@example.com",
                "用心修车", "高级", "大众", "机修", "10", "发动机");
        // The save's reply becomes entry 0. Its content is not checked.
        waitFor("the technician's profile saved", () -> results.size() == 1);
        presenter.StoreInfo_put_presenter(guid, USER, "金牌汽修", "8:00-18:00", "李经理", "北京市", "北京市", "朝阳区", "010-88886666", "建国路",
                "88号", "一类", "丰田", "北京金牌汽车维修有限公司", "综合修理", "连锁", "保养维修");
        // The store save's reply becomes entry 1.
        waitFor("the store's profile saved", () -> results.size() == 2);

        // The reads run one after the other, each waiting for its own entry. That is why get(2)
        // holds the technician and get(3) holds the store.
        presenter.TechDataGet_presenter(guid, USER);
        waitFor("the technician's profile", () -> results.size() == 3);
        TechInfo tech = (TechInfo) results.get(2);
        // Compares, in order, nickname, contact, brand and specialty against the values put above.
        assertEquals(Arrays.asList("张师傅", "13800000001", "大众", "发动机"), Arrays.asList(tech.getNickname(), tech.getContact(), tech.getBrand(), tech.getSpecialty()));
        presenter.StoreDataGet_presenter(guid, USER);
        waitFor("the store's profile", () -> results.size() == 4);
        StoreInfo store = (StoreInfo) results.get(3);
        // Compares, in order, abbreviation, telephone, brand and scope against the store values
        // put above.
        assertEquals(Arrays.asList("金牌汽修", "010-88886666", "丰田", "保养维修"), Arrays.asList(store.getAbbreviation(), store.getTel(), store.getBrand(), store.getScope()));

        presenter.GetBrandList_presenter(guid);
        waitFor("the brand list", () -> results.size() == 5);
        // The brand list must be exactly these four entries, in this order.
        assertEquals(Arrays.asList("大众", "丰田", "本田", "OBD"), ((BrandInfo) results.get(4)).getContent());
    }

    @Test
    public void aBrandListThatCannotBeSentEndsTheLoading() throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous view change the flag. It starts false, and
        // showLoading sets it true.
        final boolean[] loading = {false};
        TechnicanInfoPresenter presenter = new TechnicanInfoPresenter(activity, new IMvpView() {
            public void showLoading() { loading[0] = true; }
            public void hideLoading() { loading[0] = false; }
            public void onSuccess(TechInfo techInfo) { }
            public void onSuccess(ImagePathInfo imagePathInfo) { }
            public void onSuccess(BrandInfo brandInfo) { }
            public void onSuccess(StoreInfo storeInfo) { }
            public void onSuccess(String data) { }
            public void onError(String message, int resId) { results.add(resId); }
        });
        // No server listens there, so the request fails before any answer.
        System.setProperty("jbt.server", "http://127.0.0.1:9");
        try {
            presenter.GetBrandList_presenter("guid");
            waitFor("the brand list's failure", () -> results.size() == 1);
        } finally {
            System.setProperty("jbt.server", server.url());
        }
        // Loading must be off after the failure: if showLoading ran, hideLoading must have
        // followed it on the error path.
        assertFalse(loading[0]);
    }
}
