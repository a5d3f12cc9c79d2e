/*
 * A lowered-form composable whose kind picks what it draws; it ignores the change flags it
 * receives.
 */
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The create screen's sheets' drag handles (0: a short dark bar, as ConsignmentLambda variant 0 draws it;
 * 1: none). ConsignmentLambda itself also holds serializer-cache variants and stays out of the build.
 */
class b_2(private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Any kind other than 0 emits nothing.
        when (kind) {
            // call runs the block on the given composer; kind 0 centres a bar 100 dp wide and 5 dp
            // high, with 12 dp of space above and 8 dp below.
            0 -> composer.call {
                Box(Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 8.dp), contentAlignment = Alignment.Center) {
                    // Clipping before the background gives the black fill rounded 4 dp corners.
                    Box(Modifier.width(100.dp).height(5.dp).clip(RoundedCornerShape(4.dp)).background(Color.Black))
                }
            }
            else -> Unit
        }
    }
}
