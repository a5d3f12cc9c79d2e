/*
 * A lowered-form composable that wraps ConsignmentCardContent's title-and-buttons body in a
 * full-width white card.
 */
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.consignment.actions2.ConsignmentCardContent

/**
 * The barcode delete dialog's card: the barcode and its yes (onAgree) / no (onDismiss) buttons, as
 * TitledContent kind 0 draws it (that Java class calls Compose's value-class functions and stays out).
 */
class m_2(private val title: String, private val onAgree: () -> Unit, private val onDismiss: () -> Unit) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // One shape serves both the background and the border, so their corners match.
        val shape = RoundedCornerShape(8.dp)
        composer.call {
            // Padding comes last, so the 10 dp inset lies inside the border.
            Card(Modifier.fillMaxWidth().background(Color.White, shape).border(1.dp, Color.White, shape).padding(10.dp)) {
                // The body is built anew on each call, not remembered, and runs with the card's
                // ColumnScope, the current composer and no change flags.
                ConsignmentCardContent(title, onAgree, onDismiss)(this, currentComposer, 0)
            }
        }
    }
}
