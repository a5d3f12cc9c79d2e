package app.capture

import android.graphics.Bitmap

import kotlinx.coroutines.Deferred

/**
 * A captured bitmap together with its optional label.
 */
class CapturedFrame(
    val bitmap: Bitmap,
    val label: String?,
    val metadata: Deferred<String>,
)
