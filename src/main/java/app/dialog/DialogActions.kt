/*
 * Hides the dialog by clearing the shared flag; kind is kept, but every kind does the same.
 */
package app.dialog

import androidx.compose.runtime.MutableState

/** Closes the consignee search dialog of the receiver (23) or sender (28) form. */
class DialogActions(private val showDialog: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
    }
}
