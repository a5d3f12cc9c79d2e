package app.calendar2

import androidx.compose.ui.unit.Dp

/** Size of one day cell (DayCellBoxSize.java is its compiled form, with the Dp values as floats). */
data class DayCellBoxSize(val width: Dp, val height: Dp)
