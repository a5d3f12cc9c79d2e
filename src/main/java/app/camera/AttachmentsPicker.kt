@file:JvmName("AttachmentsPickerKt")

package app.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.calendar.DrawableIcon
import app.calendar.VectorIcon
import app.capture.CapturedFrame
import veldetra.driver.sapost.R

/**
 * The pictures attached to a status: a camera and a gallery button, then each picture with a
 * remove button. A gallery picture goes to [onPictureSelected] with its uri (the view model drops a
 * uri it already holds); the camera is opened by [onOpenCamera].
 */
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
    val gallery = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val bitmap = uri?.let { context.contentResolver.openInputStream(it)?.use(BitmapFactory::decodeStream) }
        if (bitmap != null) onPictureSelected(bitmap, uri.toString())
    }
    LazyRow(modifier, contentPadding = PaddingValues(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        item {
            Column(itemModifier, Arrangement.SpaceEvenly, Alignment.CenterHorizontally) {
                DrawableIcon(R.drawable.camera, Modifier.size(48.dp).clickable(onClick = onOpenCamera))
                DrawableIcon(R.drawable.gallery_ic, Modifier.size(48.dp).clickable { gallery.launch("image/*") })
            }
        }
        items(attachments) { frame ->
            Box(itemModifier) {
                Image(frame.bitmap.asImageBitmap(), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                VectorIcon(Modifier.align(Alignment.TopEnd).clickable { onRemove(frame) }, Icons.Filled.Close, Color.Red)
            }
        }
    }
}
