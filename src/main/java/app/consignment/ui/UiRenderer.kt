package app.consignment.ui

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import app.capture.CapturedFrame
import app.compose.call
import app.consignment.screen.PictureActions
import app.consignment.screen.StatusUpdateInfo
import app.calendar.SubmitResultContent as ConsignmentStatusesSection
import app.consignment.status.ConDetailState
import app.consignment.status.ConsignmentDetailViewModel
import app.consignment.status.DriverSelected
import app.consignment.status.StateUpdateHandler
import veldetra.app.domain.model.home.consignments.consignmentDetail.statusList.StatusModel
/* The imports of kinds 1 to 4 (they join the build with their screens' classes):
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.Modifier
import app.compose.ParcelEntryContent
import app.consignee.PickupViewModel
import app.consignments.presentation.ConsignmentsState
import app.state2.WalletViewModel
import app.ui.ModalSheet
import app.ui.PaginationBar
import app.ui.PaginationState
import app.ui.ProfileScreenUtils
import app.coroutines.LocalColors
import app.wallet.ActionDispatcher
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
*/

/**
 * Kind selects one of five bodies. First and second carry the values each body expects, and a kind
 * paired with the wrong types fails at the casts. Kind 2 returns a Modifier, and the others return
 * Unit.
 */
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
                // The callback is rebuilt on first composition, when the slot is Empty, or when vm
                // is a different instance, so it never keeps an older view model.
                if (pictureChanged || onPictureSelected === Composer.Empty) {
                    onPictureSelected = PictureAction(vm, 1, 0)
                    composer.updateRememberedValue(onPictureSelected)
                }
                // Remembered slots are matched by call order, so these read and update pairs must
                // stay in the same sequence on every recomposition.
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
                val pictureActions = PictureActions(
                    imageUploads,
                    onPictureSelected as (Bitmap, String?) -> Unit,
                    onPictureRemoved as (CapturedFrame) -> Unit,
                    onActionClick as (Bitmap) -> Unit
                )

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
                Unit
            }
            // Kinds 1 to 4 join the build with their screens' classes.
            /*
            1 -> {
                val s = first as PaginationState
                val viewModel = second as WalletViewModel
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // The body runs only when the change flags or the composer require it. Otherwise
                // skipToGroupEnd keeps the previous output.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val currentPage = s.currentPage
                    val pageCount = s.pageCount
                    val viewModelChanged = composer.changed(viewModel)
                    var listener = composer.rememberedValue()
                    if (viewModelChanged || listener === Composer.Empty) {
                        listener = ActionDispatcher(viewModel, 1)
                        composer.updateRememberedValue(listener)
                    }
                    PaginationBar(currentPage, pageCount, listener as Function1<Any?, Any?>, composer, 0)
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
                // Every startReplaceGroup needs a matching endReplaceGroup. Each branch opens its
                // own group key, so the bordered and plain cases are tracked as separate groups.
                composer.startReplaceGroup(-244506724)
                // This uses ConModel's equality, and if both values are null the item counts as
                // selected.
                if (con.selectedCon == i) {
                    composer.startReplaceGroup(164792122)
                    // Highlights the selected consignment with a border.
                    modifier = ProfileScreenUtils.withBorder(
                        modifier,
                        2,
                        composer.consume(LocalColors).border,
                        q1.e_2.b(8)
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(165026234)
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
                // When the item is not selected, the incoming modifier is returned unchanged.
                modifier
            }
            3 -> {
                val spannableString = first as Spannable
                val spanHolder = second as i4.c_2
                val style = p1 as a4.h0_2
                val start = p2 as Int
                val end = p3 as Int
                // Resolves the span's font and applies it as a typeface span.
                val fontFamily = style.f
                // A missing weight falls back to e4.t_2.f, a missing style to 0 and missing
                // synthesis to 65535 before the font is resolved.
                val fontWeight = style.c ?: e4.t_2.f
                val fontStyle = style.d
                val fontStyleValue = if (fontStyle != null) fontStyle.a else 0
                val fontSynthesis = style.e
                val fontSynthesisValue = if (fontSynthesis != null) fontSynthesis.a else 65535
                val holder = spanHolder.b as i4.d_2
                val resolved = (holder.e as e4.k_2).b(fontFamily, fontWeight, fontStyleValue, fontSynthesisValue)
                val typeface: Typeface
                // Any result other than e4.c0_2 goes through b0.x1 together with holder.j_2. The
                // returned value replaces holder.j_2 before its typeface is read.
                if (resolved !is e4.c0_2) {
                    val head = b0.x1(resolved, holder.j_2)
                    holder.j_2 = head
                    typeface = head.d as Typeface
                } else {
                    typeface = resolved.a as Typeface
                }
                // The span covers characters from start up to, but not including, end.
                spannableString.setSpan(d4.b_2(1, typeface), start, end, 33)
                Unit
            }
            else -> {
                val vm = first as PickupViewModel
                val onDismiss = second as Function0<Any?>
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // This follows the same skip rule as kind 1, so the sheet is emitted only when the
                // flags or the composer require it.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    ModalSheet(
                        androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.c, 0),
                        0.0f,
                        m2.i_2.d(1646800867, ParcelEntryContent(vm, onDismiss), composer),
                        composer,
                        1572870,
                        62
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            */
            else -> Unit
        }
    }
}
