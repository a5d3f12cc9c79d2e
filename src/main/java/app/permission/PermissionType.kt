/*
 * Pairs each runtime permission the app requests with the icon and message shown when it is
 * denied.
 */
package app.permission

import android.Manifest
import veldetra.driver.sapost.R

/** The runtime permissions the app asks for: the manifest permission, and the icon and message shown when it is denied. */
enum class PermissionType(val permission: String, val iconRes: Int, val messageRes: Int) {
    CAMERA(Manifest.permission.CAMERA, R.drawable.camera, R.string.cameraPermissionMessage),
    /**
     * POST_NOTIFICATIONS is a runtime permission only from Android 13 (API 33).
     */
    NOTIFICATION(Manifest.permission.POST_NOTIFICATIONS, R.drawable.app_logo, R.string.notificationPermissionMessage),
    LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, R.drawable.ic_location, R.string.locationPermissionMessage),
}
