/*
 * Fills a modal sheet's column with ScreenLambda, with a layout direction that follows the current
 * locale. The five constructor values pass unchanged to ScreenLambda, and the column scope goes
 * unused.
 */
package app.consignment.ui

import app.consignment.status.ConsignmentDetailViewModel
import app.consignment.status.ConsignmentType2
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.intl.Locale
import app.compose.call
import app.ui.locale.layoutDirectionFor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.snapshots.SnapshotStateList

/** Modal sheet body lambda. */
class ModalSheetContent(
    private val owner: ConsignmentDetailViewModel,
    private val data: ConsignmentType2,
    private val callbacks: SnapshotStateList<String>,
    private val isOpen: MutableState<String>,
    private val isLoading: MutableState<Boolean>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override operator fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // When the check fails, only composer.skipToGroupEnd() runs and nothing is emitted.
        if (!composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
            composer.skipToGroupEnd()
            return
        }

        // Only the language code is given to layoutDirectionFor, so the region and script of the
        // locale play no part in the result.
        val layoutDirection = layoutDirectionFor(Locale.current.language)

        composer.call {
            // ScreenLambda is built and invoked at once inside the provider's content. Everything
            // it emits therefore sees the overridden LocalLayoutDirection.
            CompositionLocalProvider(
                LocalLayoutDirection provides layoutDirection,
                content = { ScreenLambda(owner, data, callbacks, isOpen, isLoading)() },
            )
        }
    }
}
