/*
 * Two enums. The first names the calendar header's arrows, each with the fixed Material arrow icon
 * drawn for it. The second gives the four ways a day cell can relate to a chosen range.
 */
package app.calendar2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.ui.graphics.vector.ImageVector

/** The month arrows of the calendar header and their icons: Right steps back a month, LEFT forward. */
enum class IntervalSide(val iconRes: ImageVector) {
    Right(Icons.Filled.KeyboardArrowRight),
    LEFT(Icons.Filled.KeyboardArrowLeft),
}

/** Where a day cell stands in the chosen range. */
enum class IntervalPosition { NONE, IsStartOfInterval, IsEndOfInterval, IsInInterval }
