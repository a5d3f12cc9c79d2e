/*
 * Returns true for every sheet value and kind, so no state change is refused; the opt-in covers
 * Material3's experimental SheetValue.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package o9

import androidx.compose.material3.SheetValue

/** A bottom sheet's confirmValueChange (2: the consignee search sheet takes every change). */
class a_2(private val kind: Int) : (SheetValue) -> Boolean {
    override fun invoke(value: SheetValue): Boolean = when (kind) {
        else -> true
    }
}
