/*
 * Event carrying a captured bitmap and its optional source URI string.
 */
package app.ui.event

import android.graphics.Bitmap

data class OnAddDocumentClick(
    val picture: Bitmap,
    val sourceUri: String?
) : UiContentEvent()
