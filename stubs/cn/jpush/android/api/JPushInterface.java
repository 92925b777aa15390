// Stand-in for the JPush SDK 3 (cn.jpush.android.api.JPushInterface). There is no push service
// here: the calls are accepted, nothing is ever pushed, and setting an alias reports, on the main
// thread, a failure code (0 would be success).
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {

    /** Result code of an alias/tag request when push is not available. */
    public static final int ERROR_NOT_AVAILABLE = -1;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static void setPushTime(Context context, Set<Integer> weekDays, int startHour, int endHour) {
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(ERROR_NOT_AVAILABLE, alias, tags);
            }
        });
    }
}
