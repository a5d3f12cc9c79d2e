/*
 * Draws the two group-delivery action buttons from a ConsignmentViewModel's state, and adds small
 * helpers that pack a PointF into a Long and classify code points as punctuation or breakable
 * space. The composable takes the first list entry as the group and picks either the Delivery
 * status or the unavailable status. Both branches draw the same pair, styled by primaryButton and
 * secondaryButton. The unavailable branch is also dimmed and disabled, and sends its clicks to
 * onUnavailableStatusClick instead of onGroupStatusClick. A button index of 0 or 1 tells the view
 * model which of the pair was pressed.
 */
package app.delivery.ui

import android.graphics.PointF
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.consignment.actions.ConsignmentViewModel
import app.ui.compose2.ActionButton
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.app.domain.model.home.consignments.groupModel.GroupConModel
import kotlin.math.max
import kotlin.math.min
import app.consignment.sheet.ConActionKind as ButtonStatus
import veldetra.driver.sapost.R

object DeliveryTextUtils {

    @Composable
    fun renderGroupDeliveryButtons(
        groupDeliveryVm: ConsignmentViewModel
    ) {
        // Reading the state through by makes composition subscribe to it, so the row recomposes
        // whenever the view model publishes a new state.
        val uiState by groupDeliveryVm.state
        val itemsList = uiState.consList
        val buttonHeight = 44.dp
        val buttonAlpha = if (itemsList.isEmpty()) 0.9f else 1f

        val buttonEnabled = itemsList.isNotEmpty() && !uiState.isLoading

        val mainButtonsPadding = 16.dp
        val mainButtonsPaddingMod = Modifier.fillMaxWidth().padding(horizontal = mainButtonsPadding)

        Row(
            modifier = mainButtonsPaddingMod,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The first entry must be a GroupConModel, or the cast throws ClassCastException. An
            // empty list gets a placeholder with negative = true, which sends the row down the
            // unavailable branch.
            val mainItem = if (itemsList.isNotEmpty()) {
                itemsList[0] as GroupConModel
            } else {
                GroupConModel(ConModel(negative = true))
            }

            // For example, a non-negative first item gives Delivery when not loading and
            // UnavailableToSubmitStatus while loading; an empty list always gives
            // UnavailableToSubmitStatus through the placeholder.
            val buttonStatus = when {
                mainItem.con.negative || uiState.isLoading -> ButtonStatus.UnavailableToSubmitStatus
                else -> ButtonStatus.Delivery
            }

            if (buttonStatus != ButtonStatus.UnavailableToSubmitStatus) {
                val firstButton = buttonStatus.primaryButton
                val secondButton = buttonStatus.secondaryButton
                // Index 0 here and 1 on the next button let onGroupStatusClick tell the two
                // buttons apart, since both pass the same status.
                ActionButton(
                    modifier = Modifier.weight(1f),
                    color = firstButton.containerColor,
                    onClick = { groupDeliveryVm.onGroupStatusClick(buttonStatus, 0) },
                    text = stringResource(firstButton.textRes),
                    textColor = firstButton.contentColor,
                    height = buttonHeight
                )
                ActionButton(
                    modifier = Modifier.weight(1f),
                    color = secondButton.containerColor,
                    onClick = { groupDeliveryVm.onGroupStatusClick(buttonStatus, 1) },
                    text = stringResource(secondButton.textRes),
                    textColor = secondButton.contentColor,
                    height = buttonHeight
                )
            } else {
                val firstButton = buttonStatus.primaryButton
                val secondButton = buttonStatus.secondaryButton
                // These buttons are dimmed only for an empty list but disabled for an empty list
                // or while loading. The same enabled flag is passed to onUnavailableStatusClick.
                ActionButton(
                    modifier = Modifier
                        .weight(1f)
                        .alpha(buttonAlpha),
                    color = firstButton.containerColor,
                    onClick = { groupDeliveryVm.onUnavailableStatusClick(buttonEnabled, buttonStatus, 0) },
                    text = stringResource(firstButton.textRes),
                    textColor = firstButton.contentColor,
                    height = buttonHeight,
                    enabled = buttonEnabled
                )
                ActionButton(
                    modifier = Modifier
                        .weight(1f)
                        .alpha(buttonAlpha),
                    color = secondButton.containerColor,
                    onClick = { groupDeliveryVm.onUnavailableStatusClick(buttonEnabled, buttonStatus, 1) },
                    text = stringResource(secondButton.textRes),
                    textColor = secondButton.contentColor,
                    height = buttonHeight,
                    enabled = buttonEnabled
                )
            }
        }
    }

    // Four text hit-testing functions (getSelectionRange, getTextRangeAt, getOffsetForPosition,
    // findLineForOffset: copies over foundation's internal text layout state) stand in
    // DeliveryTextUtilsLibraryKinds.kt, out of the build.

    fun packPointF(point: PointF): Long {
        // Raw bits keep every float value as it is, NaN payloads included, so the two halves can
        // be unpacked without loss.
        val x = java.lang.Float.floatToRawIntBits(point.x)
        val y = java.lang.Float.floatToRawIntBits(point.y)
        // x fills the high 32 bits and y the low 32. The mask stops sign extension: a negative y
        // such as -1f has a negative int bit pattern, and without the mask toLong would set every
        // high bit and erase x. For x = 1f and y = 0f the result is 0x3F80000000000000.
        return x.toLong().shl(32) or (y.toLong() and 0xffffffffL)
    }

    // Connector, dash, end, final quote, initial quote, other and start punctuation
    fun isPunctuation(char: Int): Boolean {
        val type = Character.getType(char)
        return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21
    }

    /**
     * Character.isWhitespace does not count the no-break space, so code point 160 is added on its
     * own.
     */
    fun isWhitespaceOrNbsp(char: Int): Boolean = Character.isWhitespace(char) || char == 160

    // Excludes paragraph (14) and line (13) separators and the line feed
    fun isBreakableSpace(char: Int): Boolean = isWhitespaceOrNbsp(char) &&
            (Character.getType(char) !in listOf(
                14, 13
            ) && char != '\n'.code)
}

/** The look of a group button: the first delivers the whole group, the second fails it with a reason. */
private class GroupButton(val textRes: Int, val containerColor: Color, val contentColor: Color)

/**
 * The getter ignores its receiver, so every status gets the same look. It is composable because it
 * reads MaterialTheme colours.
 */
private val ButtonStatus.primaryButton: GroupButton
    @Composable get() = GroupButton(R.string.submitCustomerOtp, MaterialTheme.colorScheme.primary, Color.White)

private val ButtonStatus.secondaryButton: GroupButton
    @Composable get() = GroupButton(R.string.submitNotDeliveryTitle, Color.White, MaterialTheme.colorScheme.primary)
