package app.consignment.ui

import app.consignment.status.ConsignmentDetailViewModel
import app.consignment.status.ConsignmentType2
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.intl.Locale
import app.compose.call
import app.ui.locale.layoutDirectionFor
import androidx.compose.runtime.Composer as q_2
import androidx.compose.runtime.MutableState as z0_2
import androidx.compose.foundation.layout.ColumnScope as u_2
import androidx.compose.runtime.snapshots.SnapshotStateList as p_2

/** Modal sheet body lambda. */
class ModalSheetContent(
    private val owner: ConsignmentDetailViewModel,
    private val data: ConsignmentType2,
    private val callbacks: p_2<String>,
    private val isOpen: z0_2<String>,
    private val isLoading: z0_2<Boolean>,
) : Function3<u_2, q_2, Int, Unit> {
    override operator fun invoke(scope: u_2, composer: q_2, changed: Int) {
        // When the check fails, only composer.skipToGroupEnd() runs and nothing is emitted.
        if (!composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
            composer.skipToGroupEnd()
            return
        }

        val layoutDirection = layoutDirectionFor(Locale.current.language)

        // The screen content is wrapped in the layout direction computed above, so it follows that
        // direction and not the caller's.
        composer.call {
            CompositionLocalProvider(
                LocalLayoutDirection provides layoutDirection,
                content = { ScreenLambda(owner, data, callbacks, isOpen, isLoading)() },
            )
        }
    }
}
