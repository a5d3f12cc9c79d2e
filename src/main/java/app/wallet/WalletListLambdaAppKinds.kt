/*
 * A one-argument function whose behaviour depends on id. With id 1, its null check names the
 * argument as the LazyRow receiver, and it passes yOffsets' size together with key, content-type
 * and item-content lambdas to scope.a. With any other id, the argument is checked as the Canvas
 * receiver and each LineSegment in yOffsets goes to o1_2.j. Both paths return Unit.
 */
package app.wallet

import kotlin.jvm.internal.Intrinsics
import app.drawing.LineSegment
import app.listkeys.KeyByIndexLambda
import app.lists.ContentTypeLambda
import app.lists.ItemContentLambda
import app.state2.ItemKeyLambda
import p3.o1_2

/**
 * WalletListLambda's id 1 and its else (the drawn line segments), moved here unchanged and left out of
 * the build: id 1's key and content lambdas (app.state2.ItemKeyLambda, app.listkeys.KeyByIndexLambda,
 * app.lists.ContentTypeLambda, app.lists.ItemContentLambda) and the else's app.drawing.LineSegment exist
 * nowhere in the tree under any name. Nothing in the build constructs id 1; the else's one caller
 * (app/calendar/ConsignmentPartyComposables.kt, id 3) is out of the build.
 */
class WalletListLambdaAppKinds(
    @JvmField val id: Int,
    @JvmField val yOffsets: List<*>
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (this.id) {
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
                // The size and all three lambdas come from the same yOffsets, so they agree on
                // every index. The size is read once, when this runs.
                scope.a(size, key, contentType, m2.c_2(itemContent, true, -632812321))
            }
            else -> {
                val scope = p1 as z2.d_2
                Intrinsics.checkNotNullParameter(scope, "\$this\$Canvas")
                // Every element must be a LineSegment. Segments are drawn in list order, so later
                // ones paint over earlier ones.
                val segments = this.yOffsets as List<LineSegment>
                for (segment in segments) {
                    // Only the stroke width passes through scope.M. The colour and both end points
                    // go to o1_2.j unchanged, with the same null and 480 for every segment.
                    o1_2.j(scope, segment.color, segment.start, segment.end, scope.M(segment.strokeWidth), null, 480)
                }
            }
        }
        return Unit
    }
}
