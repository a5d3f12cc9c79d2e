/*
 * One Material Shapes value: rounded small and medium corners, square large ones.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

/**
 * The app's Material shapes (BorderDefaults.java builds the same through the Shapes constructor that only
 * Kotlin can call): small and medium 4dp, large 0dp, the others Material's.
 */
object BorderDefaults {
    @JvmField
    val defaultBorder = Shapes(small = RoundedCornerShape(4.dp), medium = RoundedCornerShape(4.dp), large = RoundedCornerShape(0.dp))
}
