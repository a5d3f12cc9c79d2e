/*
 * Fills a lazy list with one card for each consignment in state.consList. Each card's tap callback
 * and its body are remembered under the dispatcher and the consignment, so recomposition reuses
 * them and rebuilds them only when either of those changes.
 */
package app.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.base.State
import app.consignment.actions2.ConsignmentCardContent
import app.navigation.ui.ActionLambda
import app.sideeffects.ActionDispatcher
import app.theme.AppColors

/**
 * The announcements list (app.consignment.ui2.ConsignmentLambdaDispatcher's last kind): one card a
 * consignment, the sender's name and address with the map and phone buttons (ConsignmentCardContent
 * kind 3); tapping the card selects it (ActionLambda kind 14).
 */
class AnnouncementListContent(
    private val kind: Int,
    private val state: State,
    private val dispatcher: ActionDispatcher,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(state.consList) { consignment ->
            val onClick = remember(dispatcher, consignment) { ActionLambda(14, dispatcher, consignment) }
            // The whole card surface takes the tap, not only its text.
            Card(
                modifier = Modifier.fillMaxWidth().clickable { onClick() },
                shape = RoundedCornerShape(8.dp),
                elevation = CardDefaults.cardElevation(8.dp),
            ) {
                val content = remember(consignment, dispatcher) {
                    // The text style is built inside the remember, so it is created once with the
                    // content rather than on every recomposition.
                    ConsignmentCardContent(consignment, dispatcher, TextStyle(color = AppColors.cardTextColor, fontSize = 14.sp), 3)
                }
                // The body is called in lowered form with the card's ColumnScope, the current
                // composer and no change flags.
                content(this, currentComposer, 0)
            }
        }
    }
}
