package app.wallet

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import kotlin.jvm.internal.Intrinsics
/* The imports of ids 1 and 3 (a keyed row of items, drawn line segments), which join the build with
   their callers:
import app.drawing.LineSegment
import app.listkeys.KeyByIndexLambda
import app.lists.ContentTypeLambda
import app.lists.ItemContentLambda
import app.state2.ItemKeyLambda
import p3.o1_2
*/

/**
 * One class serves several bodies selected by `id`. yOffsets holds whichever list that body needs.
 */
class WalletListLambda(
    @JvmField val id: Int,
    @JvmField val yOffsets: List<*>
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (this.id) {
            // Items carry no key, so rows are matched by position.
            0 -> {
                val scope = p1 as LazyListScope
                Intrinsics.checkNotNullParameter(scope, "\$this\$LazyColumn")
                val transactions = this.yOffsets
                val size = transactions.size
                val contentType = { _: Int -> null }
                val itemContent = TransactionItemRenderer(0, transactions)
                scope.items(size, null, contentType) { itemContent(this, it, currentComposer, 0) }
            }
            /* Id 1 joins the build with its keyed row:
            1 -> {
                val scope = p1 as m1.g_2
                Intrinsics.checkNotNullParameter(scope, "\$this\$LazyRow")
                val itemKey = ItemKeyLambda(7)
                val items = this.yOffsets
                val size = items.size
                // Unlike id 0, this body supplies a key per item.
                val key = KeyByIndexLambda(16, itemKey, items)
                val contentType = ContentTypeLambda(7, items)
                val itemContent = ItemContentLambda(2, items, items)
                scope.a(size, key, contentType, m2.c_2(itemContent, true, -632812321))
            }
            */
            2 -> {
                val newList = p1 as List<*>
                Intrinsics.checkNotNullParameter(newList, "newList")
                // This requires yOffsets to be mutable, or the cast or `clear` fails. If newList
                // is the same object, clearing first leaves it empty.
                val items = this.yOffsets as MutableList<Any?>
                items.clear()
                items.addAll(newList)
            }
            /* The drawn segments (any other id) join the build with their canvas:
            else -> {
                val scope = p1 as z2.d_2
                Intrinsics.checkNotNullParameter(scope, "\$this\$Canvas")
                // Every element must be a LineSegment. Segments are drawn in list order, so later
                // ones paint over earlier ones.
                val segments = this.yOffsets as List<LineSegment>
                for (segment in segments) {
                    o1_2.j(scope, segment.color, segment.start, segment.end, scope.M(segment.strokeWidth), null, 480)
                }
            }
            */
            else -> Unit
        }
        return Unit
    }
}
