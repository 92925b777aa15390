/*
 * Robolectric tests of the VersionUpdate dialog on a bare activity. showUpdate builds a
 * VersionUpdate, calls checkUpdateInfo, drains the main looper and returns the latest dialog,
 * which the tests then inspect by view id. The optional case checks one row per change line and
 * that its cancel button closes the dialog while the activity stays. The forced case checks that
 * cancel finishes the activity, and the last case calls installApk without any download and
 * expects no started activity.
 */
package com.jallalor.bid.utils;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 发现新版本时的更新提示：普通更新可以“以后再说”，强制更新取消即退出当前界面。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VersionUpdateTest {

    /**
     * The activity is passed twice, as the context and as the last constructor argument. Idling
     * the looper lets a posted show run before the latest dialog is read.
     */
    private static Dialog showUpdate(Activity activity, boolean isForce, String[] content) {
        new VersionUpdate(activity, "http://update.example/jbt.apk", 1, isForce, "V2.0.1", activity)
                .checkUpdateInfo(content);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void optionalUpdateListsTheChangesAndCanBePostponed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = showUpdate(activity, false, new String[]{"修复已知问题", "优化支付"});

        LinearLayout content = (LinearLayout) dialog.findViewById(R.id.linearUpdateContext);
        // Each string in the content array becomes one child view, so two strings give two rows in
        // the given order.
        assertEquals(2, content.getChildCount());
        assertEquals("优化支付", ((TextView) content.getChildAt(1)).getText().toString());
        assertEquals("立即更新", ((Button) dialog.findViewById(R.id.bn_update_finish)).getText().toString());
        Button later = (Button) dialog.findViewById(R.id.bn_update_cancle);
        assertEquals("以后再说", later.getText().toString());

        later.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void forcedUpdateCancelledLeavesTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With null content the dialog still shows a row, and its text contains the version name
        // passed to the constructor.
        Dialog dialog = showUpdate(activity, true, null);

        LinearLayout content = (LinearLayout) dialog.findViewById(R.id.linearUpdateContext);
        assertTrue(((TextView) content.getChildAt(0)).getText().toString().contains("V2.0.1"));
        Button exit = (Button) dialog.findViewById(R.id.bn_update_cancle);
        assertEquals("退出", exit.getText().toString());

        exit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // isFinishing turns true once finish has been called on the activity, which is how leaving
        // the screen is observed.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nothingIsInstalledBeforeThePackageIsDownloaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new VersionUpdate(activity, "http://update.example/jbt.apk", 1, false, "V2.0.1", activity).installApk(false);
        // getNextStartedActivity is null when no intent was started, so an install without a
        // downloaded file starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
