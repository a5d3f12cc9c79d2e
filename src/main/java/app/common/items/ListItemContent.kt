/*
 * Draws the consignee at index as one tappable row with a divider below it; each row casts its
 * element, so every element must be a ConsigneeModel.
 */
package app.common.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.AppText
import veldetra.app.domain.model.home.consignments.consignee.ConsigneeModel

/**
 * A row of a lazy list (DispatchingLambda kind 14's item content, [kind] 1): one consignee a mobile
 * search found (contact, mobile, address); a tap picks it ([onItemClick]) and closes the sheet ([onClick]).
 */
class ListItemContent(
    private val items: List<*>,
    private val onClick: () -> Any?,
    private val onItemClick: (Any?) -> Any?,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val consignee = items[index] as ConsigneeModel
        // The pick is reported before the sheet is closed.
        Column(Modifier.fillMaxWidth().clickable { onItemClick(consignee); onClick() }) {
            // Missing fields are dropped, e.g. contact "A", mobile null and address "B" show as "A
            // - B".
            AppText(text = listOfNotNull(consignee.contact, consignee.mobile, consignee.address).joinToString(" - "))
            HorizontalDivider()
        }
    }
}
