/*
 * Wallet vocabulary: a transaction filter carrying its string request code and its tab title
 * resource, a one-value error-dialog state, and two navigation effects with no payload.
 */
package app.state2

import gc.NavigateEffect
import veldetra.driver.sapost.R

/** Which transactions the list shows ("status" of /fetchDriverTransaction: a transaction's type), with its tab's title. */
enum class LocationFilter(val code: String, val title: Int) {
    All("0", R.string.allTransactions), Deposit("1", R.string.deposits), Withdraw("2", R.string.withdrawals)
}

/** The wallet's error dialog. */
enum class WalletErrorEvent { Hide }

/** To the consignments home. */
object GoToHome : NavigateEffect()

/** To the barcode scanner. */
object BarcodeScan : NavigateEffect()
