/*
 * Flips a MutableState<Boolean> that the caller owns, and the caller must read the same state to
 * mask or show its field. Because the icon reads visible.value, it recomposes on each flip.
 */
package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * A password field's eye: shows or hides the text typed. As on the log-in screen, the icon tells the
 * current mode: Visibility while the text is shown, VisibilityOff while it is masked.
 */
@Composable
fun PasswordVisibilityIcon(visible: MutableState<Boolean>) {
    // The state is written in place, so no callback is needed to report the new mode.
    IconButton(onClick = { visible.value = !visible.value }) {
        Icon(if (visible.value) Icons.Filled.Visibility else Icons.Filled.VisibilityOff, contentDescription = null)
    }
}
