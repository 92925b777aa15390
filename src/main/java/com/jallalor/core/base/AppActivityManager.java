/*
 * Lazily created shared helper that starts activities from a given Activity, either by target
 * class or by a prepared Intent. The class overloads build an explicit Intent and delegate to the
 * Intent overloads.
 */
package com.jallalor.core.base;

import android.app.Activity;
import android.content.Intent;

/**
 * 页面跳转管理
 */
public class AppActivityManager {
    private static AppActivityManager instance;

    public static AppActivityManager getInstance() {
        if (instance == null) {
            // The second null test under the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (AppActivityManager.class) {
                if (instance == null) {
                    instance = new AppActivityManager();
                }
            }
        }
        return instance;
    }

    public void goTo(Activity activity, Class<?> cls) {
        goTo(activity, new Intent(activity, cls));
    }

    public void goTo(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public void goFoResult(Activity activity, Class<?> cls, int requestCode) {
        goFoResult(activity, new Intent(activity, cls), requestCode);
    }

    public void goFoResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
