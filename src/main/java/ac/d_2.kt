/*
 * Composes a search icon button. On click it hides the soft keyboard, if a controller exists, and
 * then passes the search state's current value to the optional callback. The kind only ever
 * reaches the single else branch.
 */
package ac

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.compose.call

/** The consignee search field's search button (15): hides the keyboard and searches the typed number. */
class d_2(
    private val searchText: MutableState<Any?>,
    private val keyboard: SoftwareKeyboardController?,
    private val onValueChange: ((Any?) -> Any?)?,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            else -> composer.call {
                // Both steps use safe calls, so a null keyboard controller or a null callback is
                // skipped without error. The callback's return value is ignored.
                IconButton(onClick = {
                    keyboard?.hide()
                    onValueChange?.invoke(searchText.value)
                }) { Icon(Icons.Filled.Search, contentDescription = null) }
            }
        }
    }
}
