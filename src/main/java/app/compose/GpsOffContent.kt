/*
 * Shows only the location-off message from the string resources, with no button or action.
 */
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.AppText
import veldetra.driver.sapost.R

/** What GpsGate shows while the device's location is off. */
@Composable
fun GpsOffContent() {
    AppText(text = stringResource(R.string.gpsOffMessage))
}
