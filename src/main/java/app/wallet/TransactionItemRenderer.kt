package app.wallet

import app.ui.MessageRow
import app.ui.TextBadge
import app.ui.TextChip
import app.ui.TextLabel
import app.ui.TransactionRow
import veldetra.app.domain.model.profile.messages.MessageModel
import veldetra.app.domain.model.profile.wallet.transactions.TransactionModel
import e2.q_2
import kotlin.jvm.internal.Lambda

/**
 * Each id renders one row type. `index` selects the element of yOffsets, which must be in range
 * and of the type that id casts to.
 */
class TransactionItemRenderer(
    @JvmField val id: Int,
    @JvmField val yOffsets: List<*>
) : Lambda<Any?>(4), zk.g_2 {

    override fun c(p1: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        when (this.id) {
            0 -> {
                val itemScope = p1 as m1.c_2
                val position = (index as Number).toInt()
                val itemComposer = composer as q_2
                val changedFlags = (changed as Number).toInt()
                var dirty: Int
                // The item scope sets 4 or 2 in bits 1–2, and the position sets 32 or 16 in bits
                // 4–5. Each is computed only when the caller left that slot at zero.
                if ((changedFlags and 6) == 0) {
                    dirty = (if (itemComposer.f(itemScope)) 4 else 2) or changedFlags
                } else {
                    dirty = changedFlags
                }
                if ((changedFlags and 0x30) == 0) {
                    dirty = dirty or (if (itemComposer.d(position)) 32 else 16)
                }
                // Bit 7 is never set here, so the 146 test depends on the caller's `changed`.
                if (itemComposer.N(dirty and 1, (dirty and 0x93) != 146)) {
                    // Id 0 expects TransactionModel elements, and a different type throws.
                    val model = this.yOffsets[position] as TransactionModel
                    itemComposer.V(-1985741954)
                    TransactionRow.render(model, null, itemComposer, 0)
                    itemComposer.p(false)
                } else {
                    itemComposer.Q()
                }
                return Unit
            }
            1 -> {
                val itemScope = p1 as m1.c_2
                val position = (index as Number).toInt()
                val itemComposer = composer as q_2
                val changedFlags = (changed as Number).toInt()
                var dirty: Int
                if ((changedFlags and 6) == 0) {
                    dirty = (if (itemComposer.f(itemScope)) 4 else 2) or changedFlags
                } else {
                    dirty = changedFlags
                }
                if ((changedFlags and 0x30) == 0) {
                    dirty = dirty or (if (itemComposer.d(position)) 32 else 16)
                }
                if (itemComposer.N(dirty and 1, (dirty and 0x93) != 146)) {
                    // Ids 1 to 3 all expect String elements and differ only in the component
                    // drawn.
                    val text = this.yOffsets[position] as String
                    itemComposer.V(-2125029594)
                    TextChip.render(text, itemComposer, 0)
                    itemComposer.p(false)
                } else {
                    itemComposer.Q()
                }
                return Unit
            }
            2 -> {
                val itemScope = p1 as m1.c_2
                val position = (index as Number).toInt()
                val itemComposer = composer as q_2
                val changedFlags = (changed as Number).toInt()
                var dirty: Int
                if ((changedFlags and 6) == 0) {
                    dirty = (if (itemComposer.f(itemScope)) 4 else 2) or changedFlags
                } else {
                    dirty = changedFlags
                }
                if ((changedFlags and 0x30) == 0) {
                    dirty = dirty or (if (itemComposer.d(position)) 32 else 16)
                }
                if (itemComposer.N(dirty and 1, (dirty and 0x93) != 146)) {
                    val text = this.yOffsets[position] as String
                    itemComposer.V(-2108579300)
                    TextBadge.render(text, itemComposer, 0)
                    itemComposer.p(false)
                } else {
                    itemComposer.Q()
                }
                return Unit
            }
            3 -> {
                val itemScope = p1 as m1.c_2
                val position = (index as Number).toInt()
                val itemComposer = composer as q_2
                val changedFlags = (changed as Number).toInt()
                var dirty: Int
                if ((changedFlags and 6) == 0) {
                    dirty = (if (itemComposer.f(itemScope)) 4 else 2) or changedFlags
                } else {
                    dirty = changedFlags
                }
                if ((changedFlags and 0x30) == 0) {
                    dirty = dirty or (if (itemComposer.d(position)) 32 else 16)
                }
                if (itemComposer.N(dirty and 1, (dirty and 0x93) != 146)) {
                    val text = this.yOffsets[position] as String
                    itemComposer.V(1409803525)
                    TextLabel.render(text, itemComposer, 0)
                    itemComposer.p(false)
                } else {
                    itemComposer.Q()
                }
                return Unit
            }
            else -> {
                val itemScope = p1 as m1.c_2
                val position = (index as Number).toInt()
                val itemComposer = composer as q_2
                val changedFlags = (changed as Number).toInt()
                var dirty: Int
                if ((changedFlags and 6) == 0) {
                    dirty = (if (itemComposer.f(itemScope)) 4 else 2) or changedFlags
                } else {
                    dirty = changedFlags
                }
                if ((changedFlags and 0x30) == 0) {
                    dirty = dirty or (if (itemComposer.d(position)) 32 else 16)
                }
                if (itemComposer.N(dirty and 1, (dirty and 0x93) != 146)) {
                    // Any id above 3 falls through to here and expects MessageModel elements.
                    val model = this.yOffsets[position] as MessageModel
                    itemComposer.V(578743401)
                    MessageRow.render(model, itemComposer, 0)
                    itemComposer.p(false)
                } else {
                    itemComposer.Q()
                }
                return Unit
            }
        }
    }
}
