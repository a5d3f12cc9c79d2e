/*
 * Shows a dialog with one card holding the fake-location warning text. The user cannot close it
 * with the back button or by tapping outside.
 */
package app.navigation2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.components.AppText
import veldetra.driver.sapost.R

/**
 * The warning the main screen shows while the location is judged fake (MainActivity.showWarning);
 * it cannot be dismissed, and location syncing stays stopped meanwhile.
 */
@Composable
fun FakeLocationWarning() {
    // onDismissRequest does nothing, so the dialog stays until the caller stops composing it.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        Card {
            AppText(
                modifier = androidx.compose.ui.Modifier.padding(24.dp),
                text = stringResource(R.string.fakeLocationWarning)
            )
        }
    }
}
