/*
 * Draws one row of a lazy list as a four-argument function object, called with the item scope, the
 * position, the composer and the changed flags. Id 0 reads a TransactionModel from yOffsets at
 * that position and draws TransactionItem. Any other id reads a MessageModel and draws MessageRow.
 * The position must index yOffsets and hold the matching model type, or the lookup or cast throws.
 */
package app.wallet

import androidx.compose.foundation.lazy.LazyItemScope
import app.compose.call
import app.ui.MessageRow
import app.ui.TransactionItem
import androidx.compose.ui.Modifier
import veldetra.app.domain.model.profile.messages.MessageModel
import veldetra.app.domain.model.profile.wallet.transactions.TransactionModel
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class TransactionItemRenderer(
    @JvmField val id: Int,
    @JvmField val yOffsets: List<*>
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        when (this.id) {
            0 -> {
                val itemScope = p1 as LazyItemScope
                val position = (index as Number).toInt()
                val itemComposer = composer as Composer
                val changedFlags = (changed as Number).toInt()
                var dirty: Int
                // When the 2 and 4 bits of changedFlags are both clear, the composer compares the
                // item scope and adds 4 if it changed or 2 if not.
                if ((changedFlags and 6) == 0) {
                    dirty = (if (itemComposer.changed(itemScope)) 4 else 2) or changedFlags
                } else {
                    dirty = changedFlags
                }
                // The 16 and 32 bits work the same way for the position. For example, changedFlags
                // 0 with an unchanged scope and position gives dirty 2 or 16, which is 18.
                if ((changedFlags and 0x30) == 0) {
                    dirty = dirty or (if (itemComposer.changed(position)) 32 else 16)
                }
                // 18 and 0x93 is 18, not 146, so the first argument is true. When the row does not
                // run, skipToGroupEnd keeps its earlier output.
                if (itemComposer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    val model = this.yOffsets[position] as TransactionModel
                    itemComposer.startReplaceGroup(-1985741954)
                    itemComposer.call { TransactionItem(model, Modifier) }
                    itemComposer.endReplaceGroup()
                } else {
                    itemComposer.skipToGroupEnd()
                }
                return Unit
            }
            // Ids 1 to 3 (the manifest tab lists' string rows, drawn by TextChip, TextBadge and TextLabel,
            // which exist nowhere) stand in TransactionItemRendererAppKinds.kt, out of the build.
            else -> {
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
