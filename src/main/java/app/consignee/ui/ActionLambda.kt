/*
 * A lowered-form composable that draws a full-height column: the title row, the content box, the
 * submit button and an optional edit button. invoke only runs Page on the given composer.
 * Everything Page shows comes from the constructor values, so a changed label, flag or callback
 * needs a new instance.
 */
package app.consignee.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.call
import app.theme.AppColors
import app.theme.TextStyles
import app.ui.BackButton
import app.ui.components.AppText
import app.ui.compose2.ActionButton

/**
 * The page showActionBar draws: the title (with the back arrow when [showBack]), the [content], then the
 * submit button ([submitTextRes], enabled while [enabled], its progress while [isLoading]; the create screen's parcel
 * section leaves [showSubmit] at its default, false, and still confirms through it), and the edit button
 * ([editTextRes]) when an [action] is given.
 */
class ActionLambda(
    private val enabled: Boolean,
    private val titleRes: Int,
    private val onBackBtnClick: () -> Unit,
    private val showSubmit: Boolean,
    private val content: ((Composer, Int) -> Unit)?,
    private val submitTextRes: Int,
    private val onSubmitBtnClick: () -> Unit,
    private val isLoading: Boolean,
    private val showBack: Boolean,
    private val editTextRes: Int,
    private val action: (() -> Unit)?,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composer.call { Page() }
    }

    @Composable
    private fun Page() {
        Column(Modifier.fillMaxSize()) {
            // With showBack, BackButton draws the title and takes onBackBtnClick; without it, the
            // title is plain text and there is no back tap.
            if (showBack) {
                BackButton(Modifier.padding(horizontal = 8.dp), titleRes, onBackClick = onBackBtnClick)
            } else {
                AppText(Modifier.padding(16.dp), stringResource(titleRes), TextStyles.titleStyle.copy(color = AppColors.title))
            }
            // Weight 1 gives the content all the height the title and buttons leave, which pins
            // the buttons to the bottom; a null content leaves that space empty.
            Box(Modifier.weight(1f).padding(horizontal = 16.dp)) { content?.invoke(currentComposer, 0) }
            run {
                // enabled and isLoading apply only to the submit button, never to the edit button.
                ActionButton(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    onClick = onSubmitBtnClick,
                    text = stringResource(submitTextRes),
                    isLoading = isLoading,
                    enabled = enabled,
                )
            }
            // The edit button has only horizontal padding, so it sits directly under the submit
            // button's bottom padding.
            if (action != null) {
                ActionButton(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    onClick = action,
                    text = stringResource(editTextRes),
                )
            }
        }
    }
}
