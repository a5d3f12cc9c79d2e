/*
 * Connects a WalletViewModel's effect flow to an EventCollector built from the snack bar, the
 * dialog flag and the navigation callback. The casts assume the flag holds a Boolean and
 * onNavigate takes one argument.
 */
package app.consignment.ui

import androidx.compose.runtime.MutableState
import app.snackbar.SnackBarUtil
import app.state2.WalletViewModel
import app.wallet.EventCollector

/**
 * The wallet screen's effects, for as long as the screen collects them: navigation goes to
 * [onNavigate], snackbars to [snackBar], and the withdraw dialog's open flag is [dialogState].
 */
@Suppress("UNCHECKED_CAST")
suspend fun collectWalletEffects(viewModel: WalletViewModel, onNavigate: Function1<*, *>, snackBar: SnackBarUtil, dialogState: MutableState<*>) {
    val collector = EventCollector(snackBar, dialogState as MutableState<Boolean>) { (onNavigate as (Any?) -> Any?)(it) }
    viewModel.effects.collect { collector.collectDialogEvent(it) }
}
