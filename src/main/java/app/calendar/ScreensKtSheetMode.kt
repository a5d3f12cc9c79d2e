// SubmitResultContent's sheet mode (ScreensKt.kt), out of the build: RequestSheetContent, the sheet it opens, exists nowhere, and no caller asks for the sheet (showInSheet is always false).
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

/**
 * Wraps the request sheet in a box and gives it a modal bottom sheet state. Every argument is
 * passed through unchanged except onPictureAdd, which becomes the sheet's dismiss action. The
 * camera flag, note text and signature arrive as MutableStates, so the caller holding them sees
 * any value written through them. The pictures arrive as a plain list, and isLoading as a plain
 * flag.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RequestListContent(
    showCamera: MutableState<Boolean>,
    isLoading: Boolean,
    addPicAction: PictureActions,
    noteText: MutableState<String>,
    pictures: List<String>,
    onPictureAdd: () -> Unit,
    signature: MutableState<SampleOrigin>,
    info: StatusUpdateInfo
) {
    // Only fully expanded or hidden states are used, and every state change is accepted, so a
    // swipe can always dismiss the sheet.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { true }
    )

    // The Box adds no layout of its own. Whatever direction layoutDirectionFor gives for the
    // current language applies only inside the provider, and the surrounding screen keeps its own
    // direction.
    Box(modifier = Modifier) {
        // The sheet follows the layout direction of the current locale's language
        CompositionLocalProvider(LocalLayoutDirection provides layoutDirectionFor(Locale.current.language)) {
            // onPictureAdd is what runs when the sheet is dismissed.
            RequestSheetContent(
                onDismiss = onPictureAdd,
                sheetState = sheetState,
                signature = signature,
                info = info,
                pictures = pictures,
                isLoading = isLoading,
                noteText = noteText,
                addPicAction = addPicAction,
                showCamera = showCamera
            )
        }
    }
}

// SubmitResultContent's branch for showInSheet, inside its reason column:
@Composable
private fun SubmitResultContentSheetMode(showCamera: MutableState<Boolean>, isLoading: Boolean, addPicAction: PictureActions, pictures: List<String>, description: MutableState<SampleOrigin>, info: StatusUpdateInfo, errorMessage: MutableState<String?>, selectedReason: MutableState<String?>, isReasonSelected: androidx.compose.runtime.State<Boolean>) {
                        // isReasonSelected is read as State, so changing the selection recomposes
                        // this branch, which adds or removes the sheet.
                        if (isReasonSelected.value) {
                            val noteText = mutableStateOf("")
                            // The arguments go in RequestListContent's parameter order:
                            // description fills the signature slot, and the lambda becomes the
                            // sheet's dismiss action.
                            RequestListContent(
                                showCamera,
                                isLoading,
                                addPicAction,
                                noteText,
                                pictures,
                                {
                                    // Clearing the reason also removes the sheet, since it is
                                    // composed only while a reason is selected.
                                    errorMessage.value = null
                                    // Both writes happen in one callback, so the next
                                    // recomposition sees neither the old error nor the old reason.
                                    selectedReason.value = null
                                },
                                description,
                                info
                            )
                        }
}
