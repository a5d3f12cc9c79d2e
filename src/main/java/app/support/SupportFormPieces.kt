/*
 * Two pieces of the support form: a hint-coloured placeholder, and a suspend loop that routes the
 * view model's effects to a snackbar or to the caller.
 */
package app.support

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.snackbar.SnackBarUtil
import app.snackbar.showSnackBar
import app.state.SupportViewModel
import app.support.model.ShowSnackBarEvent
import app.theme.AppColors
import app.theme.TextStyles
import app.ui.components.AppText
import veldetra.driver.sapost.R

/** The subject field's placeholder. */
@Composable
fun SubjectPlaceholder() {
    AppText(text = stringResource(R.string.subject), style = TextStyles.bodyStyle.copy(color = AppColors.hint))
}

/** The support form's effects: snackbars with the send's outcome; leaving the screen goes to [callback]. */
suspend fun handleSupportSideEffects(viewModel: SupportViewModel, callback: (Any?) -> Unit, snackBarUtil: SnackBarUtil) {
    // collect suspends for as long as effects keeps emitting, so this runs inside a coroutine tied
    // to the screen; snackbars are shown with no action label.
    viewModel.effects.collect { effect ->
        when (effect) {
            is ShowSnackBarEvent -> snackBarUtil.showSnackBar(effect.message, effect.snackBarType)
            else -> callback(effect)
        }
    }
}
