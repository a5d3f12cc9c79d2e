/*
 * Shows the attachments as a horizontal row: an add button first, then one cropped thumbnail per
 * frame, each with a red close button that passes its frame to onRemove. The add button only
 * raises a local flag, which shows a modal bottom sheet. HomeComposeLambda builds the sheet's
 * content from the camera callback, the gallery launcher and both flags. The gallery launcher uses
 * the GetContent contract and hands its result to a DispatchingLambda that holds the context, the
 * picker flag and onPictureSelected.
 */
@file:JvmName("AttachmentsPickerKt")

package app.camera

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.calendar.VectorIcon
import app.capture.CapturedFrame
import app.consignment.ui.HomeComposeLambda
import app.coroutines.DispatchingLambda

/**
 * The pictures attached to a status: an add button, then each picture with a remove button. The add
 * button opens the picture sheet (HomeComposeLambda 3): the camera, opened by [onOpenCamera], or the
 * gallery, whose picture goes to [onPictureSelected] with its uri (DispatchingLambda 16; the view
 * model drops a uri it already holds).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AttachmentsPicker(
    modifier: Modifier,
    itemModifier: Modifier,
    attachments: List<CapturedFrame>,
    onOpenCamera: () -> Unit,
    onPictureSelected: (Bitmap, String?) -> Unit,
    onRemove: (CapturedFrame) -> Unit,
) {
    val context = LocalContext.current
    // Both flags are remembered and start false. showSheet is cleared by the sheet's dismiss
    // request, and both flags are also handed to the sheet content.
    val showSheet = remember { mutableStateOf(false) }
    val showPicker = remember { mutableStateOf(false) }
    // Only the one-argument function shape is checked at runtime; the Uri parameter type is not.
    @Suppress("UNCHECKED_CAST")
    val gallery = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent(),
        DispatchingLambda(context, showPicker, onPictureSelected, 16) as (Uri?) -> Unit,
    )
    LazyRow(modifier, contentPadding = PaddingValues(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        item {
            Box(itemModifier, Alignment.Center) {
                VectorIcon(Modifier.size(48.dp).clickable { showSheet.value = true }, Icons.Filled.Add, MaterialTheme.colorScheme.primary)
            }
        }
        // No key is given, so items are keyed by position, and removing a frame shifts the items
        // after it.
        items(attachments) { frame ->
            Box(itemModifier) {
                Image(frame.bitmap.asImageBitmap(), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                VectorIcon(Modifier.align(Alignment.TopEnd).clickable { onRemove(frame) }, Icons.Filled.Close, Color.Red)
            }
        }
    }
    if (showSheet.value) {
        // A swipe or a scrim tap only clears showSheet, which removes the sheet on the next
        // composition.
        ModalBottomSheet(onDismissRequest = { showSheet.value = false }) {
            // The sheet's ColumnScope, the current composer and a changed value of 0 are passed in
            // by hand.
            HomeComposeLambda(onOpenCamera, gallery, showSheet, showPicker, 3)(this, currentComposer, 0)
        }
    }
}
