/*
 * Shows content inside a Material dialog, on a surface with the theme's medium shape and 16 dp of
 * inner padding. Dismissal and window behaviour come entirely from the caller's callback and
 * properties.
 */
package app.calendar

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/** A plain dialog card around [content]. */
@Composable
fun SimpleDialog(onDismissRequest: () -> Unit, properties: DialogProperties, content: @Composable () -> Unit) {
    Dialog(onDismissRequest, properties) {
        Surface(shape = androidx.compose.material3.MaterialTheme.shapes.medium) {
            androidx.compose.foundation.layout.Box(Modifier.padding(16.dp)) { content() }
        }
    }
}
