/*
 * Composes a Material Text showing the name of the time window it holds; every kind takes the same
 * else branch.
 */
package a4

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.compose.call
import veldetra.app.domain.model.util.timeWindow.TimeWindowModel

/** A menu item's text (16): the time window's name. */
class a_2(private val kind: Int, private val item: Any?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            else -> composer.call { Text(text = (item as TimeWindowModel).name) }
        }
    }
}
