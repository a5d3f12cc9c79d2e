package app.coroutines

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.Modifier
import app.ui.components.AppText
import veldetra.app.domain.model.home.consignments.consignee.ConsigneeModel

/** The consignees a mobile search found, one row each (contact, mobile, address); a tap picks one and closes the sheet. */
class SheetListContent(
    private val items: List<*>,
    private val onDismiss: () -> Unit,
    private val onSelect: (Any?) -> Any?,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(items) { item ->
            val consignee = item as ConsigneeModel
            Column(Modifier.fillMaxWidth().clickable { onSelect(consignee); onDismiss() }) {
                AppText(text = listOfNotNull(consignee.contact, consignee.mobile, consignee.address).joinToString(" - "))
                HorizontalDivider()
            }
        }
    }
}
