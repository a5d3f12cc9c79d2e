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

/**
 * Helpers for the group delivery buttons, text hit-testing and character classes. A packed Long
 * here holds x in the high 32 bits and y in the low 32 bits.
 */
object DeliveryTextUtils {

    @Composable
    fun renderGroupDeliveryButtons(
        groupDeliveryVm: ConsignmentViewModel
    ) {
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
            // An empty list becomes a placeholder marked negative, which forces
            // UnavailableToSubmitStatus. A first element that is not a GroupConModel throws
            // ClassCastException.
            val mainItem = if (itemsList.isNotEmpty()) {
                itemsList[0] as GroupConModel
            } else {
                GroupConModel(ConModel(negative = true))
            }

            // Only the first item decides the status. A loading state also blocks submission.
            val buttonStatus = when {
                mainItem.con.negative || uiState.isLoading -> ButtonStatus.UnavailableToSubmitStatus
                else -> ButtonStatus.Delivery
            }

            if (buttonStatus != ButtonStatus.UnavailableToSubmitStatus) {
                val firstButton = buttonStatus.primaryButton
                val secondButton = buttonStatus.secondaryButton
                // The trailing 0 and 1 tell the view model which of the two buttons was pressed.
                ActionButton(
                    modifier = Modifier.weight(1f),
                    color = firstButton.containerColor,
                    onClick = { groupDeliveryVm.onRetryClick(buttonStatus, 0) },
                    text = stringResource(firstButton.textRes),
                    textColor = firstButton.contentColor,
                    height = buttonHeight
                )
                ActionButton(
                    modifier = Modifier.weight(1f),
                    color = secondButton.containerColor,
                    onClick = { groupDeliveryVm.onRetryClick(buttonStatus, 1) },
                    text = stringResource(secondButton.textRes),
                    textColor = secondButton.contentColor,
                    height = buttonHeight
                )
            } else {
                val firstButton = buttonStatus.primaryButton
                val secondButton = buttonStatus.secondaryButton
                // These buttons are dimmed only for an empty list but disabled for an empty list
                // or while loading. The same enabled flag is passed to onDeliveryClick.
                ActionButton(
                    modifier = Modifier
                        .weight(1f)
                        .alpha(buttonAlpha),
                    color = firstButton.containerColor,
                    onClick = { groupDeliveryVm.onDeliveryClick(buttonEnabled, buttonStatus, 0) },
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
                    onClick = { groupDeliveryVm.onDeliveryClick(buttonEnabled, buttonStatus, 1) },
                    text = stringResource(secondButton.textRes),
                    textColor = secondButton.contentColor,
                    height = buttonHeight,
                    enabled = buttonEnabled
                )
            }
        }
    }

    /* Text hit-testing over foundation's internal text layout state (library internals, nothing in
       the app calls them; they stay out of the build):
    fun getSelectionRange(
        layoutResult: r1.q0_2,
        start: w2.b_2,
        end: w2.b_2,
        previousOffset: Int
    ): Long {
        val startOffset = getTextRangeAt(layoutResult, start, previousOffset)

        // If the start lookup fails, the end is never looked up.
        if (a4.q0_2.b(startOffset)) return a4.q0_2.b

        val endOffset = getTextRangeAt(layoutResult, end, previousOffset)

        if (a4.q0_2.b(endOffset)) return a4.q0_2.b

        // Spans from the start of the first range to the end of the second one
        val rangeStart = (startOffset shr 32).toInt()
        val rangeEnd = (endOffset and 0xffffffffL).toInt()

        return a4.g0_2.b(
            min(rangeStart, rangeStart),
            max(rangeEnd, rangeEnd)
        )

    }

    fun getTextRangeAt(
        layoutResult: r1.q0_2,
        point: w2.b_2,
        previousOffset: Int
    ): Long {

        val layoutInput = layoutResult.d()

        val paragraph = if (layoutInput != null) layoutInput.a.b else null
        val matrix = layoutResult.c()

        // Without layout input or a matrix there is nothing to hit-test against.
        if (paragraph == null || matrix == null) return a4.q0_2.b

        val inverse = matrix.P(0L)
        val localPoint = point.i(inverse)

        return paragraph.h(localPoint, previousOffset, a4.m0_2.b)

    }

    fun getOffsetForPosition(
        layoutResult: r1.q0_2,
        position: Long,
        bounds: q3.q2_2?
    ): Int {

        // Any failure, including a point outside every line, gives -1.
        val input = layoutResult.d() ?: return -1
        val paragraph = input.a.b
        val transform = layoutResult.c() ?: return -1

        val localPosition = transform.P(position)
        val line = findLineForOffset(paragraph, localPosition, bounds)

        if (line != -1) {
            val y = paragraph.f(line)
            val b = paragraph.b(line)

            // The lookup uses the vertical centre of the matched line, so it stays on that line.
            // For example, top 20 and bottom 40 give 30.
            val midY = (b + y) / 2f

            return paragraph.g(w2.a_2.a(localPosition, midY, 1))
        }

        return -1
    }

    fun findLineForOffset(paragraph: a4.q_2, position: Long, bounds: q3.q2_2?): Int {
        // With no bounds the tolerance is zero and the point must lie strictly within the line
        // box.
        val effectiveEpsilon = bounds?.g() ?: 0f
        // The low 32 bits of the position are y.
        val baseLine = paragraph.e(Float.fromBits(position.toInt()))
        val expandedTop = paragraph.f(baseLine) - effectiveEpsilon

        if (Float.fromBits(position.toInt()) < expandedTop) {
            return -1
        }

        val expandedBottom = paragraph.b(baseLine) + effectiveEpsilon

        if (Float.fromBits(position.toInt()) > expandedBottom) {
            return -1
        }

        // Horizontally the point may lie from -epsilon to width plus epsilon. For example, epsilon
        // 4 and width 100 accept x from -4 to 104.
        val lineLeft = -effectiveEpsilon
        val lineRight = paragraph.d + effectiveEpsilon

        // The high 32 bits are x.
        if (Float.fromBits(position.ushr(32).toInt()) < lineLeft) {
            return -1
        }

        if (Float.fromBits(position.ushr(32).toInt()) > lineRight) {
            return -1
        }

        return baseLine
    }
    */

    /**
     * Raw bits keep NaN payloads unchanged. For example, x = 1f and y = 2f pack to
     * 0x3F80000040000000.
     */
    fun packPointF(point: PointF): Long {
        val x = java.lang.Float.floatToRawIntBits(point.x)
        val y = java.lang.Float.floatToRawIntBits(point.y)
        // Masking y stops a negative y from sign-extending over the x bits.
        return x.toLong().shl(32) or (y.toLong() and 0xffffffffL)
    }

    // Connector, dash, end, final quote, initial quote, other and start punctuation
    fun isPunctuation(char: Int): Boolean {
        val type = Character.getType(char)
        return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21
    }

    /**
     * Character.isWhitespace does not count U+00A0, so it is added here.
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

private val ButtonStatus.primaryButton: GroupButton
    @Composable get() = GroupButton(R.string.submitCustomerOtp, MaterialTheme.colorScheme.primary, Color.White)

private val ButtonStatus.secondaryButton: GroupButton
    @Composable get() = GroupButton(R.string.submitNotDeliveryTitle, Color.White, MaterialTheme.colorScheme.primary)
