/*
 * Renders a collapsible consignment information card. A header row with a title and an expand icon
 * is always shown. The sender, receiver, schedule, payment and optional note sections appear only
 * while the card is expanded. The view model is handed down to the party rows, and it also gets a
 * TruthIntegrity event through the invoice summary's callback.
 */
package consignment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.consignment.status.ConsignmentDetailViewModel
import app.consignment.status.TruthIntegrity
import app.consignment.ui3.PartyRole
import app.theme.AppColors
import app.theme.TextStyles
import app.ui.components.AppText
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.driver.sapost.R
import consignment.common.ExpandIcon
import consignment.common.cardModifier

object ConsignmentDetailsScreen {
    val labelStyle = TextStyles.displayStyle.copy(color = AppColors.labelColor, fontSize = 12.sp)
    val valueStyle = TextStyles.bodyStyle.copy(color = AppColors.labelColor, fontSize = 14.sp)

    @Composable
    fun DetailsContent(
        model: ConModel,
        viewModel: ConsignmentDetailViewModel
    ) {
        // The card starts collapsed. rememberSaveable, unlike remember, keeps this flag across
        // configuration changes such as rotation.
        val expanded = rememberSaveable { mutableStateOf(false) }
        Column(
            modifier = cardModifier.clickable(enabled = !expanded.value) {
                expanded.value = !expanded.value
            }
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                AppText(
                    modifier = Modifier.padding(start = 17.dp, top = 18.dp, bottom = 18.dp),
                    text = stringResource(R.string.consignmentInformation),
                    style = TextStyles.displayStyle
                )
                // The weighted spacer takes all leftover width, which pushes the icon to the row's
                // right edge.
                Spacer(modifier = Modifier.weight(1f))
                ExpandIcon(expanded)
            }
            if (expanded.value) {
                Spacer(modifier = Modifier.height(18.dp))
                SectionTitle(DetailSection.ORIGIN)
                ConsignmentParties(PartyRole.SENDER, model, viewModel)
                Spacer(modifier = Modifier.height(18.dp))
                SectionTitle(DetailSection.DESTINATION)
                ConsignmentParties(PartyRole.RECEIVER, model, viewModel)
                Spacer(modifier = Modifier.height(18.dp))
                SectionTitle(DetailSection.TIME)
                Spacer(modifier = Modifier.height(8.dp))
                ScheduleSection(model)
                Spacer(modifier = Modifier.height(18.dp))
                SectionTitle(DetailSection.PAYMENT)
                Spacer(modifier = Modifier.height(8.dp))
                // The lambda sends TruthIntegrity to the view model whenever the summary invokes
                // it.
                InvoiceSummary(model) { viewModel.sendEvent(TruthIntegrity) }
                // Notes shorter than five characters are not shown
                if (model.note.length >= 5) {
                    Spacer(modifier = Modifier.height(18.dp))
                    SectionTitle(DetailSection.DESCRIPTION)
                    Spacer(modifier = Modifier.height(8.dp))
                    NoteSection(model)
                }
                // This is the bottom padding after the last section, added whether or not the note
                // was shown.
                Spacer(modifier = Modifier.height(18.dp))
            }
        }
    }
}
