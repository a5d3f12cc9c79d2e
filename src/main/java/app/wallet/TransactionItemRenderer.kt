package app.wallet

import androidx.compose.foundation.lazy.LazyItemScope
import app.compose.call
import app.ui.MessageRow
import app.ui.TransactionRow
import veldetra.app.domain.model.profile.messages.MessageModel
import veldetra.app.domain.model.profile.wallet.transactions.TransactionModel
import androidx.compose.runtime.Composer as q_2
import kotlin.jvm.internal.Lambda
/* The imports of ids 1 to 3 (string chips, badges and labels of TaggedLambda's lists), which join the
   build with those lists:
import app.ui.TextBadge
import app.ui.TextChip
import app.ui.TextLabel
*/

/**
 * Each id renders one row type. `index` selects the element of yOffsets, which must be in range
 * and of the type that id casts to.
 */
class TransactionItemRenderer(
    @JvmField val id: Int,
    @JvmField val yOffsets: List<*>
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        when (this.id) {
            0 -> {
                val itemScope = p1 as LazyItemScope
                val position = (index as Number).toInt()
                val itemComposer = composer as q_2
                val changedFlags = (changed as Number).toInt()
                var dirty: Int
                // The item scope sets 4 or 2 in bits 1–2, and the position sets 32 or 16 in bits
                // 4–5. Each is computed only when the caller left that slot at zero.
                if ((changedFlags and 6) == 0) {
                    dirty = (if (itemComposer.changed(itemScope)) 4 else 2) or changedFlags
                } else {
                    dirty = changedFlags
                }
                if ((changedFlags and 0x30) == 0) {
                    dirty = dirty or (if (itemComposer.changed(position)) 32 else 16)
                }
                // Bit 7 is never set here, so the 146 test depends on the caller's `changed`.
                if (itemComposer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    // Id 0 expects TransactionModel elements, and a different type throws.
                    val model = this.yOffsets[position] as TransactionModel
                    itemComposer.startReplaceGroup(-1985741954)
                    itemComposer.call { TransactionRow(model) }
                    itemComposer.endReplaceGroup()
                } else {
                    itemComposer.skipToGroupEnd()
                }
                return Unit
            }
            /* Ids 1 to 3 join the build with TaggedLambda's lists:
            1 -> {
                val itemScope = p1 as LazyItemScope
                val position = (index as Number).toInt()
                val itemComposer = composer as q_2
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
                    // Ids 1 to 3 all expect String elements and differ only in the component
                    // drawn.
                    val text = this.yOffsets[position] as String
                    itemComposer.startReplaceGroup(-2125029594)
                    TextChip.render(text, itemComposer, 0)
                    itemComposer.endReplaceGroup()
                } else {
                    itemComposer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val itemScope = p1 as LazyItemScope
                val position = (index as Number).toInt()
                val itemComposer = composer as q_2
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
                val itemComposer = composer as q_2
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
            */
            else -> {
                val itemScope = p1 as LazyItemScope
                val position = (index as Number).toInt()
                val itemComposer = composer as q_2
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
                    // Any id above 3 falls through to here and expects MessageModel elements.
                    val model = this.yOffsets[position] as MessageModel
                    itemComposer.startReplaceGroup(578743401)
                    itemComposer.call { MessageRow(model) }
                    itemComposer.endReplaceGroup()
                } else {
                    itemComposer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
