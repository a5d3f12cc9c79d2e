/*
 * Holds a vector image together with its configuration flags, compared by value.
 */
package app.cache.keys

import androidx.compose.ui.graphics.vector.ImageVector as EmptyResponse

internal data class ImageVectorEntry(val imageVector: EmptyResponse, val configFlags: Int)
