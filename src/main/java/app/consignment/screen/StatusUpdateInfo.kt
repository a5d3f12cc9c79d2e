package app.consignment.screen

import android.graphics.Bitmap

/**
 * Group of status update related data and actions.
 */
data class StatusUpdateInfo(
    val statusList: List<*>,
    val statusModel: List<*>,
    val onUpdateDynamicStatus: (String) -> Unit,
    val onSubmitSignature: (Bitmap) -> Unit
)
