/*
 * Wraps lazy list items so the item being dragged and the item last released draw above their
 * neighbours, moved by their offsets. renderLazyItem adds the item placement animation and passes
 * it to renderItemOverlay. renderItemOverlay compares the item with the setter's selected index
 * and previous key, picks the modifier and hands the selection flag to the content.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.zIndex
import app.action.StateSetterHandler

object LazyItemContent {

    // Maps a zero-based status to its one-based position; unknown statuses give 0.
    fun mapStatusIndex(status: Int): Int {
        return when (status) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            else -> 0
        }
    }

    @Composable
    fun LazyItemScope.renderLazyItem(
        setter: StateSetterHandler,
        item: Any?,
        modifier: Modifier = Modifier,
        useFallback: Boolean = true,
        content: @Composable BoxScope.(Boolean) -> Unit
    ) {
        // animateItem() goes in as focusModifier, so it applies only to items that are neither
        // dragged nor settling; those two get a translation instead.
        renderItemOverlay(setter, item, modifier, Modifier.animateItem(), useFallback, content)
    }

    @Composable
    fun renderItemOverlay(
        setter: StateSetterHandler,
        item: Any?,
        modifier: Modifier,
        focusModifier: Modifier,
        padded: Boolean,
        content: @Composable BoxScope.(Boolean) -> Unit
    ) {
        val selected = setter.state.value
        // The selected value is resolved through setter.index, so item must be the same kind of
        // value that index returns to ever match.
        val selectedIndex = if (selected != null) setter.index(selected) else null
        val isSelected = item == selectedIndex

        // The dragged item and the item just released are drawn above their neighbours.
        val zIndexModifier = if (isSelected) {
            // translationY is read inside graphicsLayer, so drag offset changes move the item
            // without rebuilding the Box.
            Modifier.zIndex(1f).graphicsLayer { translationY = setter.draggingOffset }
        } else if (item == setter.previousItem.state.value?.key) {
            Modifier.zIndex(1f).graphicsLayer { translationY = setter.previousItemOffset }
        } else {
            focusModifier
        }

        Box(modifier.then(zIndexModifier)) {
            // The content gets isSelected so it can style the dragged item.
            content(isSelected)
        }
    }
}
