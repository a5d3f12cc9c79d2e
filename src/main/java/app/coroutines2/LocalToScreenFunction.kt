/*
 * Exposes a text input node as a one-argument function reference that fills a Compose Matrix with
 * the node's transform to screen.
 */
package app.coroutines2

import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter.LegacyPlatformTextInputNode
import androidx.compose.ui.graphics.Matrix
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/** Receives a matrix and writes the node's local-to-screen transform into it. */
class LocalToScreenFunction(private val node: LegacyPlatformTextInputNode) :
    FunctionReferenceImpl(
        1,
        Intrinsics.Kotlin::class.java,
        "localToScreen",
        "startInput\$localToScreen(Landroidx/compose/foundation/text/input/internal/LegacyPlatformTextInputServiceAdapter\$LegacyPlatformTextInputNode;[F)V",
        0,
    ),
    (Any?) -> Any {
    override fun invoke(a0: Any?): Any {
        val matrix = a0 as Matrix
        val coordinates = node.layoutCoordinates
        // Detached coordinates are treated the same as missing ones, so the matrix is left
        // untouched rather than filled from a layout that is not in the tree.
        val attached = coordinates?.let { if (it.isAttached) it else null }
        attached?.transformToScreen(matrix)
        return Unit
    }
}
