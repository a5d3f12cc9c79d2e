/*
 * Draws a consignment's action buttons from a ConActionKind: a filled button for its status and an
 * outlined one for its negative status, each labelled through labelOf. Either button is left out
 * when its status is null. Both use weight 1f, so a single shown button takes the full width.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.consignment.sheet.ConActionKind
import app.consignment.status.ConsignmentType2
import app.ui.compose2.ActionButton
import veldetra.driver.sapost.R

/** The status buttons under the consignment: the kind's status, and its negative one beside it. */
@Composable
fun OtpBar(type: ConActionKind, primaryClick: () -> Unit, secondaryClick: () -> Unit, isLoading: Boolean) {
    Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        type.status?.let {
            // Only the primary button shows a spinner; the outlined one is disabled while loading
            // instead.
            ActionButton(Modifier.weight(1f), onClick = primaryClick, text = stringResource(labelOf(it)), isLoading = isLoading)
        }
        type.negative?.let {
            ActionButton(
                Modifier.weight(1f), color = Color.White, onClick = secondaryClick, text = stringResource(labelOf(it)),
                textColor = MaterialTheme.colorScheme.primary, border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
                enabled = !isLoading,
            )
        }
    }
}

/**
 * The when has no else branch, so a new ConsignmentType2 value does not compile until it gets a
 * label here.
 */
private fun labelOf(status: ConsignmentType2): Int = when (status) {
    ConsignmentType2.Pickup -> R.string.pickupStatus
    ConsignmentType2.NotPickup -> R.string.submitNotPickUpTitle
    ConsignmentType2.Delivery -> R.string.submitCustomerOtp
    ConsignmentType2.NotDelivery -> R.string.submitNotDeliveryTitle
    ConsignmentType2.ReturnOrigin -> R.string.submitReturnShopOtp
    ConsignmentType2.ArrivalOrigin -> R.string.arrivalOriginStatus
    ConsignmentType2.ArrivalDestination -> R.string.arrivalDestinationStatus
}
