/*
 * Wraps a Bitmap for upload; toString prints it under the label OnUploadImage.
 */
package app.ui.state

import android.graphics.Bitmap

data class UploadImageEvent(val bitmap: Bitmap) : ConsNumberChanged() {
    override fun toString(): String {
        return "OnUploadImage(bitmap=$bitmap)"
    }
}
