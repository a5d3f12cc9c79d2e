/*
 * Shows the content only while the GPS provider is enabled. Otherwise it shows an undismissable
 * dialog and polls the provider until it turns on.
 */
package app.gps

import android.content.Context
import android.location.LocationManager
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.calendar.SimpleDialog
import androidx.compose.ui.window.DialogProperties
import app.compose.GpsOffContent
import kotlinx.coroutines.delay

@Composable
fun GpsGate(content: @Composable () -> Unit) {

    val context = LocalContext.current

    // Seeded with the current provider state, so content appears at once if GPS is already on.
    val isGpsOn = remember { mutableStateOf(isGpsEnabled(context)) }
    val scope = rememberCoroutineScope()

    // Runs once when the gate enters composition and checks every 2000 ms. The loop ends as soon
    // as GPS is on, and nothing here sets the state back to false.
    LaunchedEffect(Unit) {
        scope.apply {
            while (!isGpsOn.value) {
                isGpsOn.value = isGpsEnabled(context)
                delay(2000)
            }
        }
    }
    if (isGpsOn.value) {
        Log.d("GpsStatusLog", "gps is ON")
        content()
    } else {
        Log.d("GpsStatusLog", "gps is OFF")
        // Back press, outside taps and the empty dismiss callback all leave the dialog up.
        SimpleDialog({}, DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
            GpsOffContent()
        }
    }
}

fun isGpsEnabled(context: Context): Boolean {
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}
