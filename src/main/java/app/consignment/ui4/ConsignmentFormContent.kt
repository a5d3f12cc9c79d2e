/*
 * Lays out the consignment form: four expandable section headers whose expanded flags and toggles
 * live in the PickupViewModel. When the view model's signature flag is set, a two-tab strip
 * follows that switches between a signature pad and an attachments grid. A close-confirmation
 * dialog comes last. The caller owns the tab choice and dialog visibility as MutableState, so
 * writes here recompose anything else that reads them. The view model supplies the attachment data
 * and handles updates, removals and the confirmed close.
 */
package app.consignment.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.consignee.PickupViewModel
import app.consignment.ui3.PartyRole
import app.theme.TabHighlightColor
import app.coroutines.LocalColors
import app.ui.components.AttachmentsGrid
import app.ui.components.SectionHeader
import app.ui.components.SignaturePad
import app.ui.components.TabLabel
import app.ui.components.TabRowActions
import app.ui.components.WarningDialog
import veldetra.driver.sapost.R
import h0.d1_2
import app.dispatch2.p_2

/**
 * Collapsible consignment sections, followed by the signature/attachments area when enabled,
 * and the warning shown before the screen is closed.
 */
@Composable
fun ConsignmentFormContent(
    showCloseWarning: MutableState<Boolean>,
    viewModel: PickupViewModel,
    editable: Boolean,
    currentTab: MutableState<FallbackReasonTab>,
    senderState: p_2<*>,
    senderFormState: MutableState<Boolean>,
    receiverFormState: MutableState<Boolean>,
) {
    // Placing the dialog after the Column inside a Box keeps it out of the Column's vertical flow.
    Box {
        Column {
            // Each header receives its title, the current expanded flag, a toggle lambda into the
            // view model and the editable flag; reading .value here makes this composable
            // recompose when the flag changes.
            SectionHeader(
                stringResource(R.string.consignmentInformationTitle),
                viewModel.consignmentInfoExpanded.value,
                { viewModel.toggleConsignmentInformation() },
                editable,
            )
            Spacer(Modifier.height(20.dp))
            SectionHeader(
                stringResource(R.string.senderInformationTitle),
                viewModel.senderInfoExpanded.value,
                { viewModel.toggleSenderInformation() },
                editable,
            )
            Spacer(Modifier.height(20.dp))
            SectionHeader(
                stringResource(R.string.receiverInformationTitle),
                viewModel.receiverInfoExpanded.value,
                { viewModel.toggleReceiverInformation() },
                editable,
            )
            Spacer(Modifier.height(20.dp))
            SectionHeader(
                stringResource(R.string.consignmentServiceTitle),
                viewModel.consignmentServiceExpanded.value,
                { viewModel.toggleConsignmentService() },
                editable,
            )
            // While this flag is false the tab area is not composed, but currentTab keeps its
            // value, so the last chosen tab returns when the section reappears.
            if (viewModel.signatureSectionVisible.value) {
                Spacer(Modifier.height(15.dp))
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                    // This background is the unselected tab colour: with SIGNATURE selected, the
                    // signature tab takes TabHighlightColor and the attachments tab takes this
                    // background.
                    val defaultTabColor = LocalColors.current.background
                    // The selected tab shares the highlight colour of the content box below it
                    val signatureTabColor =
                        if (currentTab.value == FallbackReasonTab.SIGNATURE) TabHighlightColor else defaultTabColor
                    val attachmentsTabColor =
                        if (currentTab.value == FallbackReasonTab.ATTACHMENTS) TabHighlightColor else defaultTabColor
                    Row {
                        // Background comes before clickable and padding, so the colour fills the
                        // whole 95dp tab, including the top padding; only the top corners are
                        // rounded so the tab meets the box below.
                        TabLabel(
                            Modifier
                                .width(95.dp)
                                .background(signatureTabColor, RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                                .clickable(onClick = { currentTab.value = FallbackReasonTab.SIGNATURE })
                                .padding(top = 3.dp),
                            stringResource(R.string.customerSignature),
                        )
                        TabLabel(
                            Modifier
                                .width(95.dp)
                                .background(attachmentsTabColor, RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                                .clickable(onClick = { currentTab.value = FallbackReasonTab.ATTACHMENTS })
                                .padding(top = 3.dp),
                            stringResource(R.string.attachments),
                        )
                    }
                    // weight(1f) gives the actions all the row width left after the two fixed 95dp
                    // tabs.
                    TabRowActions(Modifier.weight(1f), viewModel)
                }
                // The top-start corner is left square so the box joins the tabs above it; clipping
                // with the same shape keeps the pad or grid inside the rounded corners.
                Box(
                    d1_2.f0(Modifier.fillMaxWidth())
                        .padding(bottom = 5.dp)
                        .background(
                            TabHighlightColor,
                            RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp, bottomStart = 8.dp),
                        )
                        .clip(RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp, bottomStart = 8.dp)),
                ) {
                    // Any tab value other than SIGNATURE shows the attachments grid.
                    if (currentTab.value == FallbackReasonTab.SIGNATURE) {
                        // The pad is tied to the sender role, the sender state and the sender form
                        // flag.
                        SignaturePad(senderState, Modifier.fillMaxSize(), PartyRole.SENDER, senderFormState)
                    } else {
                        // Besides the view model's attachments list, the grid gets three
                        // callbacks: one sets receiverFormState to true, one forwards a pair of
                        // values to updateAttachment, and one passes an attachment to
                        // removeAttachment.
                        AttachmentsGrid(
                            Modifier,
                            Modifier.width(145.dp).height(250.dp),
                            viewModel.attachments,
                            { receiverFormState.value = true },
                            { first, second -> viewModel.updateAttachment(first, second) },
                            { attachment -> viewModel.removeAttachment(attachment) },
                        )
                    }
                }
            }
        }
        // Two of the dialog's callbacks only clear the flag; the other calls
        // viewModel.confirmClose and leaves the flag unchanged here.
        if (showCloseWarning.value) {
            WarningDialog(
                R.string.closeNewConsignmentScreenWarning,
                { showCloseWarning.value = false },
                { viewModel.confirmClose() },
                { showCloseWarning.value = false },
            )
        }
    }
}
