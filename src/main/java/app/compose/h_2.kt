/*
 * A lowered-form ColumnScope lambda that forwards its nine captured values, in order, to
 * ParcelBottomSheet on the sheet's column scope. It computes nothing itself and drops the change
 * flags.
 */
package app.compose

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.consignee.PickupViewModel
import app.scanner.ScanTarget

/** The parcel sheet's content (showConsBottomSheet): ParcelBottomSheet with what the sheet holds. */
class h_2(
    private val isRangeDialogVisible: Boolean,
    private val onDismissRangeDialog: () -> Unit,
    private val viewModel: PickupViewModel,
    private val onScanRequest: (ScanTarget) -> Unit,
    private val expandedState: MutableState<Any?>,
    private val consItems: List<String>,
    private val onShowRangeDialog: () -> Unit,
    private val keyboardController: SoftwareKeyboardController?,
    private val context: Context,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        composer.call {
            // The cast to MutableState<Boolean> is not checked at runtime, so expandedState must
            // only ever hold Boolean values for the sheet to read it.
            scope.ParcelBottomSheet(
                isRangeDialogVisible, onDismissRangeDialog, viewModel, onScanRequest,
                expandedState as MutableState<Boolean>, consItems, onShowRangeDialog, keyboardController, context
            )
        }
    }
}
