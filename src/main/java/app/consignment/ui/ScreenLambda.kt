package app.consignment.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import veldetra.driver.sapost.R
import app.camera.AttachmentsPicker
import app.camera.SignaturePad
import app.consignment.status.ConsignmentDetailViewModel
import app.consignment.status.ConsignmentType2 as ConsignmentType
import app.consignment.status.StateUpdateHandler
import app.calendar.drawIntervalPanel as drawIntervalSide
import app.calendar.drawMonthGrid
import app.calendar2.CellDateInfo
import app.calendar2.DayCellBoxSize as MonthGridState
import app.consignment.ui3.PartyRole as SignerType
import app.model.ServiceKind as ProofTab
import app.theme.AppColors
import app.ui.compose2.ActionButton as AppButton
import app.ui.components.AppText

/**
 * One composable entry point whose five untyped slots mean something different for each kind.
 * Every constructor fixes the slot order that invoke() reads back with casts, so the two must
 * change together.
 */
class ScreenLambda private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?
) {

    constructor(
        viewModel: ConsignmentDetailViewModel,
        consignmentType: ConsignmentType?,
        signaturePaths: SnapshotStateList<*>,
        signatureState: MutableState<*>,
        scaffoldState: MutableState<*>
    ) : this(0, viewModel, consignmentType, signaturePaths, signatureState, scaffoldState)

    /**
     * The caller supplies kind, which must be 2 (target is a Modifier) or 3 (target is a
     * MonthGridState). Any other value hits a branch whose casts do not fit these arguments. flags
     * is ignored.
     */
    constructor(
        target: Any?,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        flags: Int,
        kind: Int
    ) : this(kind, target, thirdState, fourthState, firstState, secondState)

    // The constructors of kinds 1 and 4 stand in ScreenLambdaAppKinds.kt with their kinds (see below).

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val viewModel = first as ConsignmentDetailViewModel
                val consignmentType = second as ConsignmentType?
                val signaturePaths = third as SnapshotStateList<String>
                val signatureState = fourth as MutableState<String>
                // This is an unchecked cast. The attachments callback writes true into this state,
                // so it must really hold a Boolean.
                val scaffoldState = fifth as MutableState<Boolean>
                val fullSize = Modifier.fillMaxSize()
                Column(
                    modifier = fullSize.padding(horizontal = 5.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The tab choice survives recomposition but starts again at SIGNATURE whenever
                    // this content leaves and re-enters composition.
                    val selectedTab = remember { mutableStateOf(ProofTab.SIGNATURE) }
                    val selectedColor = AppColors.selectedTab
                    val primaryColor = MaterialTheme.colorScheme.primary
                    // The selected tab takes the content background, the other one the primary color
                    val signatureColor = if (selectedTab.value == ProofTab.SIGNATURE) selectedColor else primaryColor
                    val attachmentsColor = if (selectedTab.value == ProofTab.ATTACHMENTS) selectedColor else primaryColor
                    Row(modifier = Modifier.fillMaxWidth()) {
                        val signatureText = stringResource(R.string.customerSignature)
                        AppText(
                            Modifier.width(120.dp)
                                .background(signatureColor, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                                .clickable { selectedTab.value = ProofTab.SIGNATURE }
                                .padding(top = 3.dp),
                            signatureText
                        )
                        val attachmentsText = stringResource(R.string.attachments)
                        AppText(
                            Modifier.width(120.dp)
                                .background(attachmentsColor, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                                .clickable { selectedTab.value = ProofTab.ATTACHMENTS }
                                .padding(top = 3.dp),
                            attachmentsText
                        )
                    }
                    // The top-start corner stays square so the content joins the tab row above it.
                    val contentShape = RoundedCornerShape(topEnd = 12.dp, bottomEnd = 12.dp, bottomStart = 12.dp)
                    // The clip comes after the background so the pad and picker are cut to the
                    // same rounded corners that are painted.
                    Box(
                        modifier = Modifier.weight(1f)
                            .background(selectedColor, contentShape)
                            .clip(contentShape)
                    ) {
                        if (selectedTab.value == ProofTab.SIGNATURE) {
                            SignaturePad(signaturePaths, fullSize, SignerType.RECEIVER, signatureState)
                        } else {
                            val context = LocalContext.current
                            AttachmentsPicker(
                                fullSize,
                                Modifier.width(145.dp).fillMaxHeight(),
                                viewModel.uploads,
                                { scaffoldState.value = true },
                                PictureAction(viewModel, 0, 0.toByte()) as (android.graphics.Bitmap, String?) -> Unit,
                                StateUpdateHandler(3, viewModel) as (app.capture.CapturedFrame) -> Unit
                            )
                        }
                    }
                    Spacer(Modifier.height(5.dp))
                    // Reading uiState.value here recomposes this content when the submit loading
                    // flag changes.
                    val isLoading = viewModel.state.value.staticUpdateStatusState.isLoading
                    AppButton(
                        modifier = Modifier.fillMaxWidth().padding(bottom = 40.dp),
                        text = stringResource(R.string.submit),
                        onClick = { ContentRequestAction(viewModel, consignmentType, signaturePaths, signatureState, 0)() },
                        isLoading = isLoading,
                        enabled = true
                    )
                }
            }

            2 -> {
                drawIntervalSide(
                    first as Modifier,
                    fourth as MutableState<Int>,
                    fifth as MutableState<Int>,
                    second as MutableState<CellDateInfo>,
                    third as MutableState<CellDateInfo>
                )
            }

            3 -> {
                drawMonthGrid(
                    first as MonthGridState,
                    fourth as MutableState<Int>,
                    fifth as MutableState<Int>,
                    second as MutableState<CellDateInfo>,
                    third as MutableState<CellDateInfo>
                )
            }

            // Kinds 1 and 4 (a wallet screen and a barcode card, over classes that exist nowhere) stand in
            // ScreenLambdaAppKinds.kt, out of the build.
            else -> Unit
        }
    }
}
