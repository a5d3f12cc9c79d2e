package da

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import app.compose.ParcelEntryContent
import app.compose.call
import app.consignee.PickupViewModel

/** A sheet's content (4: the parcel contents to pick from, closed by its submit). */
class g_2(private val kind: Int, private val viewModel: PickupViewModel, private val onDismiss: () -> Unit) :
    (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        when (kind) {
            else -> composer.call { ParcelEntryContent(viewModel, onDismiss) }
        }
    }
}
