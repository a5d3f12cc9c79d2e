/*
 * Serves two roles behind one two-argument callback. Kinds 0, 1 and any unknown kind forward a
 * picked bitmap and an optional voice URI to the view model as a picture-selected event. Kind 2
 * instead reads its arguments as a composer and change flags, and renders the consignment action
 * section for the same view model.
 */
package app.consignment.ui

import android.graphics.Bitmap
import androidx.compose.runtime.Composer
import app.consignment.status.ConsignmentDetailViewModel
import app.consignment.status.OnPictureSelected
import app.compose.call
import app.ui.ConsignmentActionsSection

class PictureAction : Function2<Any?, Any?, Any?> {
    val kind: Int
    val sink: ConsignmentDetailViewModel

    // The integer argument is ignored; this form always builds the recomposition callback.
    constructor(sink: ConsignmentDetailViewModel, ignored: Int) {
        kind = 2
        this.sink = sink
    }

    /**
     * The Byte marker only tells this constructor apart from the two-argument one, so a call such
     * as PictureAction(vm, 1, 0) resolves here and yields kind 1.
     */
    constructor(sink: ConsignmentDetailViewModel, kind: Int, marker: Byte) {
        this.kind = kind
        this.sink = sink
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val bmp = first as Bitmap
                val voiceUri = second as String?
                sink.sendEvent(OnPictureSelected(bmp, voiceUri))
            }
            1 -> {
                val bmp = first as Bitmap
                val voiceUri = second as String?
                sink.sendEvent(OnPictureSelected(bmp, voiceUri))
            }
            2 -> {
                val composer = first as Composer
                // The change flags are cast but never consulted, so the section is rendered on
                // every call with no skip check.
                second as Int
                composer.call { ConsignmentActionsSection.renderActions(sink) }
            }
            else -> {
                val bmp = first as Bitmap
                val voiceUri = second as String?
                sink.sendEvent(OnPictureSelected(bmp, voiceUri))
            }
        }
        return Unit
    }
}
