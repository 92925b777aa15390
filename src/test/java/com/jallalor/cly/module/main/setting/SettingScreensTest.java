/*
 * Exercises the settings screens after a login with the demo account: oil price, phone number,
 * profile name, a visitor's refused edit, vehicle plate, the about page with its update check and
 * package handover, and logout. Tests drive the UI with the inherited click, type and wait
 * helpers. For the phone change, they also read the SMS code that the test server issued. Private
 * helpers wait for an activity to finish or for an exact text, and they fill the edit dialog a
 * settings row opens by finding the first EditText in it. The download test installs a strict VM
 * policy and restores the saved one in finally, so later tests run under the old policy.
 */
package com.jallalor.cly.module.main.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.module.ClyScreensTest;
import com.jallalor.cly.module.login.LoginFragment;
import com.jallalor.cly.module.main.setting.oilprice.OilPriceActivity;
import com.jallalor.cly.module.main.setting.oilprice.OilPriceFragment;
import com.jallalor.cly.module.main.setting.about.AboutFragment;
import com.jallalor.cly.module.main.setting.userinfo.UserInfoActivity;
import com.jallalor.cly.module.main.setting.userinfo.UserInfoFragment;
import com.jallalor.cly.module.main.setting.userinfo.phone.SetPhoneFragment;
import com.jallalor.cly.module.main.setting.vehiclearchives.VehicleArcActivity;
import com.jallalor.cly.module.main.setting.vehiclearchives.VehicleArcFragment;
import com.jallalor.cly.module.mainactivity.MainActivity;
import com.jallalor.cly.sdk.ClySDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Oil price, profile, vehicle record and about, each against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest extends ClyScreensTest {

    /**
     * Polls isFinishing, so it passes as soon as finish() has been called, before the activity is
     * destroyed. The description names the activity's class, so a timeout says which screen stayed
     * open.
     */
    private static void waitFinished(final Activity activity) throws Exception {
        waitUntil(activity.getClass().getSimpleName() + " closed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /**
     * Compares the whole text with equals on each poll, so a prefix or extra spaces keep it
     * waiting.
     */
    private static void waitText(final TextView view, final String text) throws Exception {
        waitUntil("text " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        });
    }

    /**
     * Types into the edit dialog the row opened and confirms it.
     */
    private static void edit(String text) {
        // The row that was just clicked must have shown an AlertDialog; any other dialog fails the
        // cast.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The field is found by walking the dialog's decor view. If findEditText finds none it
        // returns null, and setText then throws.
        findEditText(dialog.getWindow().getDecorView()).setText(text);
        // The positive button confirms the text just entered.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Depth-first search in child order. It returns the view itself if it is an EditText,
     * otherwise the first match among its descendants, otherwise null. For example, for a layout
     * holding a TextView and then a LinearLayout with one EditText, the first child gives null and
     * the second yields that EditText.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void oilPriceIsSaved() throws Exception {
        login("demo_user", "123456");
        OilPriceActivity activity = Robolectric.setupActivity(OilPriceActivity.class);
        waitForFragment(activity, OilPriceFragment.class);
        final EditText price = (EditText) activity.findViewById(R.id.editText_oilprice);
        // The stored price arrives asynchronously, so the new value is typed only after the field
        // has been filled.
        waitUntil("current price", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return price.getText().length() > 0;
            }
        });
        price.setText("7.35");
        click(activity.findViewById(R.id.button_oilprice_save));
        // Saving must show this toast and then close the screen.
        waitForToast("保存成功！");
        waitFinished(activity);
        // A fresh activity must load 7.35 back, which shows the price was stored and not only
        // displayed.
        OilPriceActivity again = Robolectric.setupActivity(OilPriceActivity.class);
        waitForFragment(again, OilPriceFragment.class);
        waitText((EditText) again.findViewById(R.id.editText_oilprice), "7.35");
    }

    @Test
    public void phoneIsChangedToANewNumber() throws Exception {
        login("demo_user", "123456");
        UserInfoActivity activity = Robolectric.setupActivity(UserInfoActivity.class);
        waitForFragment(activity, UserInfoFragment.class);
        click(activity.findViewById(R.id.linear_userinfo_phone));
        waitForFragment(activity, SetPhoneFragment.class);
        View root = current(activity).getView();
        final String phone = "13900000031";
        type(root, R.id.editText_register_phone, phone);
        click(root.findViewById(R.id.button_regeist_getcode));
        // server.smsCode gives the code the server issued for this number; it becomes non-null
        // once the code request has arrived.
        waitUntil("sms code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.smsCode(phone) != null;
            }
        });
        // The code the server issued is typed as a user would type it.
        type(root, R.id.editText_register_code, server.smsCode(phone));
        click(root.findViewById(R.id.imageView_regeist_next));
        // Completing the change returns to the profile page, whose phone row must then show the
        // new number.
        waitForFragment(activity, UserInfoFragment.class);
        waitText((TextView) activity.findViewById(R.id.textView_userinfo_phone), phone);
    }

    @Test
    public void profileNameIsChanged() throws Exception {
        login("demo_user", "123456");
        UserInfoActivity activity = Robolectric.setupActivity(UserInfoActivity.class);
        waitForFragment(activity, UserInfoFragment.class);
        click(activity.findViewById(R.id.linear_userinfo_name));
        edit("李雷");
        waitText((TextView) activity.findViewById(R.id.textView_userinfo_name), "李雷");
        // Besides the label, the SDK's cached name must also hold the new value.
        assertEquals("李雷", ClySDK.getInstance().getName());
    }

    @Test
    public void visitorIsRefusedAProfileChange() throws Exception {
        login("guest_demo", "VISITOR_PASSWORD");
        UserInfoActivity activity = Robolectric.setupActivity(UserInfoActivity.class);
        waitForFragment(activity, UserInfoFragment.class);
        TextView name = (TextView) activity.findViewById(R.id.textView_userinfo_name);
        String before = name.getText().toString();
        click(activity.findViewById(R.id.linear_userinfo_name));
        edit("改名");
        // A visitor gets this toast, and afterwards the label still shows its old text.
        waitForToast("游客登录状态不支持修改");
        assertEquals(before, name.getText().toString());
    }

    @Test
    public void vehiclePlateIsChanged() throws Exception {
        login("demo_user", "123456");
        VehicleArcActivity activity = Robolectric.setupActivity(VehicleArcActivity.class);
        waitForFragment(activity, VehicleArcFragment.class);
        click(activity.findViewById(R.id.linear_vehicle_plate));
        edit("京C88888");
        waitText((TextView) activity.findViewById(R.id.textView_vehicle_plate), "京C88888");
    }

    @Test
    public void aboutShowsTheVersionAndTheUpdateCheck() throws Exception {
        login("demo_user", "123456");
        // openSettings waits until the about row exists, so the click that follows can find it.
        final MainActivity activity = openSettings(R.id.linear_set_about);
        click(activity.findViewById(R.id.linear_set_about));
        waitForFragment(activity, AboutFragment.class);
        View about = current(activity).getView();
        // Only the leading V is checked, so any version number after it passes.
        assertTrue(((TextView) about.findViewById(R.id.textView_about_version)).getText().toString().startsWith("V"));
        final TextView update = (TextView) about.findViewById(R.id.textView_about_update);
        // The update line is filled in after an answer arrives, so the test waits for any text at
        // all.
        waitUntil("update check", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return update.getText().length() > 0;
            }
        });
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        // A new process: FileProvider keeps the folders of the first process that asked it, and each test has its own.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<String, Object>());
        // As the system has it for an app that targets Android 7 or later: a file:// address may not leave the app.
        StrictMode.VmPolicy policy = StrictMode.getVmPolicy();
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyDeathOnFileUriExposure().build());
        // try/finally restores the saved policy even when an assertion fails.
        try {
            login("demo_user", "123456");
            final MainActivity activity = openSettings(R.id.linear_set_about);
            click(activity.findViewById(R.id.linear_set_about));
            waitForFragment(activity, AboutFragment.class);
            View about = current(activity).getView();
            // Waits for the exact new-version wording before tapping the update row.
            waitText((TextView) about.findViewById(R.id.textView_about_update), "发现新版本");
            click(about.findViewById(R.id.linear_about_update));
            // Confirms the download in the prompt dialog.
            click(ShadowDialog.getLatestDialog().findViewById(R.id.button_prompt_yes));

            // The downloaded package reaches the installer as a content address that it is allowed to read.
            Intent install = waitForStarted(activity);
            // ACTION_VIEW with the package archive MIME type is the request handed to the
            // installer.
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("content", install.getData().getScheme());
            // The read grant flag must be set so the receiving app may open the content Uri.
            assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            // Opening the Uri through the content resolver shows that the provider actually serves
            // the downloaded file.
            assertNotNull(activity.getContentResolver().openInputStream(install.getData()));
        } finally {
            StrictMode.setVmPolicy(policy);
        }
    }

    @Test
    public void loggedOutUserIsNotLoggedInAtTheNextStart() throws Exception {
        login("demo_user", "123456");
        final MainActivity activity = openSettings(R.id.button_logout);
        click(activity.findViewById(R.id.button_logout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_prompt_yes));
        waitForFragment(activity, LoginFragment.class);

        // The next start reads the stored login back.
        ClySDK.getInstance().init(RuntimeEnvironment.getApplication());
        // After init has re-read the stored state, isLogin must be false; it would be true if
        // logout had left the login stored.
        assertFalse(ClySDK.getInstance().isLogin());
    }

    /** Opens the main screen and its settings tab, and waits for the given setting's view. */
    private MainActivity openSettings(final int view) throws Exception {
        // setup() takes the activity through to resumed, so its views exist for the clicks that
        // follow.
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the settings entry of the menu; the settings page's rows appear asynchronously.
        click(activity.findViewById(R.id.relative_menu_set));
        waitUntil("settings page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends once the requested row's id resolves in the activity's view tree.
                return activity.findViewById(view) != null;
            }
        });
        return activity;
    }
}
