/*
 * Composes a radio button that is selected when its time window == the current one. Its click
 * handler is built from both callbacks, the window and kind 1.
 */
package ac

import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composer
import app.compose.call
import veldetra.app.domain.model.util.timeWindow.TimeWindowModel

/** A time-window menu item's radio button: selected for the current window; a click chooses it. */
class b_2(
    private val timeWindow: TimeWindowModel,
    private val current: TimeWindowModel,
    private val onSelected: (Any?) -> Unit,
    private val onExpandChange: (Any?) -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composer.call { RadioButton(selected = timeWindow == current, onClick = ma.d_2(onSelected, timeWindow, onExpandChange, 1)) }
    }
}
