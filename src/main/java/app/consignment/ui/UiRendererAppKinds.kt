// UiRenderer's app kind 4 (the parcel sheet), out of the build: app.ui.ModalSheet exists nowhere (kind 1, the wallet pagination bar, is back in UiRenderer).
package app.consignment.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import app.compose.ParcelEntryContent
import app.consignee.PickupViewModel
import app.state2.WalletViewModel
import app.ui.ModalSheet
import app.ui.PaginationBar
import app.ui.PaginationState
import app.wallet.ActionDispatcher

class UiRendererAppKinds(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            else -> {
                val vm = first as PickupViewModel
                val onDismiss = second as Function0<Any?>
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // This follows the same skip rule as kind 1, so the sheet is emitted only when the
                // flags or the composer require it.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    ModalSheet(
                        androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.c, 0),
                        0.0f,
                        m2.i_2.d(1646800867, ParcelEntryContent(vm, onDismiss), composer),
                        composer,
                        1572870,
                        62
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
