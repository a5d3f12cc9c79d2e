/*
 * Suspending helpers that move a PagerState. The two collectors run for as long as their coroutine
 * lives and snap the pager to a page. The sync methods each make at most one jump.
 */
package app.consignment.ui3

import androidx.compose.runtime.snapshotFlow
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

internal class PageSyncCoroutine(
    private val pagerState: PagerState,
    private var page: Int
) {
    suspend fun awaitScrollEnd() {
        snapshotFlow { pagerState.isScrollInProgress }
            .filter { !it }
            .collect { pagerState.scrollToPage(pagerState.currentPage) }
    }

    suspend fun collectCurrentPage() {
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collect { pagerState.scrollToPage(it) }
    }

    suspend fun syncFirstPage() {
        pagerState.scrollToPage(0)
    }

    suspend fun syncPageIndex() {
        // Clamps to the last index of a count. With page 3 and currentPage 5, newIndex is 2, and
        // with page 0 it is coerced to 0.
        val newIndex = minOf(page - 1, pagerState.currentPage).coerceAtLeast(0)
        if (newIndex != pagerState.currentPage) {
            pagerState.scrollToPage(newIndex)
        }
    }
}
