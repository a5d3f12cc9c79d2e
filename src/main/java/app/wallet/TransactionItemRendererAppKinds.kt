/*
 * An item-content function for a lazy list. It takes the item scope, the item index, the Composer
 * and change flags, and draws the String at that index of yOffsets. Ids 1, 2 and 3 run the same
 * steps and differ only in the replace-group key and the component used: TextChip, TextBadge or
 * TextLabel. yOffsets must hold Strings and the index must fall within it, or the cast or the
 * lookup throws.
 */
package app.wallet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import app.ui.TextBadge
import app.ui.TextChip
import app.ui.TextLabel

/**
 * TransactionItemRenderer's ids 1 to 3, moved here unchanged and left out of the build: the string rows
 * of the manifest's three tab lists (TaggedLambda kind 22, out of the build), drawn by app.ui.TextChip,
 * TextBadge and TextLabel, which exist nowhere in the tree under any name. Nothing in the build
 * constructs these ids.
 */
class TransactionItemRendererAppKinds(
    @JvmField val id: Int,
    @JvmField val yOffsets: List<*>
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        when (this.id) {
            1 -> {
                // itemScope is used only for the change check below, not for drawing.
                val itemScope = p1 as LazyItemScope
                val position = (index as Number).toInt()
                val itemComposer = composer as Composer
                val changedFlags = (changed as Number).toInt()
                var dirty: Int
                // When changedFlags has neither bit of 6 set, the composer is asked: dirty gets 4
                // if it reports the scope changed, else 2.
                if ((changedFlags and 6) == 0) {
                    dirty = (if (itemComposer.changed(itemScope)) 4 else 2) or changedFlags
                } else {
                    dirty = changedFlags
                }
                // The same for the index in the 0x30 bits: 32 if the composer reports a changed
                // position, else 16.
                if ((changedFlags and 0x30) == 0) {
                    dirty = dirty or (if (itemComposer.changed(position)) 32 else 16)
                }
                // Worked case: changedFlags 0 with both unchanged gives dirty 2 or 16 = 18, and 18
                // and 0x93 is 18, not 146, so the first argument is true. Reaching 146 needs bit
                // 128, which only changedFlags can supply.
                if (itemComposer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    // Ids 1 to 3 all expect String elements and differ only in the component
                    // drawn.
                    val text = this.yOffsets[position] as String
                    // Each branch opens a replace group with its own key and closes it right after
                    // drawing, so the three components never share a group. Start and end must
                    // stay paired.
                    itemComposer.startReplaceGroup(-2125029594)
                    TextChip.render(text, itemComposer, 0)
                    itemComposer.endReplaceGroup()
                } else {
                    // When shouldExecute is false, the group is skipped and the text drawn before
                    // stays in place.
                    itemComposer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val itemScope = p1 as LazyItemScope
                val position = (index as Number).toInt()
                val itemComposer = composer as Composer
                val changedFlags = (changed as Number).toInt()
                var dirty: Int
                if ((changedFlags and 6) == 0) {
                    dirty = (if (itemComposer.changed(itemScope)) 4 else 2) or changedFlags
                } else {
                    dirty = changedFlags
                }
                if ((changedFlags and 0x30) == 0) {
                    dirty = dirty or (if (itemComposer.changed(position)) 32 else 16)
                }
                if (itemComposer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    val text = this.yOffsets[position] as String
                    itemComposer.startReplaceGroup(-2108579300)
                    TextBadge.render(text, itemComposer, 0)
                    itemComposer.endReplaceGroup()
                } else {
                    itemComposer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val itemScope = p1 as LazyItemScope
                val position = (index as Number).toInt()
                val itemComposer = composer as Composer
                val changedFlags = (changed as Number).toInt()
                var dirty: Int
                if ((changedFlags and 6) == 0) {
                    dirty = (if (itemComposer.changed(itemScope)) 4 else 2) or changedFlags
                } else {
                    dirty = changedFlags
                }
                if ((changedFlags and 0x30) == 0) {
                    dirty = dirty or (if (itemComposer.changed(position)) 32 else 16)
                }
                if (itemComposer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    val text = this.yOffsets[position] as String
                    itemComposer.startReplaceGroup(1409803525)
                    TextLabel.render(text, itemComposer, 0)
                    itemComposer.endReplaceGroup()
                } else {
                    itemComposer.skipToGroupEnd()
                }
                return Unit
            }
        }
        // Reached only for ids other than 1 to 3, which draw nothing.
        return Unit
    }
}
