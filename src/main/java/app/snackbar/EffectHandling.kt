/*
 * Splits one effect between two handlers: ShowSnackBar goes to this SnackBarUtil with all its
 * fields, and anything else goes to the caller's navigator.
 */
package app.snackbar

import app.ui.event.ShowSnackBar

/** Shows a ShowSnackBar effect on this host; hands every other effect to [navigator]. */
fun SnackBarUtil.handle(effect: Any, navigator: (Any) -> Unit) {
    if (effect is ShowSnackBar) {
        showSnackBar(effect.message, effect.snackBarType, effect.actionLabel, effect.onActionClick)
    } else {
        navigator(effect)
    }
}
