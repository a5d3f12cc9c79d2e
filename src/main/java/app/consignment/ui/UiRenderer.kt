/*
 * Hosts four pieces of Compose UI behind one three-argument function chosen by kind. First and
 * second are captured values, and p1 to p3 are the scope or modifier, the composer and the change
 * flags. Kind 0 builds the consignment status form and remembers its callbacks per view model,
 * kind 1 shows a wallet pagination bar, and kind 2 borders the selected consignment. Any other
 * kind draws the pickup entry sheet. Kind 2 returns the resulting Modifier, and the others return
 * Unit.
 */
package app.consignment.ui

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.capture.CapturedFrame
import app.compose.call
import app.consignment.screen.PictureActions
import app.consignment.screen.StatusUpdateInfo
import app.calendar.SubmitResultContent as ConsignmentStatusesSection
import app.consignment.status.ConDetailState
import app.consignment.status.ConsignmentDetailViewModel
import app.consignment.status.DriverSelected
import app.consignment.status.StateUpdateHandler
import app.consignments.presentation.ConsignmentsState
import app.ui.ProfileScreenUtils
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface as ModalSheet
import app.compose.ParcelEntryContent
import app.consignee.PickupViewModel
import app.state.WalletState as PaginationState
import app.state2.WalletViewModel
import app.ui.PaginationBar
import walletui.WalletSelection
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.app.domain.model.home.consignments.consignmentDetail.statusList.StatusModel

@OptIn(InternalComposeApi::class)
class UiRenderer(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                val vm = first as ConsignmentDetailViewModel
                val ss = second
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                p3 as Int
                val context = composer.consume(LocalContext)
                val imageUploads = vm.uploadsLiveData
                val stateSource = vm.state

                // Callbacks are remembered so they survive recomposition.
                val pictureChanged = composer.changed(vm)
                var onPictureSelected = composer.rememberedValue()
                if (pictureChanged || onPictureSelected === Composer.Empty) {
                    // The literal 0 is taken as the Byte marker, so this builds the kind 1
                    // callback that sends OnPictureSelected.
                    onPictureSelected = PictureAction(vm, 1, 0)
                    composer.updateRememberedValue(onPictureSelected)
                }
                val removedChanged = composer.changed(vm)
                var onPictureRemoved = composer.rememberedValue()
                if (removedChanged || onPictureRemoved === Composer.Empty) {
                    onPictureRemoved = StateUpdateHandler(4, vm)
                    composer.updateRememberedValue(onPictureRemoved)
                }
                val actionChanged = composer.changed(vm)
                var onActionClick = composer.rememberedValue()
                if (actionChanged || onActionClick === Composer.Empty) {
                    onActionClick = StateUpdateHandler(5, vm)
                    composer.updateRememberedValue(onActionClick)
                }
                // These casts only check the erased function interface, so a handler with the
                // wrong parameter types would fail when called rather than here.
                val pictureActions = PictureActions(
                    imageUploads,
                    onPictureSelected as (Bitmap, String?) -> Unit,
                    onPictureRemoved as (CapturedFrame) -> Unit,
                    onActionClick as (Bitmap) -> Unit
                )

                // Both lists come from the same statuses field of the current state, so the
                // section receives the identical list twice.
                val statusUpdates = (stateSource.value as ConDetailState).fetchStatusStateListState.statuses
                val successfulStatusUpdates = (stateSource.value as ConDetailState).fetchStatusStateListState.statuses
                val updateChanged = composer.changed(vm)
                var onUpdateClick = composer.rememberedValue()
                if (updateChanged || onUpdateClick === Composer.Empty) {
                    onUpdateClick = StateUpdateHandler(6, vm)
                    composer.updateRememberedValue(onUpdateClick)
                }
                var onAttachmentChange = composer.rememberedValue()
                // There is no changed check here, so this callback is built once and kept, since
                // it captures nothing from vm (the attachments change through pictureActions).
                if (onAttachmentChange === Composer.Empty) {
                    onAttachmentChange = { _: Any? -> }
                    composer.updateRememberedValue(onAttachmentChange)
                }
                val statusUpdateInfo = StatusUpdateInfo(
                    statusUpdates,
                    successfulStatusUpdates,
                    onUpdateClick as (StatusModel) -> Unit,
                    onAttachmentChange as (Any?) -> Unit
                )
                // This is the loading flag of the dynamic status update, passed as the section's
                // fourth argument.
                val enabled = (stateSource.value as ConDetailState).dynamicUpdateStatusState.isLoading
                // 1 titles the form for a pickup (a consignment on the pickup sheet), 2 for a delivery.
                val requestState = if ((stateSource.value as ConDetailState).con.state == 1) 1 else 2
                // A submitted reason closes the form when the view model reports it saved; back
                // drops the pictures and closes it at once.
                composer.call {
                    ConsignmentStatusesSection(
                        statusUpdateInfo,
                        pictureActions,
                        false,
                        enabled,
                        { },
                        { vm.sendEvent(DriverSelected) },
                        requestState,
                    )
                }
                // Kind 0 has no shouldExecute check, so its body runs every time it is invoked.
                Unit
            }
            1 -> {
                val s = first as PaginationState
                val viewModel = second as WalletViewModel
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // The body may be skipped only when the masked flags equal 16. With changed = 16,
                // 16 and 0x11 gives 16, so the body may skip. With 17 the mask gives 17, so it
                // runs. A skipped group must then be closed by skipToGroupEnd.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The selected account index serves as the current page, and the total serves
                    // as the page count.
                    val currentPage = s.selectedAccount
                    val pageCount = s.total
                    val viewModelChanged = composer.changed(viewModel)
                    var listener = composer.rememberedValue()
                    // The listener is rebuilt only when the view model instance changes, so the
                    // bar keeps a stable callback across recompositions.
                    if (viewModelChanged || listener === Composer.Empty) {
                        listener = WalletSelection(viewModel, 1)
                        composer.updateRememberedValue(listener)
                    }
                    composer.call { PaginationBar(currentPage, pageCount, listener as (Int) -> Unit) }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                val con = first as ConsignmentsState
                val i = second as ConModel?
                var modifier = p1 as Modifier
                val composer = p2 as Composer
                p3 as Int
                // Every path opens and closes this outer group and exactly one inner group,
                // keeping the slot layout balanced whichever branch runs.
                composer.startReplaceGroup(-244506724)
                // The comparison uses equals, so a null selection also matches a null item and
                // draws the border.
                if (con.selectedCon == i) {
                    composer.startReplaceGroup(164792122)
                    // Highlights the selected consignment with a border.
                    modifier = with(ProfileScreenUtils) { modifier.withBorder(
                        2.dp,
                        composer.call { MaterialTheme.colorScheme }.outline,
                        RoundedCornerShape(8.dp)
                    ) }
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(165026234)
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
                // Unselected items get the incoming modifier back unchanged, so callers can chain
                // it either way.
                modifier
            }
            // Kind 3 (ui-text's internal typeface span) stands in UiRendererLibraryKinds.kt, out of the build.
            else -> {
                // Every kind other than 0, 1 and 2 lands here. Its captured values must be a
                // PickupViewModel and a no-argument dismiss callback, or these casts throw.
                val vm = first as PickupViewModel
                val onDismiss = second as Function0<Any?>
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The sheet fills the available size with zero padding and zero elevation, and
                    // its content hands the dismiss callback to the parcel entry form.
                    composer.call { ModalSheet(
                        Modifier.fillMaxSize().padding(0.dp),
                        elevation = 0.0f.dp,
                        content = { ParcelEntryContent(vm, onDismiss as () -> Unit) }
                    ) }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
