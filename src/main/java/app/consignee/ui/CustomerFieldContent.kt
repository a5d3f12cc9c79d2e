/*
 * Draws a customer field panel: an icon element first, then a full-size column that keeps a padded
 * header slot at the top and an action row at the bottom. All inputs arrive through the
 * constructor, and the panel is drawn by invoking the instance inside a composition. The flags
 * choose the layout: hasIcon decides which of two modifiers wraps the content, showDivider swaps
 * the buttons for a progress indicator, and hasSupportingText adds a second button.
 */
package app.consignee.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.ui.ColorConstants
import app.coroutines.CircularProgress
import app.coroutines.LocalColors
import app.layout.innerContent
import app.ui.compose2.ActionButton
import app.ui.rememberContentState
import app.ui.resourceString
import app.ui.withContentState
import com.google.android.gms.internal.measurement.z3_2

/**
 * Holds only immutable configuration; setting hasSupportingText to true requires a non-null
 * supportingAction, because the second button dereferences it with !! and would throw otherwise.
 */
internal class CustomerFieldContent(
    private val hasIcon: Boolean,
    private val iconResId: Int,
    private val onIconClick: () -> Unit,
    private val showDivider: Boolean,
    private val headerSlot: @Composable () -> Unit,
    private val labelResId: Int,
    private val onValueChange: () -> Unit,
    private val isError: Boolean,
    private val hasSupportingText: Boolean,
    private val supportingResId: Int,
    private val supportingAction: (() -> Unit)?,
) {

    @Composable
    operator fun invoke() {

        // The content state is remembered only on the icon path; without an icon this stays a
        // plain Modifier and the header column gets innerContent instead, so exactly one of the
        // two is applied.
        val modifier =
            if (hasIcon) Modifier.withContentState(rememberContentState()) else Modifier

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 15.dp, bottom = 10.dp)
        ) {
            // Called with the icon resource and click callback ahead of the content column, so it
            // comes before the header in the outer column.
            z3_2.a(Modifier, iconResId, onClick = onIconClick)

            // Content on top, action row pushed to the bottom
            Column(
                modifier = Modifier.fillMaxSize().then(modifier),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                Column(modifier = if (!hasIcon) Modifier.innerContent() else Modifier) {
                    Spacer(modifier = Modifier.height(20.dp))
                    Box(modifier = Modifier.padding(horizontal = 20.dp)) {
                        headerSlot()
                    }
                }

                // While loading, the action row shows a rounded background with a progress indicator
                val mergedRowMod =
                    if (showDivider) {
                        Modifier.background(LocalColors.current.background, RoundedCornerShape(10.dp))
                    } else {
                        Modifier
                    }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .then(mergedRowMod),
                    horizontalArrangement = Arrangement.Center
                ) {
                    if (showDivider) {
                        CircularProgress(color = LocalColors.current.accent)
                    } else {
                        // The primary button's click runs onValueChange, which takes no argument
                        // here, and isError is handed on as its isContainer flag.
                        val labelText = resourceString(labelResId)
                        // With weight 1f on both buttons they split the row equally: a 360dp row
                        // minus 40dp padding and the 10dp spacer leaves 310dp, so each gets 155dp;
                        // alone, one button takes the full 320dp.
                        ActionButton(
                            modifier = Modifier.weight(1f),
                            label = labelText,
                            onClick = onValueChange,
                            isContainer = isError
                        )
                        if (hasSupportingText) {
                            Spacer(modifier = Modifier.width(10.dp))
                            ActionButton(
                                modifier = Modifier.weight(1f),
                                label = resourceString(supportingResId),
                                color = ColorConstants.supportingButton,
                                onClick = supportingAction!!
                            )
                        }
                    }
                }
            }
        }
    }
}
