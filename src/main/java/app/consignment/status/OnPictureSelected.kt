/*
 * A ConsignmentDetailState subtype with a chosen Bitmap; StateUpdateHandler always passes a null
 * sourceUri.
 */
package app.consignment.status

import android.graphics.Bitmap

data class OnPictureSelected(val selectedPic: Bitmap, val sourceUri: String?) :
    ConsignmentDetailState()
