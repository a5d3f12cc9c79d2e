/*
 * Puts the sheet body inside a full-size Material Surface, building a body from this instance's
 * fields on each composition and invoking it at once.
 */
package app.consignee.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.Surface as ModalSheet

class ModalSheetContent(
    private val onValueChange: (String) -> Unit,
    private val isMandatory: Boolean,
    private val items: List<String>,
    private val onDismiss: () -> Unit,
    private val onSelect: (String) -> Unit,
) {
    @Composable
    operator fun invoke(sheetScope: ColumnScope) {
        ModalSheet(modifier = Modifier.fillMaxSize().padding(0.dp)) {
            // The body takes untyped callbacks, so both String callbacks are cast; isMandatory
            // fills its showLoading slot, so true shows placeholders instead of the items.
            SheetBodyContent(
                onValueChange as (Any?) -> Any?,
                isMandatory,
                items,
                onDismiss,
                onSelect as (Any?) -> Any?
            )()
        }
    }
}
