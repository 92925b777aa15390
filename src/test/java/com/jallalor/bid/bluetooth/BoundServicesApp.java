package com.jallalor.bid.bluetooth;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import com.jallalor.cly.base.JBTApplication;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.bluetooth.BluetoothService;
import com.jallalor.mds.sdk.feedback.FeedbackService;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as the system runs it: a new process (no Bluetooth link state left from an earlier test), and the
 * services that the application binds at start-up are created and hand their binders to it (Robolectric alone
 * connects a bound service with no binder).
 */
public class BoundServicesApp extends JBTApplication {
    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(BluetoothConnect.class, "mInstance", null);
        bind(BluetoothService.class);
        bind(FeedbackService.class);
        super.onCreate();
    }

    private void bind(Class<? extends Service> type) {
        Intent intent = new Intent(this, type);
        Service service = Robolectric.setupService(type);
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(this, type), service.onBind(intent));
    }
}
