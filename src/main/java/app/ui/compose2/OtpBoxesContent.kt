/*
 * Shows a one-time-code field as a row of boxes drawn over a BasicTextField. The caller owns the
 * value: otp's length fixes how many boxes there are, each edit comes back cleaned through
 * onValueChange, and the boxes change only when the caller passes updated otp content. The field
 * holds the trimmed code, while the boxes are drawn from otp one character at a time.
 */
package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.TextStyles

/**
 * One box per character of [otp] (blanks show empty boxes). The box at the typing position is outlined in
 * [selectedContent], typed ones are filled with [filledContent], the rest outlined in [idleContent]; the
 * field's own selection is drawn in [hiddenSelectionColor]. Digits only, at most [otp]'s length of them: the
 * value handed back keeps that length, padded with spaces. Typing the last digit reports the code to [onDone]
 * (once; a keypress past it changes nothing), and so does the keyboard's Done.
 */
@Composable
fun OtpBoxesContent(
    otp: StringBuilder,
    idleContent: Color,
    errorContent: Color,
    selectedContent: Color,
    filledContent: Color,
    hiddenSelectionColor: Color,
    onValueChange: (String) -> Unit,
    onDone: (String) -> Unit,
) {
    // Trimming strips the space padding, so the field's text and cursor cover only the typed
    // digits. For example, otp "12  " of length 4 gives code "12".
    val code = otp.toString().trim()
    CompositionLocalProvider(LocalTextSelectionColors provides TextSelectionColors(hiddenSelectionColor, hiddenSelectionColor)) {
        // Each edit drops non-digits, keeps at most otp.length digits and pads with spaces back to
        // that length. With four boxes, pasting "1a23" sends "123 ". onDone fires only when every
        // box is filled and the digits differ from code. Typing "5" after "1234" gives "1234"
        // again, so onDone does not fire twice. The keyboard's Done sends code as it stands, even
        // if it is short.
        BasicTextField(
            value = code,
            onValueChange = { text ->
                val digits = text.filter { it.isDigit() }.take(otp.length)
                onValueChange(digits.padEnd(otp.length, ' '))
                if (digits.length == otp.length && digits != code) onDone(digits)
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onDone(code) }),
            singleLine = true,
            decorationBox = {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The loop runs over otp, not code, so there are always otp.length boxes,
                    // however few digits have been typed.
                    otp.forEachIndexed { index, char ->
                        val typed = char != ' ' && index < code.length
                        val borderColor = when {
                            // The box at index code.length, the next one to fill, gets the
                            // selected border. With four boxes and code "1234", no index matches,
                            // so no box is selected.
                            index == code.length -> selectedContent
                            typed -> filledContent
                            else -> idleContent
                        }
                        Box(
                            Modifier.size(48.dp)
                                .background(if (typed) filledContent else Color.Transparent, RoundedCornerShape(8.dp))
                                .border(1.dp, borderColor, RoundedCornerShape(8.dp)),
                            contentAlignment = Alignment.Center,
                        ) {
                            if (typed) {
                                androidx.compose.material3.Text(char.toString(), style = TextStyles.titleStyle.copy(fontSize = 20.sp))
                            }
                        }
                    }
                }
            },
        )
    }
}
