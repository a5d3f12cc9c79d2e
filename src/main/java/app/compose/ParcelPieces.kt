package app.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.consignee.PickupViewModel

/** The parcel contents to pick from (ParcelEntryContent), in place under the content field. */
@Composable
fun ContentPickerDialog(viewModel: PickupViewModel, onDismiss: () -> Unit) {
    Surface(Modifier.fillMaxWidth().height(360.dp), tonalElevation = 4.dp) { ParcelEntryContent(viewModel, onDismiss) }
}
