/*
 * Events go from the wallet screen to its view model as subtypes of one sealed class, so a when
 * over WalletEvent can be checked for exhaustiveness. Objects carry no data; data classes carry
 * the typed amount, page, filter or sheet flag.
 */
package app.events

import app.state2.LocationFilter
import app.ui.base.ViewModelEvent

/** What the wallet screen sends to its view model. */
sealed class WalletEvent : ViewModelEvent

/** Close the error dialog. */
object DismissDialog : WalletEvent()

/** The transfer (withdraw) mode. */
sealed class ModeEvent : WalletEvent()
/**
 * Nested under ModeEvent, so a handler can take both mode changes in one branch.
 */
object ModeOn : ModeEvent()
object ModeOff : ModeEvent()

/** Back to the consignments home. */
object NavigateToHome : WalletEvent()

/** Empty the amount field. */
object ClearInput : WalletEvent()

/** The withdraw amount as typed. */
data class AmountChanged(val amount: String) : WalletEvent()

/** Open the wallet: balance and transactions. */
object LoadWallet : WalletEvent()

/** Read the balance again. */
object RefreshUser : WalletEvent()

/** Empty the withdraw form. */
object ResetForm : WalletEvent()

/** A page of the transactions was picked (the pagination bar's number, 1 the first). */
data class IndexPicked(val index: Int) : WalletEvent()

/** A transaction filter was picked. */
data class LocationPicked(val location: LocationFilter) : WalletEvent()

/**
 * CheckAmountLimit, Cancel and ScanBarcode are payload-free singletons; what they trigger is
 * decided by the view model.
 */
object CheckAmountLimit : WalletEvent()

/** Load the transactions again. */
object RetryLoad : WalletEvent()

/** Send the withdraw request for the typed amount. */
object Confirm : WalletEvent()

object Cancel : WalletEvent()

object ScanBarcode : WalletEvent()

/** Show (true) or hide the date-range sheet. */
data class ShowDatePicker(val show: Boolean) : WalletEvent()
