/*
 * Composable lambda class for a search trailing icon: a click passes the current query text to
 * onQueryChanged.
 */
package z9

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.compose.call

/** The search bar's trailing icon: searches for the text typed. */
class c_2(private val onQueryChanged: (String) -> Unit, private val queryState: MutableState<Any?>) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composer.call {
            // The value is read at click time, not at composition, and the cast throws unless
            // queryState holds a String.
            IconButton(onClick = { onQueryChanged(queryState.value as String) }) { Icon(Icons.Filled.Search, contentDescription = null) }
        }
    }
}
