/*
 * Emits one lazy-list row for a consignment. Kind 0 draws consignmentDetails followed by a 29 dp
 * spacer, and every other kind draws DetailsContent followed by a 16 dp spacer. Both branches pass
 * the same consignment and handler.
 */
package app.consignment.ui

import app.consignment.status.ConsignmentDetailViewModel
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.call
import consignment.ConsignmentDetailsScreen.DetailsContent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

/** Lazy list item content for a consignment, followed by a spacer. */
class ConsignmentItemContent(
    private val consignment: ConModel,
    private val handler: ConsignmentDetailViewModel,
    private val kind: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override operator fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Any kind other than 0, negative values included, falls through to the DetailsContent
        // branch.
        when (kind) {
            0 -> {
                // When the check fails, composer.skipToGroupEnd() runs instead, and neither the content nor the
                // spacer is emitted.
                if (composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
                    composer.call { consignmentDetails(consignment, handler) }
                    composer.call { Spacer(Modifier.height(29f.dp)) }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // This is the same skip check as kind 0. With changed = 0, 0 and 0x11 is 0, which
                // differs from 16, so it composes. With changed = 17 the masked value is 17, so it
                // composes too. Only a masked 16 skips.
                if (composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
                    composer.call { DetailsContent(consignment, handler) }
                    composer.call { Spacer(Modifier.height(16f.dp)) }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
