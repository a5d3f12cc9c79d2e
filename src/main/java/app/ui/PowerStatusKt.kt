/*
 * Gathers power and battery conditions for the location service and slices text around a text
 * field's selection. getPowerState queries the activity, power and usage stats services through
 * the application context. Background restriction and standby bucket are read only on Android P
 * and later, with false and null below it, and a failure reading the bucket also gives null. The
 * three TextFieldValue helpers cut the annotated string at the selection's min and max; the before
 * and after helpers clamp their far end to the text's bounds.
 */
package app.ui

import android.app.ActivityManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Build
import android.os.PowerManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import veldetra.app.presentation.util.service.SyncLocationService

fun SyncLocationService.getPowerState(): PowerState {
    val context = applicationContext

    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

    val isRestricted = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ->
            activityManager.isBackgroundRestricted

        else -> false
    }

    val appStandbyBucket = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ->
            runCatching {
                (context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager).appStandbyBucket
            }.getOrNull()

        else -> null
    }

    return PowerState(
        isBackgroundRestricted = isRestricted,
        appStandbyBucket = appStandbyBucket,
        isIgnoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(context.packageName),
        batteryStats = BatteryReader(context).read()
    )
}
fun TextFieldValue.getSelectedText(): AnnotatedString =
    annotatedString.subSequence(
        selection.min,
        selection.max,
    )

/**
 * Example: for text of length 10 with the selection ending at 8, offset 5 gives the range 8 to 10,
 * which is two characters.
 */
fun TextFieldValue.getTextAfter(offset: Int): AnnotatedString =
    annotatedString.subSequence(
        selection.max,
        (selection.max + offset).coerceAtMost(annotatedString.text.length),
    )

fun TextFieldValue.getTextBefore(offset: Int): AnnotatedString =
    annotatedString.subSequence(
        (selection.min - offset).coerceAtLeast(0),
        selection.min,
    )
