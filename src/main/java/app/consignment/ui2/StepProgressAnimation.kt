/*
 * Scrolls a lazy list so the item at targetStep reaches the top. It does this exactly when the
 * item is visible, and otherwise by an estimate that is then corrected by a jump.
 */
package app.consignment.ui2

import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun CoroutineScope.StepProgressAnimation(
    listState: LazyListState,
    targetStep: Int
) {
    val targetIndex =
        listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == targetStep }

    if (targetIndex != null) {
        // Target is already visible: scroll it to the top by its current offset
        listState.animateScrollBy(
            targetIndex.offset.toFloat(),
            animationSpec = tween(durationMillis = 1000)
        )
    } else {
        // Estimate from visible item sizes: with first visible 2, target 7 and an average of 150
        // px, the distance is 5 × 150 = 750 px; a target above the first visible item gives a
        // negative distance.
        val averageItemHeight =
            listState.layoutInfo.visibleItemsInfo
                .map { it.size }
                .average()
                .toFloat()

        val currentIndex = listState.firstVisibleItemIndex
        val step = targetStep - currentIndex

        val scrollDistance = step * averageItemHeight

        launch {
            animateProgress(listState, scrollDistance)
        }
        // The estimated scroll runs in its own coroutine; after 800 ms, animateScrollToItem lands
        // on the exact item and cancels that scroll if it is still running.
        delay(800)
        listState.animateScrollToItem(targetStep)
    }
}

/** Scrolls the list on by [distance] pixels, animated. */
private suspend fun animateProgress(listState: LazyListState, distance: Float) {
    listState.animateScrollBy(distance)
}
