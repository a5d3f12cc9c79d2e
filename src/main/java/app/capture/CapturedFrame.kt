package app.capture

import android.graphics.Bitmap

import kl.d0_2

/**
 * A captured bitmap together with its optional label.
 */
internal class CapturedFrame(
    val bitmap: Bitmap,
    val label: String?,
    val metadata: d0_2?,
)
