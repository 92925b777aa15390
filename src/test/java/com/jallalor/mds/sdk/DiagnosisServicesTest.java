/*
 * Drives the diagnosis SDK's presenters and managers end to end, with BidBServerTest as the base
 * class and BoundServicesApp as the Robolectric application. Each test starts a flow and collects
 * its callbacks in the shared results list. It then waits with waitFor or waitForToast for the
 * expected answer and checks its content. The flows are the local vehicle list, log-in error
 * toasts and the platform token's lifetime, log upload over FTP, the remote assistance cycle, and
 * firmware and menu downloads. Tests that write files first point WorkPath's static directories
 * under the app's files dir.
 */
package com.jallalor.mds.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.jallalor.bid.activity.service.BidBServerTest;
import com.jallalor.bid.bluetooth.BluetoothDiagnosisActivity;
import com.jallalor.bid.bluetooth.BoundServicesApp;
import com.jallalor.cly.base.JBTApplication;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.download.vci.BinInfo;
import com.jallalor.mds.sdk.download.vci.DownloadVciBinInfo;
import com.jallalor.mds.sdk.feedback.AbsDiagManager;
import com.jallalor.mds.sdk.httpbean.DownloadMenuBean;
import com.jallalor.mds.sdk.httpbean.LoginBean;
import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.presenter.DownloadMenuPresenter;
import com.jallalor.mds.sdk.presenter.GetNetDeviceDataPresenter;
import com.jallalor.mds.sdk.presenter.LoadLocalVehicleGroupDataPresenter;
import com.jallalor.mds.sdk.remote.model.RemoteAssistanceRequest;
import com.jallalor.mds.sdk.remote.model.RemoteAssistanceRespond;
import com.jallalor.mds.sdk.remote.model.RemoteDiagnosisMessage;
import com.jallalor.mds.sdk.remote.model.ServiceResponse;
import com.jallalor.mds.sdk.remote.presenter.RemoteMessageGetPresenter;
import com.jallalor.mds.sdk.remote.view.IBaseRemoteMessageView;
import com.jallalor.mds.sdk.user.presenter.LoginPresenter;
import com.jallalor.mds.sdk.user.view.ILoginView;
import com.jallalor.mds.sdk.utils.MapVehicleAnalysis;
import com.jallalor.mds.sdk.view.IDownloadMenuView;
import com.jallalor.mds.sdk.view.IGetNetDeviceDataView;
import com.jallalor.mds.sdk.view.ILoadLocalVehicleGroupView;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.vin.VinUtils;
import com.jallalor.mds.sdk.vin.bean.RspRouteQuery;
import com.jallalor.mds.sdk.vin.bean.TokenInfoBean;
import com.jallalor.mds.sdk.vin.network.interceptor.TokenInterceptor;
import com.jallalor.mds.sdk.xml.model.VehicleGroup;
import com.jallalor.mds.sdk.xml.model.VehicleMenu;
import com.jallalor.mds.sdk.xml.parser.StrTableParse;
import com.jallalor.mds.sdk.xml.parser.VehicleListXmlParser;

import org.apache.commons.net.ftp.FTPClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The diagnosis SDK against the diagnosis platform stand-in: the app's own vehicle list, the client server's
 * log-in answers and the platform token, log upload to the platform's FTP server, remote assistance, and the box
 * firmware and menu updates.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = BoundServicesApp.class)
public class DiagnosisServicesTest extends BidBServerTest {
    /**
     * Every view callback appends here and the tests wait on its size, so a test that runs a
     * second flow clears it first, as the remote and menu steps do.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void connectServices() {
        // Idles the main looper once, so the work the application queued while starting has run
        // before the test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SharedFileUtils files() {
        // The views hand this same store to the presenters, so values a test writes here, such as
        // the login user or the menu versions, are the ones the presenters read.
        return SharedFileUtils.getInstance(RuntimeEnvironment.getApplication(), "bid_shared_file");
    }

    /**
     * WorkPath's paths are static fields; mProjectPath ends with a separator, so the log and VCI
     * paths are built from it by plain concatenation.
     */
    private static void workPath() {
        WorkPath.mProjectPath = new File(RuntimeEnvironment.getApplication().getFilesDir(), "MDS").getAbsolutePath() + File.separator;
        WorkPath.mVciDataPath = WorkPath.mProjectPath + "Download" + File.separator + "VCI" + File.separator;
        WorkPath.mDiagnosisLogPath = WorkPath.mProjectPath + "LOG" + File.separator + "DiagnosisLog" + File.separator;
        WorkPath.mDiagOperaLogPath = WorkPath.mProjectPath + "LOG" + File.separator + "DiagnosisOpreaLog" + File.separator;
    }

    /** The SDK's log-in to the client server, as its log-in screen sends it. */
    private void login(final Activity activity, final String user, final String password) {
        // The view returns fixed credentials and adds to results only in loginSuccess, so a failed
        // log-in leaves results unchanged and shows up as a toast.
        new LoginPresenter(activity, new ILoginView() {
            public Dialog getHttpRequestProgress() { return new Dialog(activity); }
            public String getUserName() { return user; }
            public String getPassword() { return password; }
            public boolean getCheckStatus() { return true; }
            public void loginSuccess(String resultCode, LoginBean loginBean) { results.add(loginBean); }
            public Activity getActivity() { return activity; }
            public SharedFileUtils getSharedFileUtils() { return files(); }
            public void loginAgain() { }
        }).login(Config.CLIENT_SERVER_URL_New, activity.getPackageName(), 0, null);
    }

    @Test
    public void theLocalVehicleListNamesThePlatformsPackages() throws Exception {
        // On first use the Bluetooth diagnosis screen loads the app's own menu and vehicle list.
        final Activity activity = Robolectric.buildActivity(BluetoothDiagnosisActivity.class).setup().get();
        // Both conditions are checked, because the string table file existing does not by itself
        // mean MapVehicleAnalysis has been filled.
        waitFor("the app's menu and vehicle list", () -> new File(WorkPath.mMenuPath, "Diagnosis/Vehicle/Common/StrTable.txt").isFile()
                && !MapVehicleAnalysis.mNetVehicleDatas.isEmpty());
        new LoadLocalVehicleGroupDataPresenter(new ILoadLocalVehicleGroupView() {
            public Activity getActivity() { return activity; }
            public void showLoadProgress() { }
            public void loadLocalVehicleGroupResult(boolean loadState, List<VehicleGroup> groupList) { results.addAll(groupList); }
            public void LoadProgressDismiss() { }
        }).loadLocalVehicleGroup();
        waitFor("the local vehicle list", () -> !results.isEmpty());

        // The title and the one group of car diagnosis, holding every package of the platform with its brand's menu.
        assertEquals(2, results.size());
        VehicleGroup group = (VehicleGroup) results.get(1);
        assertEquals("汽车诊断", group.getCaption());
        List<String> packages = new ArrayList<>(), icons = new ArrayList<>();
        for (VehicleData v : group.getVehicleDatas()) {
            packages.add(v.getVehiclenum());
            icons.add(v.getIconName());
        }
        // Each icon name is expected to be the package name with everything up to and including
        // its first underscore removed.
        assertEquals(Arrays.asList("China_VW", "Japan_GQTOYOTA", "Japan_HONDA", "Common_OBD"), packages);
        assertEquals(Arrays.asList("VW", "GQTOYOTA", "HONDA", "OBD"), icons);
    }

    @Test
    public void menusKeepTheirCaptionsAsWritten() throws Exception {
        // Writes a one-line tab-separated string table and a Menu.xml with two menus, of which
        // only the first caption has a table entry.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Menus");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, "StrTable.txt"));
        out.write("ID_VW\t大众\tVW\n".getBytes("UTF-8"));
        out.close();
        out = new FileOutputStream(new File(dir, "Menu.xml"));
        out.write("<menu_list><menu caption=\"ID_VW\" path=\"VW\"></menu><menu caption=\"Tesla\" path=\"TESLA\"></menu></menu_list>".getBytes("UTF-8"));
        out.close();

        // A caption without a string-table entry is shown as written, and the update check finds each menu by its caption.
        VehicleListXmlParser parser = new VehicleListXmlParser(StrTableParse.parse(dir.getAbsolutePath(), "StrTable.txt", false));
        List<VehicleMenu> menus = parser.parseMenuList(dir.getAbsolutePath(), "Menu.xml", false);
        assertEquals("大众", menus.get(0).getCaption());
        assertEquals("Tesla", menus.get(1).getCaption());
        // The update map keeps the raw captions as keys, ID_VW rather than its translated text,
        // while parseMenuList returned the translation.
        assertEquals(new HashSet<>(Arrays.asList("ID_VW", "Tesla")), parser.parseUpdate(dir.getAbsolutePath(), "Menu.xml", false).keySet());
    }

    @Test
    public void theClientServerAndThePlatformAnswerInTheSdksCodes() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A known user with a wrong password and an unknown user each fail with their own message,
        // and the expected text is read from the SDK's resources so it follows the current locale.
        login(activity, USER, "654321");
        waitForToast(activity.getString(R.string.RESPONSE_PWD_ERROR));
        login(activity, "nobody_at_all", "123456");
        waitForToast(activity.getString(R.string.RESPONSE_USER_UNEXIST));
        assertTrue(results.isEmpty());

        // The platform's token is for the platform the SDK asks for, and runs out after its hour.
        VinUtils.init(activity);
        // With the stored token cleared, the non-null check below can pass only once this route
        // query has obtained a new token.
        TokenInterceptor.setToken(null);
        // A default callback is enough here, because only the token the request leaves behind is
        // checked.
        VinUtils.routeQuery(new SimpleOkHttpCallback<RspRouteQuery>());
        waitFor("the platform token", () -> TokenInterceptor.getToken() != null);
        TokenInfoBean token = TokenInterceptor.getToken();
        assertEquals(Integer.parseInt(TokenInterceptor.DEFAULT_PLATFORM_CODE), token.getPlatformCode());
        assertTrue(token.isValid());
        // Moving the origin time back one hour, 3600 × 1000 ms, makes the token invalid, so its
        // lifetime is at most an hour.
        token.setTokenOriginTime(System.currentTimeMillis() - 3600 * 1000L);
        assertFalse(token.isValid());
    }

    @Test
    public void diagnosisLogsAreUploadedToThePlatformsFtpServer() throws Exception {
        workPath();
        files().saveLoginUser("{\"username\":\"demo_user\",\"password\":\"123456\"}");
        files().setLoginUserName(USER);
        // The file name is expected to reach the server unchanged, as the final listNames
        // comparison requires.
        File log = new File(WorkPath.mDiagnosisLogPath, "DL_000000000000000000_968800000001.txt");
        log.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(log);
        out.write("E0 00 05 AA 8F".getBytes("UTF-8"));
        out.close();

        // Back on the network, the diagnosis log manager uploads the logs and deletes what it has uploaded.
        JBTApplication.getInstance().getFeedbackService().getDiagLogManager().onNetChange(AbsDiagManager.NETWORK_WIFI);
        // The local file being deleted marks the upload as finished, so the FTP checks only start
        // after that.
        waitFor("the upload", () -> !log.exists());
        FTPClient ftp = new FTPClient();
        // The greedy .* removes everything up to the last colon of the stored upload path, leaving
        // the port, for example 2121 from host:2121.
        ftp.connect("127.0.0.1", Integer.parseInt(files().getFtpUpLoadPath().replaceFirst(".*:", "")));
        assertTrue(ftp.login(files().getFtpUser(), files().getFtpPwd()));
        // Uploads are expected under the user, the current date as yyyyMMdd and Log, with exactly
        // one folder beneath that holding only this file.
        String day = "/diaglog/demo_user/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/Log/";
        String[] times = ftp.listNames(day);
        assertEquals(1, times.length);
        assertArrayEquals(new String[]{log.getName()}, ftp.listNames(day + times[0]));
        ftp.disconnect();
    }

    @Test
    public void remoteAssistanceRequestsWaitForATechnician() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        login(activity, USER, "123456");
        // The guid is read only after the log-in has answered, because each remote call below
        // sends it.
        waitFor("the log-in", () -> results.size() == 1);
        String guid = files().getGuid();
        // Cleared so that the remote steps count from zero, each step adding one entry: a response
        // object, a result code or "failed".
        results.clear();
        RemoteMessageGetPresenter remote = new RemoteMessageGetPresenter(new IBaseRemoteMessageView() {
            public void onSuccess(RemoteAssistanceRequest r) { results.add(r); }
            public void onSuccess(RemoteAssistanceRespond r) { results.add(r); }
            public void onSuccess(RemoteDiagnosisMessage r) { results.add(r); }
            public void onSuccess(ServiceResponse r) { results.add(r); }
            public void onComplete(RemoteAssistanceRequest r) { results.add(r.getResult()); }
            public void onComplete(RemoteAssistanceRespond r) { results.add(r.getResult()); }
            public void onComplete(RemoteDiagnosisMessage r) { results.add(r.getResult()); }
            public void onComplete(ServiceResponse r) { results.add(r.getResult()); }
            public void onFailed() { results.add("failed"); }
        });
        remote.requestRemoteAssistance(Config.PLATFORM_URL, "ims.remote.request", guid, "张明", "R0001", "大众 朗逸", "");
        waitFor("the request", () -> results.size() == 1);
        assertTrue(results.get(0) instanceof RemoteAssistanceRequest);
        // Listing the waiting requests is expected to return only the one just made.
        remote.getRemoteDiagnosisMessage(Config.PLATFORM_URL, "ims.remote.list", guid, USER, 1);
        waitFor("the waiting requests", () -> results.size() == 2);
        assertEquals(1, ((RemoteDiagnosisMessage) results.get(1)).getData().size());
        // A technician takes the request on; its sponsor can no longer cancel it.
        remote.startRemoteAssistance(Config.PLATFORM_URL, "ims.remote.start", guid, "wang_tech", "1");
        waitFor("the start", () -> results.size() == 3);
        assertTrue(results.get(2) instanceof RemoteAssistanceRespond);
        // Cancelling after a start ends in onComplete instead of onSuccess, so the platform's
        // result code 24008 is added instead of a response object.
        remote.cancelRemoteAssistance(Config.PLATFORM_URL, "ims.remote.cancel", guid, 1);
        waitFor("the cancel", () -> results.size() == 4);
        assertEquals("24008", results.get(3));
    }

    @Test
    public void theBoxFirmwareAndANewerMenuAreOffered() throws Exception {
        workPath();
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The firmware list for this package arrives through getNetDeviceDataResult, and only its
        // BinInfo list is kept.
        new GetNetDeviceDataPresenter(new IGetNetDeviceDataView() {
            public Activity getActivity() { return activity; }
            public Dialog getHttpRequestProgress() { return new Dialog(activity); }
            public void getNetDeviceDataResult(String resultCode, String version, List<BinInfo> binInfos) { results.add(binInfos); }
            public void loginAgain() { }
        }).getNetDeviceData(Config.CLIENT_SERVER_URL_New, activity.getPackageName());
        waitFor("the firmware list", () -> results.size() == 1);
        @SuppressWarnings("unchecked") final List<BinInfo> bins = (List<BinInfo>) results.get(0);
        assertEquals(2, bins.size());
        final Set<String> done = new HashSet<>();
        // Each progress report with status 5 adds its url to a set, so repeated reports for one
        // file count once and two distinct urls end the wait.
        new DownloadVciBinInfo().startDownload(bins, progress -> {
            if (progress.status == 5) done.add(progress.url);
        });
        waitFor("the firmware files", () -> done.size() == 2);
        for (BinInfo bin : bins) {
            // After the download, getURLVer is read as the local file path, and each image must
            // have the announced length and start with the ASCII header and its BIN type.
            byte[] image = Files.readAllBytes(new File(bin.getURLVer()).toPath());
            assertEquals(bin.getFileLength(), image.length);
            assertTrue(new String(image, "US-ASCII").startsWith("IMS_HJG " + bin.getBINType()));
        }

        // The app's menu is the one it brought (1&#0); the platform offers its newer menu in full.
        files().setMenuMasterVersion(1);
        files().setMenuSecondVersion(0);
        results.clear();
        // With the stored menu at master 1 and second 0, the answer is expected with state 1 and
        // version 1.1, newer only in the second number.
        new DownloadMenuPresenter(new IDownloadMenuView() {
            public Dialog getHttpRequestProgress() { return new Dialog(activity); }
            // Each answer adds two entries, the state and then the bean, so the wait is for a size
            // of 2.
            public void downloadMenuResult(int state, DownloadMenuBean bean) { results.add(state); results.add(bean); }
            public Activity getActivity() { return activity; }
            public SharedFileUtils getSharedFileUtils() { return files(); }
            public void loginAgain() { }
        }).downloadMenu(Config.CLIENT_SERVER_URL_New, activity.getPackageName());
        waitFor("the menu answer", () -> results.size() == 2);
        assertEquals(1, results.get(0));
        DownloadMenuBean menu = (DownloadMenuBean) results.get(1);
        assertEquals(1, menu.getMasterversion());
        assertEquals(1, menu.getSecondversion());
        assertNotNull(menu.getUrl());
    }
}
