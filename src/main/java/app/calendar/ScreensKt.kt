/*
 * Builds the form for submitting a not-picked-up or not-delivered status: a titled back button, a
 * reason selector, an optional picture list and a submit button. The whole form is swapped for a
 * full-screen scanner while showCamera is true. Picture additions, removals and captures are
 * handed to PictureActions, while the form itself keeps only the selection and visibility state.
 * With showInSheet true, only the title and the reason selector are drawn.
 */
@file:JvmName("ScreensKt")

package app.calendar

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.dp
import app.camera.AttachmentsPicker as PictureList
import app.camera.ScanMode as CameraMode
import app.consignment.screen.PictureActions
import app.consignment.screen.StatusUpdateInfo
import app.model.ServiceKind as SampleOrigin
import app.theme.LightGrayBackground
import app.ui.BackButton
import app.ui.locale.layoutDirectionFor
import androidx.compose.foundation.layout.fillMaxWidth as fullWidth
import veldetra.driver.sapost.R

@Composable
fun SubmitResultContent(
    info: StatusUpdateInfo,
    addPicAction: PictureActions,
    showInSheet: Boolean,
    isLoading: Boolean,
    onSubmit: () -> Unit,
    onBack: () -> Unit,
    requestType: Int,
) {
    // This handler is registered for the whole composable, so system back calls onBack even while
    // the scanner is shown, rather than only closing the scanner.
    BackHandler { onBack() }

    val errorMessage = remember { mutableStateOf<String?>(null) }
    val showCamera = remember { mutableStateOf(false) }
    // Only the chosen reason is saveable, so it survives configuration changes while the camera
    // flag and the other state reset to their initial values.
    val selectedReason = rememberSaveable { mutableStateOf<String?>(null) }
    // Derived state makes readers recompose only when the selection flips between null and
    // non-null, not on every change of reason.
    val isReasonSelected = remember { derivedStateOf { selectedReason.value != null } }
    val pictures = remember { mutableStateListOf<String>() }
    val description = remember { mutableStateOf(SampleOrigin.SIGNATURE) }

    if (!showCamera.value) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 13.dp, end = 16.dp, bottom = 16.dp)
        ) {
            // Code 1 shows the not-pick-up title; 2 and every other value, such as 0, show the
            // not-delivery title.
            when (requestType) {
                1 -> BackButton(titleRes = R.string.submitNotPickUpTitle, onBackClick = { onBack() })
                2 -> BackButton(titleRes = R.string.submitNotDeliveryTitle, onBackClick = { onBack() })
                else -> BackButton(titleRes = R.string.submitNotDeliveryTitle, onBackClick = { onBack() })
            }

            Box(modifier = Modifier.fullWidth().padding(bottom = 16.dp)) {
                Column(modifier = Modifier) {
                    // The selector shares selectedReason with ReasonSubmitButton below, and
                    // isReasonSelected reads the same state to reveal the picture list.
                    ReasonSelector(Modifier.fullWidth(), info.statusList, selectedReason)

                    // Inline mode shows the picture list once a reason is picked; the sheet mode
                    // (RequestListContent) stands in ScreensKtSheetMode.kt, out of the build.
                    if (!showInSheet) {
                        if (isReasonSelected.value) {
                            Spacer(modifier = Modifier.height(8.dp))
                            // The background is drawn with the rounded shape, and the clip after
                            // it keeps the pictures inside the same 8.dp corners.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(280.dp)
                                    .background(LightGrayBackground, RoundedCornerShape(8.dp))
                                    .clip(RoundedCornerShape(8.dp))
                            ) {
                                // The first callback swaps the form for the scanner; the other two
                                // forward a picked picture with its uri, or a removal, straight to
                                // addPicAction.
                                PictureList(
                                    Modifier.fillMaxSize(),
                                    Modifier.width(145.dp).fillMaxHeight(1f),
                                    addPicAction.selectedPictures,
                                    { showCamera.value = true },
                                    { picture, uri -> addPicAction.onSelectedPicture(picture, uri) },
                                    { addPicAction.onRemovePicture(it) }
                                )
                            }
                        }
                    }
                }
            }

            if (!showInSheet) {
                Box(modifier = Modifier) {
                    ReasonSubmitButton(selectedReason, isLoading, info, onSubmit)
                }
            }
        }
    } else {
        ScannerScreen(
            Modifier.fillMaxSize(),
            {
                showCamera.value = false
                // Closing the scanner resets description and returns to the form with
                // selectedReason kept.
                description.value = SampleOrigin.SIGNATURE
            },
            {},
            { picture ->
                addPicAction.onCaptureImage(picture)
                // The captured picture is handed to addPicAction, then the scanner closes and the
                // form is shown again.
                showCamera.value = false
            },
            CameraMode.PICTURE_CAPTURE
        )
    }
}
