/*
 * Wraps PictureActions as a one-argument function that forwards a captured frame to its
 * picture-removal callback and returns Unit.
 */
package app.ui.compose

import app.consignment.screen.PictureActions
import app.capture.CapturedFrame
import kotlin.Unit

private typealias OneArgFunction = Function1<Any?, Any>

// Both variants hand the given picture to PictureActions.onRemovePicture.
class ActionForwarder(
    @JvmField val callback: PictureActions,
    @JvmField val variant: Int
) : OneArgFunction {

    override fun invoke(p1: Any?): Any {
        if (variant == 0) {
            // A null or non-CapturedFrame argument throws at the cast, before the callback runs.
            callback.onRemovePicture.invoke(p1 as CapturedFrame)
        } else {
            callback.onRemovePicture.invoke(p1 as CapturedFrame)
        }
        return Unit
    }
}
