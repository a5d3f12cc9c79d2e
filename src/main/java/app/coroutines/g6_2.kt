/*
 * Picks one fixed piece of Compose content by the kind given at construction and emits it through
 * the composer's call helper; the opt-in covers the experimental material3 sheet defaults.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.coroutines

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.compose.call
import app.ui.components.AppText
import veldetra.driver.sapost.R

/** Fixed composable parts of the create flow: 19 the cancel button's text, 20 a bottom sheet's drag handle. */
class g6_2(private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Every kind other than 19 falls to the drag handle, not only 20.
        when (kind) {
            19 -> composer.call { AppText(text = stringResource(R.string.cancel)) }
            else -> composer.call { BottomSheetDefaults.DragHandle() }
        }
    }
}
