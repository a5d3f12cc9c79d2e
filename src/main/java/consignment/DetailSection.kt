/*
 * Defines the sections of the details card in a fixed order and draws each section's title from
 * its string resource.
 */
package consignment

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.TextStyles
import app.ui.components.AppText
import veldetra.driver.sapost.R

/** The sections of the consignment details card, with their titles. */
enum class DetailSection(val titleRes: Int) {
    /**
     * Declaration order is the ordinal order that entries and values() return, so moving a
     * constant reorders any loop over the sections.
     */
    ORIGIN(R.string.senderInformationTitle),
    DESTINATION(R.string.receiverInformationTitle),
    TIME(R.string.consignmentInformationTitle),
    PAYMENT(R.string.consignmentServiceTitle),
    DESCRIPTION(R.string.note),
}

/** A section's title in the details card. */
@Composable
fun SectionTitle(section: DetailSection) {
    // Uses the same 17 dp inset as the end padding of ExpandIcon.
    AppText(Modifier.padding(horizontal = 17.dp), stringResource(section.titleRes), TextStyles.titleStyle)
}
