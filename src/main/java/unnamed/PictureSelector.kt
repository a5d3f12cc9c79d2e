/*
 * Wraps one ConsignmentViewModel as a two-argument function whose meaning depends on kind. Kind 0
 * composes groupDeliveryScreen. Kind 1 turns a selected bitmap and an optional name into an
 * OnPictureSelected event for the view model. Any other kind composes
 * PictureScreens.pictureScreen.
 */
package unnamed

import android.graphics.Bitmap

import app.consignment.actions.ConsignmentViewModel
import app.consignment.actions.OnPictureSelected

import app.compose.call
import app.ui.groupDeliveryScreen

import components.PictureScreens

import androidx.compose.runtime.Composer

class PictureSelector : (Any?, Any?) -> Any? {
    val kind: Int
    val callback: ConsignmentViewModel

    /**
     * The one-argument constructor always builds the picture-event form, kind 1.
     */
    constructor(callback: ConsignmentViewModel) {
        kind = 1
        this.callback = callback
    }

    /**
     * This constructor takes kind as given and does not store the middle Int.
     */
    constructor(callback: ConsignmentViewModel, ignored: Int, kind: Int) {
        this.kind = kind
        this.callback = callback
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                p2 as Int
                composer.call { groupDeliveryScreen(callback) }
            }

            1 -> {
                val selectedPicture = p1 as Bitmap
                // The name may be null and goes into the event unchanged.
                val name = p2 as String?
                val picture = OnPictureSelected(selectedPicture, name)
                callback.onEvent(picture)
            }

            else -> {
                val composer = p1 as Composer
                p2 as Int
                composer.call { PictureScreens.pictureScreen(callback) }
            }
        }
        // Every branch returns Unit.
        return Unit
    }
}
