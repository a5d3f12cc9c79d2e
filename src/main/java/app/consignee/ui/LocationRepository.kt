/*
 * Each call builds a new MutableState holding value; every kind takes the same branch, so kind
 * never changes the result.
 */
package app.consignee.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Initial state of a picker's remembered flag (kind 0: whether its list may open, from the caller's flag). */
class LocationRepository(private val value: Boolean, private val kind: Int) : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = when (kind) {
        else -> mutableStateOf(value)
    }
}
