/*
 * Hands the view model's flowSource an h_2 that wraps o_2.a and a handler built from the action
 * and snack bar utility; the w_2 argument is never read.
 */
package app.action

import a2.h_2
import app.consignee.PickupViewModel
import app.snackbar.SnackBarUtil
import kl.w_2
import ol.o_2

class StateCollector(
    private val viewModel: PickupViewModel,
    private val action: (Any?) -> Unit,
    private val dataSource: SnackBarUtil,
    private val kind: Int
) : suspend (w_2) -> Unit {
    override suspend fun invoke(p1: w_2) {
        val flow = viewModel.flowSource
        // Kind 0 passes 0; any other kind passes 2.
        val lambda = ActionSuspendLambda(action, dataSource, null, if (kind == 0) 0 else 2)

        flow.a(h_2(o_2.a, lambda))
    }
}
