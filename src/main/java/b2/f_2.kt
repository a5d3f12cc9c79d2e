/*
 * Supplies the label for a dialog button, chosen by kind: kind 12 shows the cancel string, and any
 * other kind shows the submit string.
 */
package b2

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.compose.call
import app.ui.components.AppText
import veldetra.driver.sapost.R

/** The range dialog's button labels (12: dismiss, 13: confirm). */
class f_2(private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Only the exact value 12 gives cancel, so an unknown kind falls through to submit.
        when (kind) {
            12 -> composer.call { AppText(text = stringResource(R.string.cancel)) }
            else -> composer.call { AppText(text = stringResource(R.string.submit)) }
        }
    }
}
