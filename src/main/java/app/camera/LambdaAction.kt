/*
 * Runs one of two unrelated actions picked by kind, reading its six untyped arguments by position
 * and casting them on each call. Kind 0 marks capturing true and starts a capture on imageCapture
 * with executor and a CaptureCallback. Any other kind copies the arguments into layoutParams and
 * drops its cached layout result when density or the string changed. A wrong argument type shows
 * up only as a ClassCastException at invoke time.
 */
package app.camera

import android.content.Context

import app.prefs.CaptureCallback

import b0.v0_2

import e2.z0_2

import java.util.concurrent.ExecutorService

import n1.u0_2

import n2.a_2
import n2.e_2
import n2.i_2

internal class LambdaAction(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val imageCapture = first as v0_2
                val executor = second as ExecutorService
                @Suppress("UNCHECKED_CAST")
                val capturing = third as z0_2<Boolean>
                val context = fourth as Context
                @Suppress("UNCHECKED_CAST")
                val onCaptured = fifth as (Any?) -> Any?
                @Suppress("UNCHECKED_CAST")
                val onFailed = sixth as () -> Any?
                capturing.value = true
                // The same capturing holder that was just set to true is handed to CaptureCallback
                // along with both callbacks.
                imageCapture.H(
                    executor,
                    CaptureCallback(
                        context,
                        onCaptured,
                        onFailed,
                        capturing
                    ),
                )
            }
            else -> {
                val layoutParams = first as a_2
                val layoutDirection = second as i_2
                val density = third as e_2
                val fontFamilyResolver = fourth as String
                @Suppress("UNCHECKED_CAST")
                val layoutInput = sixth as Array<Any?>
                // Density is compared by identity, so an equal but distinct instance still counts
                // as a change, while the string is compared by equality.
                val changed = layoutParams.b !== density
                if (changed) {
                    layoutParams.b = density
                }
                val changedFontFamilyResolver = layoutParams.c != fontFamilyResolver
                if (changedFontFamilyResolver) {
                    layoutParams.c = fontFamilyResolver
                }
                layoutParams.a = layoutDirection
                layoutParams.d = fifth
                layoutParams.e = layoutInput
                val layoutResult = layoutParams.f
                // A change in direction, fifth or input alone keeps the cached result, and with no
                // cached result nothing is cleared.
                if ((layoutResult != null) && (changed || changedFontFamilyResolver)) {
                    (layoutResult as u0_2).K()
                    layoutParams.f = null
                    layoutParams.d()
                }
            }
        }
    }
}
