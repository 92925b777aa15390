/*
 * Robolectric tests of the device-binding flow: the bind prompt a user with no device gets on the
 * main screen, choosing a car model list level by list level, filling the SN field from a scanner
 * result, and binding a device and then going on to the car model step. Accounts without a device
 * are made through the app's model calls rather than through the screens. Each step that depends
 * on a server answer first waits on a condition through waitUntil. The final checks read the
 * values the screens leave in the ClySDK singleton.
 */
package com.jallalor.cly.module.bindacitivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.activity.CustomCaptureActivity;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.ClyScreensTest;
import com.jallalor.cly.module.bindacitivity.bindcar.CarBindFragment;
import com.jallalor.cly.module.bindacitivity.bindsn.SnBindFragment;
import com.jallalor.cly.module.mainactivity.MainActivity;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.view.carmodelview.CarViewBean;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BindTest extends ClyScreensTest {

    /**
     * Registers a user that has no device yet, through the app's model, and logs it in.
     */
    private void registerUserWithoutDevice(final String phone, String user) throws Exception {
        // A one-slot array lets the anonymous Action1 store what the request emits, because a
        // captured local cannot be reassigned from inside it.
        final Object[] done = new Object[1];
        Action1<Object> set = new Action1<Object>() {
            @Override
            public void call(Object o) {
                done[0] = o;
            }
        };
        // The same condition is reused for all three requests and is true only once the current
        // request has emitted a non-null value.
        Callable<Boolean> answered = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return done[0] != null;
            }
        };
        OkttpModel.getInstance().getVerificationCode(phone).subscribe(set);
        waitUntil("sms code", answered);
        // Clearing the slot before each new request keeps answered from seeing the previous answer
        // and returning at once.
        done[0] = null;
        // The code sent back is the one the server recorded for this phone after
        // getVerificationCode, so this call has to come after the first wait.
        OkttpModel.getInstance().checkVerificationCode(phone, server.smsCode(phone)).subscribe(set);
        waitUntil("code check", answered);
        done[0] = null;
        // The password given here is the one login uses below, so the two must match.
        OkttpModel.getInstance().regeistUser(phone, user, "abc12345").subscribe(set);
        waitUntil("register", answered);
        login(user, "abc12345");
    }

    @Test
    public void snNotBoundOffersTheBindScreen() throws Exception {
        registerUserWithoutDevice("13900000021", "no_device_user");
        // setup() takes MainActivity through create, start and resume. The test then waits for the
        // latest dialog to be showing, which must be the bind prompt for this device-less user.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("bind dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Pressing button_finish in the prompt has to start BindActivity with the SN-bind action,
        // and the next two asserts check the intent it recorded.
        click(dialog.findViewById(R.id.button_finish));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("com.jallalor.action.snbind", started.getAction());
    }

    private void choose(final ListView list, final String name) throws Exception {
        // Starts at -1 and is written by the callable, so the matching row's position is still
        // known after waitUntil returns.
        final int[] position = {-1};
        waitUntil(name + " in the list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter is scanned again on every check, because its rows come from an
                // asynchronous load and change after each earlier choice.
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    if (name.equals(((CarViewBean) list.getAdapter().getItem(i)).getName())) {
                        position[0] = i;
                        return true;
                    }
                }
                return false;
            }
        });
        // The position is passed as both the position and the row id of the click.
        list.performItemClick(list, position[0], position[0]);
    }

    @Test
    public void carModelBindGoesBrandSeriesModel() throws Exception {
        login("demo_user", "123456");
        final Activity activity = Robolectric.buildActivity(BindActivity.class,
                new Intent("com.jallalor.action.carmodelbind")).setup().get();
        // The same ListView shows one level after another, so the three choose calls below depend
        // on each other and must stay in this order. Each call waits for its name before clicking.
        waitForFragment(activity, CarBindFragment.class);
        ListView list = (ListView) activity.findViewById(R.id.country_lvcountry);
        choose(list, "丰田");
        choose(list, "凯美瑞");
        choose(list, "2018款 2.5G 豪华版");
        waitUntil("bind screen closed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        // Picking the last level finishes the screen with RESULT_OK and leaves the model's id and
        // name in ClySDK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("002002003", ClySDK.getInstance().getCarModelId());
        assertTrue(ClySDK.getInstance().getCarModel().contains("凯美瑞"));
    }

    @Test
    public void scannedSnFillsTheSnField() throws Exception {
        login("demo_user", "123456");
        Activity activity = Robolectric.buildActivity(BindActivity.class,
                new Intent("com.jallalor.action.snbind")).setup().get();
        waitForFragment(activity, SnBindFragment.class);
        // On the SN screen, linear_forget_getcode is what starts the scanner, as the next assert
        // checks.
        click(activity.findViewById(R.id.linear_forget_getcode));
        Intent scan = waitForStarted(activity);
        assertEquals(CustomCaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner activity is only set up. Its result is built by hand below and handed to the
        // bind screen.
        Robolectric.buildActivity(CustomCaptureActivity.class, scan).setup();
        // no camera frame is decoded here: the scanner's result, as the library returns it
        Intent result = CaptureManager.resultIntent(new BarcodeResult(
                new Result("8600170000000003", null, null, BarcodeFormat.QR_CODE), null), null);
        // receiveResult hands the intent to the bind activity as the result of the scan request,
        // and the SN field must then show the scanned text.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, result);
        assertEquals("8600170000000003", ((TextView) activity.findViewById(R.id.editText_forget_sn)).getText().toString());
    }

    @Test
    public void deviceIsBoundThenTheCarModelIsAsked() throws Exception {
        // From the array, [0] is typed as the SN and [1] as its code.
        String[] device = device(false);
        // This uses a phone number and user name that differ from those of the other registration
        // in this class.
        registerUserWithoutDevice("13900000022", "new_device_user");
        Activity activity = Robolectric.buildActivity(BindActivity.class,
                new Intent("com.jallalor.action.snbind")).setup().get();
        waitForFragment(activity, SnBindFragment.class);
        View root = activity.getWindow().getDecorView();
        type(root, R.id.editText_forget_sn, device[0]);
        type(root, R.id.editText_forget_sncode, device[1]);
        click(root.findViewById(R.id.button_Next));
        // Reaching CarBindFragment is the sign that the binding went through. After that the SDK
        // must hold the typed SN and the activity's result must be RESULT_OK.
        waitForFragment(activity, CarBindFragment.class);
        assertEquals(device[0], ClySDK.getInstance().getSn());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
