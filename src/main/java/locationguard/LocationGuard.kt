/*
 * Decides whether location upload may start by checking conditions in a fixed order and returning
 * the first one that fails.
 */
package locationguard

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

/** Why the location upload may not start. */
enum class LocationBlockReason { NO_USER, USER_DISABLED, FAKE_LOCATION, NO_PERMISSION }

/**
 * Null when the location service may start for this user: a logged-in, enabled driver with
 * location permission and no fake location. [ignoreEnabled] lets a disabled driver through.
 */
fun locationBlockReason(
    context: Context,
    userName: String,
    isUserEnable: Boolean,
    isLocationFake: Boolean,
    ignoreEnabled: Boolean,
): LocationBlockReason? = when {
    // Order decides which reason wins: an empty user name reports NO_USER even when permission is
    // also missing.
    userName.isEmpty() -> LocationBlockReason.NO_USER
    // With ignoreEnabled true, a disabled user passes this check and is judged only on fake
    // location and permission.
    !isUserEnable && !ignoreEnabled -> LocationBlockReason.USER_DISABLED
    isLocationFake -> LocationBlockReason.FAKE_LOCATION
    // Only fine location is checked, so a user who granted coarse location alone still gets
    // NO_PERMISSION.
    context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ->
        LocationBlockReason.NO_PERMISSION
    else -> null
}
