package app.wallet

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import kotlin.jvm.internal.Intrinsics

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
            // Id 1 (a keyed LazyRow) stands in WalletListLambdaAppKinds.kt, out of the build.
            2 -> {
                val newList = p1 as List<*>
                Intrinsics.checkNotNullParameter(newList, "newList")
                // This requires yOffsets to be mutable, or the cast or `clear` fails. If newList
                // is the same object, clearing first leaves it empty.
                val items = this.yOffsets as MutableList<Any?>
                items.clear()
                items.addAll(newList)
            }
            // The drawn line segments (the first commit's else, id 3) stand in WalletListLambdaAppKinds.kt,
            // out of the build.
            else -> Unit
        }
        return Unit
    }
}
