package com.jallalor.mds.sdk.alarmdown;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;

/**
 * 自动安装辅助：INVOKE_TYPE 为 2（正在安装新版本）时，自动点击系统安装界面上的按钮
 */
public class MyAccessibilityService extends AccessibilityService {
    public static int INVOKE_TYPE = 0;
    private static final String[] INSTALL_BUTTONS = {"安装", "下一步", "完成", "确定", "Install", "Next", "Done", "OK"};

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (INVOKE_TYPE != 2) {
            return;
        }
        AccessibilityNodeInfo root = getRootInActiveWindow();
        if (root == null) {
            return;
        }
        for (String text : INSTALL_BUTTONS) {
            List<AccessibilityNodeInfo> nodes = root.findAccessibilityNodeInfosByText(text);
            for (AccessibilityNodeInfo node : nodes) {
                if (node.isClickable() && node.isEnabled()) {
                    node.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                    return;
                }
            }
        }
    }

    @Override
    public void onInterrupt() {
    }
}
