package app.compose

import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState

/**
 * Only a move to Hidden is gated. The state must hold a Number, or the cast throws on hide.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
class HiddenStateCheck(val threshold: Float, val state: MutableState<*>) : (SheetValue) -> Boolean {
    override fun invoke(newValue: SheetValue): Boolean {
        if (newValue != SheetValue.Hidden) return true  // اگه مخفی نشده، true
        // مخفی شده است، بررسی شرط
        return (this.state.value as Number).toFloat() >= threshold
        // اگر شرط true باشه → مجاز به بسته شدن (true)، اگه false → جلوگیری (false)
    }
}
