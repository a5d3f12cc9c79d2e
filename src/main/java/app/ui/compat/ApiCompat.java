package app.ui.compat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;
import android.window.BackEvent;

/**
 * Static forwarders to Android platform methods. Each calls the named method on its first argument
 * and returns the result unchanged, adding no checks, so callers must only reach them where the
 * platform provides those methods.
 */
public abstract class ApiCompat {

    /**
     * The integer is the device id handed to createDeviceContext.
     */
    public static Context createDeviceContext(Context context, int i) {
        return context.createDeviceContext(i);
    }

    public static AccessibilityNodeInfo.AccessibilityAction scrollInDirectionAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }

    /**
     * Returns the velocity on the given motion axis as last computed by the tracker, so
     * computeCurrentVelocity must have run first.
     */
    public static float axisVelocity(VelocityTracker velocityTracker, int i) {
        return velocityTracker.getAxisVelocity(i);
    }

    /**
     * Writes the node's window bounds into the supplied rect instead of returning a new one.
     */
    public static void boundsInWindow(AccessibilityNodeInfo accessibilityNodeInfo, Rect rect) {
        accessibilityNodeInfo.getBoundsInWindow(rect);
    }

    public static CharSequence containerTitle(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getContainerTitle();
    }

    public static int deviceId(Context context) {
        return context.getDeviceId();
    }

    /**
     * The same call as deviceId.
     */
    public static int deviceIdFallback(Context context) {
        return context.getDeviceId();
    }

    /**
     * The three ints pass through as input device id, axis and source, in that order, matching
     * getScaledMaximumFlingVelocity.
     */
    public static int maxFlingVelocity(ViewConfiguration viewConfiguration, int i, int i2, int i3) {
        return viewConfiguration.getScaledMaximumFlingVelocity(i, i2, i3);
    }

    /**
     * Same argument order as maxFlingVelocity: device id, axis, source.
     */
    public static int minFlingVelocity(ViewConfiguration viewConfiguration, int i, int i2, int i3) {
        return viewConfiguration.getScaledMinimumFlingVelocity(i, i2, i3);
    }

    public static boolean hasGainmap(Bitmap bitmap) {
        return bitmap.hasGainmap();
    }

    public static boolean isDataSensitive(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isAccessibilityDataSensitive();
    }

    public static boolean isRequestFromAccessibilityTool(AccessibilityManager accessibilityManager) {
        return accessibilityManager.isRequestFromAccessibilityTool();
    }

    /**
     * BackEvent reports progress from 0 to 1 as the back gesture advances.
     */
    public static float progress(BackEvent backEvent) {
        return backEvent.getProgress();
    }

    public static void setEventDataSensitive(AccessibilityEvent accessibilityEvent, boolean z) {
        accessibilityEvent.setAccessibilityDataSensitive(z);
    }

    public static void setNodeDataSensitive(AccessibilityNodeInfo accessibilityNodeInfo, boolean z) {
        accessibilityNodeInfo.setAccessibilityDataSensitive(z);
    }

    /**
     * The int is a TypedValue complex unit and the float the line height in that unit.
     */
    public static void setLineHeight(TextView textView, int i, float f) {
        textView.setLineHeight(i, f);
    }

    /**
     * Returns BackEvent's edge constant for the side the swipe started from.
     */
    public static int swipeEdge(BackEvent backEvent) {
        return backEvent.getSwipeEdge();
    }

    public static float touchX(BackEvent backEvent) {
        return backEvent.getTouchX();
    }

    public static float touchY(BackEvent backEvent) {
        return backEvent.getTouchY();
    }
}
