package app.consignment.screen

import android.graphics.Bitmap
import app.capture.CapturedFrame

/**
 * Group of picture related actions and data: the pictures, a gallery picture with its uri, the
 * picture to remove, and a picture from the camera.
 */
data class PictureActions(
    val selectedPictures: List<CapturedFrame>,
    val onSelectedPicture: (Bitmap, String?) -> Unit,
    val onRemovePicture: (CapturedFrame) -> Unit,
    val onCaptureImage: (Bitmap) -> Unit
)
