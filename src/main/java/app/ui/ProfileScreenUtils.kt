/*
 * Holds a screen that shows ChatScreenContent over the full area using the profile view model's
 * state, and two small helpers. The suppression lets the border helper use
 * BorderModifierNodeElement directly. deflateSize shrinks a width and height packed as float bits
 * in one Long.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp
import app.snackbar.SnackBarUtil
import app.profile.ProfileViewModel
import app.support.ChatScreenContent

object ProfileScreenUtils {
    @Composable
    fun ProfileContent(
        profileVm: ProfileViewModel,
        snackBarUtil: SnackBarUtil,
        onNavigate: (Any?) -> Unit
    ) {
        // ChatScreenContent is called with these values, and the trailing () invokes what it
        // returns at once.
        val sessionViewModel = profileVm.state.value
        Box(Modifier.fillMaxSize()) {
            ChatScreenContent(
                profileVm,
                onNavigate,
                snackBarUtil,
                sessionViewModel,
                7,
            )()
        }
    }

    fun Modifier.withBorder(
        strokeWidth: Dp,
        color: Color,
        shape: Shape,
    ): Modifier = this.then(
        BorderModifierNodeElement(
            strokeWidth,
            SolidColor(color),
            shape
        )
    )

    /**
     * Width is read from the high 32 bits and height from the low 32; each shrinks by delta and
     * stops at 0, e.g. 100 by 40 with delta 50 gives 50 by 0.
     */
    fun deflateSize(delta: Float, size: Long): Long {
        val width = Float.fromBits((size shr 32).toInt())
        val height = Float.fromBits((size and 0xFFFFFFFF).toInt())
        val x = maxOf(0f, width - delta)
        val y = maxOf(0f, height - delta)
        val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFF)
        return packed
    }


}
