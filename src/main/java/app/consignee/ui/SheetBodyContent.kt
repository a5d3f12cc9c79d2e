/*
 * Renders a padded column with the search field on top and, below it, either a fixed stack of
 * shimmer boxes or a lazy list, chosen by showLoading. The list rows come from a remembered
 * content object that the lazy column calls with its scope.
 */
package app.consignee.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyColumn as ChipGroup
import app.calendar.rememberShimmerBrush as shimmerBrush
import app.coroutines.DispatchingLambda as SheetListContent

/**
 * Sheet body: search field, followed by shimmer placeholders while loading or by the item list.
 */
internal class SheetBodyContent(
    private val onValueChange: (Any?) -> Any?,
    private val showLoading: Boolean,
    private val items: List<*>,
    private val onDismiss: () -> Unit,
    private val onSelect: (Any?) -> Any?,
) {
    @Composable
    operator fun invoke() {

        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            showSearchField(onValueChange, currentComposer, 0)

            if (showLoading) {
                Spacer(modifier = Modifier.height(8.dp))
                // Four fixed placeholders, each 60dp tall plus 8dp padding above and below, take
                // 76dp apiece, so with the 8dp spacer the loading block is 312dp high.
                repeat(4) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 8.dp)
                            .height(60.dp)
                            .background(shimmerBrush(), RoundedCornerShape(8.dp))
                    )
                }
            } else {
                // Keyed on items and both callbacks, the list content is kept across
                // recompositions and rebuilt only when one of the three changes by equality.
                val listContent = remember(items, onDismiss, onSelect) {
                    SheetListContent(items, onDismiss, onSelect)
                }
                // The lazy column invokes the remembered content with its own scope as receiver
                // and places 16dp between whatever rows it emits.
                ChipGroup(
                    modifier = Modifier.fillMaxSize().padding(vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    content = { listContent(this) }
                )
            }
        }
    }
}
