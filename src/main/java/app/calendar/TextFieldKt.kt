/*
 * Builds two numeric-by-default text inputs on Jetpack Compose, and both funnel every edit through
 * a remembered filter that passes on only input within maxLength. outlinedTextField wraps a
 * BasicTextField, tracks focus in remembered state and hands drawing to DecoratedTextField.
 * basicTextFieldWithDecoration wraps a Material3 TextField whose default colors come from
 * defaultFieldColors. defaultFieldColors caches a full outlined color set on the current color
 * scheme, then overlays the app's theme colors. The suppressions let the code reach Material3
 * internals such as LocalColorScheme, fromToken, the token objects and the cached color field, and
 * allow the lambda casts.
 */
@file:JvmName("TextFieldKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.calendar

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.fromToken
import androidx.compose.material3.tokens.OutlinedTextFieldTokens
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.TextStyles
import app.coroutines.ThemeColors
import app.ui.compose2.DecoratedTextField

/** TextAlign from its number (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End). */
private fun textAlignOf(value: Int): TextAlign = when (value) {
    1 -> TextAlign.Left
    2 -> TextAlign.Right
    3 -> TextAlign.Center
    4 -> TextAlign.Justify
    5 -> TextAlign.Start
    // Any number outside 1 to 6, such as 0 or 7, falls through to TextAlign.Unspecified.
    6 -> TextAlign.End
    else -> TextAlign.Unspecified
}

/**
 * Lays out a BasicTextField whose text style always takes fontSize and the alignment from
 * textAlignOf(height), even when a textStyle is passed in. With the default height 3 the text is
 * centered. maxLength has no default, so every caller must supply it.
 */
@Composable
@JvmName("outlinedTextField")
fun outlinedTextField(modifier: Modifier,
                      value: String,
                      onValueChange: (String) -> Unit,
                      fontSize: TextUnit = 16.sp,
                      height: Int = 3,
                      textStyle: TextStyle = TextStyles.bodyStyle.copy(fontSize = fontSize, textAlign = textAlignOf(height))
    ,leadingIcon: (@Composable () -> Unit)?=null,
                      trailingIcon: (@Composable () -> Unit)?=null,
                      placeholder: String = "", background: Color = Color(0xFF969696),
                      minLines: Int =1,maxLength:Int
,acceptsText:Boolean=false ,    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
                      keyboardActions: KeyboardActions = KeyboardActions.Default
):Unit{
    // Only forwards input that stays within maxLength
    val innerValue=remember(onValueChange,maxLength,acceptsText) {  { s: String ->
        val currentLength=s.length
        // Input longer than maxLength is dropped whole, not trimmed, so the field keeps its last
        // value; with maxLength 4, pasting "12345" forwards nothing. While acceptsText is false only
        // digits are forwarded, so "1a2" becomes "12".
        if(currentLength<=maxLength){ if (!acceptsText)onValueChange(s.filter { it.isDigit() })else onValueChange(s)
        }
    } }
    // Kept across recompositions; the focus callback below updates it and DecoratedTextField
    // reads it.
    val isFocused = remember { mutableStateOf(false) }
    // padding(0.dp) leaves the layout unchanged. The focus callback is the only writer of
    // isFocused.
    val fieldModifier = modifier.padding(0.dp).onFocusChanged { focusState ->
        isFocused.value = focusState.isFocused
    }
    // The cursor uses the theme's primary color. Each icon and the inner text field are composable
    // lambdas, cast to the (Composer, Int) form that DecoratedTextField takes. The value it
    // returns is invoked with the current composer and 0.
    BasicTextField(value, innerValue, fieldModifier,
        textStyle = textStyle.copy(fontSize = fontSize, textAlign = textAlignOf(height)),
        keyboardOptions = keyboardOptions, keyboardActions = keyboardActions, minLines = minLines,
        visualTransformation = VisualTransformation.None,
        cursorBrush = SolidColor(MaterialTheme.colorScheme.primary)
    ) { innerTextField ->
        DecoratedTextField(modifier, leadingIcon as ((Composer, Int) -> Unit)?, height, trailingIcon as ((Composer, Int) -> Unit)?, value, isFocused, background, placeholder)(
            innerTextField as (Composer, Int) -> Unit, currentComposer, 0)
    }
}


/**
 * Wraps a Material3 TextField. readOnly, focusable, singleLine and shape pass straight through,
 * and focusable becomes the field's enabled flag. colors defaults to defaultFieldColors, so the
 * app's theme colors apply unless the caller passes others.
 */
@Composable
@JvmName("basicTextFieldWithDecoration")
 fun basicTextFieldWithDecoration(
    modifier: Modifier,
    readOnly: Boolean = false,
    value: String,
    onValueChange: (String) -> Unit,
    fontSize: TextUnit = 16.sp,
    height: Int = 3,
    textStyle: TextStyle = TextStyles.bodyStyle.copy(fontSize = fontSize, textAlign = textAlignOf(height)), leadingIcon: (@Composable () -> Unit)? = null,
     minLines: Int = 5,
     maxLines: Int = 1,
     maxLength:Int=20
,    acceptsText: Boolean = false,
                                colors: TextFieldColors = defaultFieldColors(),

    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
    ,trailingIcon: (@Composable () -> Unit)? =null,
    placeholder: (@Composable () -> Unit)?=null

, visualTransformation: VisualTransformation = VisualTransformation.None,
                                hasError: Boolean = false,
                                shape: Shape = RoundedCornerShape(10),  focusable: Boolean= true,
    singleLine: Boolean = false
) : Unit{
    // Only forwards input that stays within maxLength
    val innerValue = remember(onValueChange, maxLength, acceptsText) {
        { s: String ->
        val currentLength=s.length
        // Same rule, keyed on acceptsText here: digits only while acceptsText is false, and over-length
        // input is dropped whole.
        if(currentLength<=maxLength){ if (!acceptsText)onValueChange(s.filter { it.isDigit() })else onValueChange(s)
        }
    }
    }

    // The remembered transformation applies only when hasError and acceptsText are both true;
    // otherwise the caller's visualTransformation is used.
    val transformation: VisualTransformation = if (hasError && acceptsText) remember { PasswordVisualTransformation() } else visualTransformation
    // merge lets every property set in textStyle override bodyStyle. Unset properties keep the
    // bodyStyle values.
    val newTextStyle = TextStyles.bodyStyle.merge(textStyle)

    // When singleLine is true, maxLines is forced to 1 and the caller's maxLines is ignored.
    TextField(value, innerValue, modifier, enabled = focusable, readOnly = readOnly, textStyle = newTextStyle,
        placeholder = placeholder, leadingIcon = leadingIcon, trailingIcon = trailingIcon,
        visualTransformation = transformation, keyboardOptions = keyboardOptions, keyboardActions = keyboardActions,
        singleLine = singleLine, maxLines = if (singleLine) 1 else maxLines, shape = shape, colors = colors)
    }

// Field colors of the current color scheme (cached on the scheme) with the app's text, background and hint colors
@Composable
private fun defaultFieldColors(): TextFieldColors {
    // The cached colors belong to this scheme object, so a different scheme builds its own set.
    val colorScheme = LocalColorScheme.current
    var fieldColors = colorScheme.defaultOutlinedTextFieldColorsCached
    if (fieldColors != null) {
        val selectionColors = LocalTextSelectionColors.current
        // A cached set made under different selection colors is copied with the current ones and
        // cached again. This way a changed LocalTextSelectionColors takes effect without a full
        // rebuild.
        if (fieldColors.textSelectionColors != selectionColors) {
            fieldColors = fieldColors.copy(textSelectionColors = selectionColors)
            colorScheme.defaultOutlinedTextFieldColorsCached = fieldColors
        }
    }
    // Only the first call for a scheme reaches this branch. Later calls find the cached set.
    if (fieldColors == null) {
        // Arguments follow the TextFieldColors constructor order. Disabled text, icon, label,
        // supporting, prefix and suffix colors take alpha 0.38, and the disabled outline takes
        // 0.12. All four container colors are transparent. Selection colors come from
        // LocalTextSelectionColors, matching the check above.
        fieldColors = TextFieldColors(colorScheme.fromToken(OutlinedTextFieldTokens.FocusInputColor), colorScheme.fromToken(OutlinedTextFieldTokens.InputColor),
            colorScheme.fromToken(OutlinedTextFieldTokens.DisabledInputColor).copy(alpha = 0.38F), colorScheme.fromToken(OutlinedTextFieldTokens.ErrorInputColor), Color.Transparent,
            Color.Transparent, Color.Transparent, Color.Transparent, colorScheme.fromToken(OutlinedTextFieldTokens.CaretColor), colorScheme.fromToken(OutlinedTextFieldTokens.ErrorFocusCaretColor),
            LocalTextSelectionColors.current, colorScheme.fromToken(OutlinedTextFieldTokens.FocusOutlineColor), colorScheme.fromToken(OutlinedTextFieldTokens.OutlineColor),
            colorScheme.fromToken(OutlinedTextFieldTokens.DisabledOutlineColor).copy(alpha = 0.12F), colorScheme.fromToken(OutlinedTextFieldTokens.ErrorOutlineColor),
            colorScheme.fromToken(OutlinedTextFieldTokens.FocusLeadingIconColor), colorScheme.fromToken(OutlinedTextFieldTokens.LeadingIconColor),
            colorScheme.fromToken(OutlinedTextFieldTokens.DisabledLeadingIconColor).copy(alpha = 0.38F), colorScheme.fromToken(OutlinedTextFieldTokens.ErrorLeadingIconColor),
            colorScheme.fromToken(OutlinedTextFieldTokens.FocusTrailingIconColor), colorScheme.fromToken(OutlinedTextFieldTokens.TrailingIconColor),
            colorScheme.fromToken(OutlinedTextFieldTokens.DisabledTrailingIconColor).copy(alpha = 0.38F), colorScheme.fromToken(OutlinedTextFieldTokens.ErrorTrailingIconColor),
            colorScheme.fromToken(OutlinedTextFieldTokens.FocusLabelColor), colorScheme.fromToken(OutlinedTextFieldTokens.LabelColor),
            colorScheme.fromToken(OutlinedTextFieldTokens.DisabledLabelColor).copy(alpha = 0.38F), colorScheme.fromToken(OutlinedTextFieldTokens.ErrorLabelColor),
            colorScheme.fromToken(OutlinedTextFieldTokens.InputPlaceholderColor), colorScheme.fromToken(OutlinedTextFieldTokens.InputPlaceholderColor),
            colorScheme.fromToken(OutlinedTextFieldTokens.DisabledInputColor).copy(alpha = 0.38F),
            colorScheme.fromToken(OutlinedTextFieldTokens.InputPlaceholderColor), colorScheme.fromToken(OutlinedTextFieldTokens.FocusSupportingColor), colorScheme.fromToken(OutlinedTextFieldTokens.SupportingColor),
            colorScheme.fromToken(OutlinedTextFieldTokens.DisabledSupportingColor).copy(alpha = 0.38F), colorScheme.fromToken(OutlinedTextFieldTokens.ErrorSupportingColor),
            colorScheme.fromToken(OutlinedTextFieldTokens.InputPrefixColor), colorScheme.fromToken(OutlinedTextFieldTokens.InputPrefixColor),
            colorScheme.fromToken(OutlinedTextFieldTokens.InputPrefixColor).copy(alpha = 0.38F),
            colorScheme.fromToken(OutlinedTextFieldTokens.InputPrefixColor), colorScheme.fromToken(OutlinedTextFieldTokens.InputSuffixColor), colorScheme.fromToken(OutlinedTextFieldTokens.InputSuffixColor),
            colorScheme.fromToken(OutlinedTextFieldTokens.InputSuffixColor).copy(alpha = 0.38F), colorScheme.fromToken(OutlinedTextFieldTokens.InputSuffixColor))
        // Stored before the overlay below, so the cache holds only token colors and never the
        // app's theme colors.
        colorScheme.defaultOutlinedTextFieldColorsCached = fieldColors
    }
    // In TextFieldColors.copy, Color.Unspecified keeps the existing value for that slot, and a
    // null selection argument keeps the existing selection colors.
    val unchanged = Color.Unspecified
    val indicatorColor = Color.Transparent
    val textPrimary = ThemeColors.textPrimary
    val fieldBackground = ThemeColors.fieldBackground
    val hint = ThemeColors.hint
    // Positions follow the copy parameter order. Slot 2 (unfocused text) takes textPrimary. Slots
    // 5 to 7 (focused, unfocused and disabled containers) take fieldBackground. Slots 13 and 14
    // (unfocused and disabled indicators) become transparent, and slot 29 (unfocused placeholder)
    // takes hint. A fresh copy is returned on each call, and the cached set is left untouched.
    return fieldColors.copy(unchanged, textPrimary, unchanged, unchanged, fieldBackground, fieldBackground, fieldBackground,
        unchanged, unchanged, unchanged, null, unchanged, indicatorColor, indicatorColor, unchanged, unchanged, unchanged,
        unchanged, unchanged, unchanged, unchanged, unchanged, unchanged, unchanged, unchanged, unchanged, unchanged,
        unchanged, hint, unchanged, unchanged, unchanged, unchanged, unchanged, unchanged, unchanged, unchanged,
        unchanged, unchanged, unchanged, unchanged, unchanged, unchanged)
}
