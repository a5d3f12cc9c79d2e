package gc

import app.snackbar.SnackBarType
import app.ui.base.ViewModelEffect

/** What the wallet view model sends to its screen. */
sealed class WalletEffect : ViewModelEffect

/** Leave the wallet screen (GoToHome, BarcodeScan). */
abstract class NavigateEffect : WalletEffect()

/** A snackbar on the wallet screen. */
data class SnackBarEffect(
    val message: String,
    val type: SnackBarType,
    val actionLabel: String? = null,
    val action: (() -> Unit)? = null,
) : WalletEffect()

/** Open (true) or close the withdraw dialog: the wallet screen's effect state. */
data class NavStateEffect(val value: Boolean) : WalletEffect()
