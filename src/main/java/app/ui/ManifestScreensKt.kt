/*
 * Draws the summary of the chosen manifest parties. InfoRow stacks a centred title over a value in
 * the title and body text styles. ManifestHeader reads the view model's current state and, once
 * status, agent and driver are all chosen, lays out three InfoRows side by side on a rounded card.
 * When the fields are editable it adds an edit icon beside the card, whose tap goes back to the
 * view model as the TruthIntegrity event.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.calendar.DrawableIcon as ResourceIcon
import app.manifest.flow.ManifestViewModel
import app.manifest.flow.TruthIntegrity
import app.theme.AppColors as AcceptanceBasis
import app.theme.ColorConstants
import app.theme.TextStyles
import app.ui.components.AppText
import veldetra.driver.sapost.R

/**
 * Title and value in one centred column with a 4 dp gap: the title at 14 sp in the title colour,
 * the value at 12 sp in the secondary text colour.
 */
@Composable
fun InfoRow(title: String, value: String) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppText(
            text = title,
            style = TextStyles.titleStyle.copy(
                color = ColorConstants.titleColor ,
                fontSize=14.sp,
            )
        )
        Spacer(modifier = Modifier.height(4.dp))
        AppText(
            text = value,
            style = TextStyles.bodyStyle.copy(
                color = AcceptanceBasis.secondaryTextColor,
                fontSize=12.sp
            )
        )
    }
}


@Composable
fun ManifestHeader(
    manifestVm: ManifestViewModel,
) {
    // Reads state.value rather than delegating. Because the read still happens during composition,
    // the header recomposes when the state changes.
    val stateValue = manifestVm.state
    val state = stateValue.value

    val status = state.selectedStatus
    val driver = state.selectedDriver
    val agent = state.selectedAgent

    // Draws nothing if any of the three is missing, so the header is absent, not partly filled,
    // until all are chosen.
    if (status == null || agent == null || driver == null) return

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Through weight(1f) the card takes all the width left beside the edit icon, and it
        // centres the three rows within it.
        Row(
            modifier = Modifier
                .weight(1f)
                .background(AcceptanceBasis.cardBackground, RoundedCornerShape(8.dp))
                .padding(4.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            InfoRow(
                title = stringResource(R.string.status),
                value = status.persianShort
            )

            InfoRow(
                title = stringResource(R.string.agent),
                value = agent.fullName
            )

            InfoRow(
                title = stringResource(R.string.driver),
                value = driver.fullName
            )
        }

        // The edit icon appears only while areFieldsEditable is true. It takes the theme's primary
        // colour as its tint, at 30 dp with 4 dp start padding.
        if (state.areFieldsEditable) {
            val iconTint = MaterialTheme.colorScheme.primary

            ResourceIcon(
                R.drawable.edit_ic,
                Modifier
                    .size(30.dp)
                    .padding(start = 4.dp)
                    .clickable { manifestVm.sendEvent(TruthIntegrity) },
                iconTint
            )
        }
    }
}
