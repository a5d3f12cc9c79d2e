package app.consignment.screen

import android.net.Uri

/**
 * Group of picture related actions and data.
 */
data class PictureActions(
    val selectedPictures: List<Uri>,
    val onSelectedPicture: (Int, Uri?) -> Unit,
    val onRemovePicture: (Int) -> Unit,
    val onCaptureImage: (Int) -> Unit
)
