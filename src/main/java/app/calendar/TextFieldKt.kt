package app.calendar

import app.text.style.r0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.theme.TextStyles
import app.coroutines.ThemeColors
import app.ui.compose2.OutlinedFieldContent
import app.coroutines.r7_2
import f4.i0_2
import r1.o0
import r1.p0_2
import x2.l0_2

@Composable
fun outlinedTextField(modifier: q2.r_2,
                      value: String,
                      onValueChange: (String) -> Unit,
                      color: Long = 16.sp2px(),
                      height: Int = 3,
                      textStyle: r0_2=r0_2.a(TextStyles.bodyStyle, 0L, color, null, null, 0L, height, 0L, null, null, 16678909)
    ,leadingIcon: (@Composable () -> Unit)?=null,
                      trailingIcon: (@Composable () -> Unit)?=null,
                      placeholder: String = "", background: Long=x2.h0_2.d(0xFF969696),
                      minLines: Int =1,maxLength:Int
,enabled:Boolean=false ,    shape: p0_2=p0_2(1, 0, 123),
                      colors: o0=o0.d
):Unit{
    // Only forwards input that stays within maxLength
    val innerValue=remember(onValueChange,maxLength,enabled) {  { s: String ->
        val currentLength=s.length
        // Input longer than maxLength is dropped whole, not trimmed, so the field keeps its last
        // value; with maxLength 4, pasting "12345" forwards nothing. While enabled is false only
        // digits are forwarded, so "1a2" becomes "12".
        if(currentLength<=maxLength){ if (!enabled)onValueChange(s.filter { it.isDigit() })else onValueChange(s)
        }
    } }
    // Kept across recompositions; the focus callback below updates it and OutlinedFieldContent
    // reads it.
    val isFocused = remember { e2.x_2.t(false) }
    val fieldModifier = androidx.compose.ui.focus.a_2.b(androidx.compose.foundation.layout.a_2.k(modifier, 0)) { focusState ->
        isFocused.value = focusState.isFocused
    }
    r1.k_2.a(value, innerValue, fieldModifier, false, false,
        r0_2.a(textStyle, 0L, color, null, null, 0L, height, 0L, null, null, 16744445),
        shape, colors, minLines, 0, f4.h0_2.a, null, null,
        x2.n0_2(b2.h0_2.a.current.a)
    ) { innerTextField ->
        OutlinedFieldContent(modifier, trailingIcon, height, leadingIcon, value, isFocused, background, placeholder,
            innerTextField)
    }
}


@Composable
 fun basicTextFieldWithDecoration(
    modifier: q2.r_2,
    enabled: Boolean = false,
    value: String,
    onValueChange: (String) -> Unit,
    color: Long = 16.sp2px(),
    height: Int = 3,
    textStyle: r0_2 = r0_2.a(TextStyles.bodyStyle, 0L, color, null, null, 0L, height, 0L, null, null, 16678909), leadingIcon: (@Composable () -> Unit)? = null,
     minLines: Int = 5,
     maxLines: Int = 1,
     maxLength:Int=20
,    readOnly: Boolean = false,
                                keyboardOptions: r7_2 = defaultFieldColors(),

    shape: p0_2=p0_2(1, 0, 123),
    colors: o0=o0.d
    ,trailingIcon: (@Composable () -> Unit)? =null,
    placeholder: (@Composable () -> Unit)?=null

, visualTransformation: i0_2=f4.h0_2.a,
                                hasError: Boolean = false,
                                interactionSource: l0_2=q1.e_2.b(10),  focusable: Boolean= true
) : Unit{
    // Only forwards input that stays within maxLength
    val innerValue = remember(onValueChange, maxLength, readOnly) {
        { s: String ->
        val currentLength=s.length
        // Same rule, keyed on readOnly here: digits only while readOnly is false, and over-length
        // input is dropped whole.
        if(currentLength<=maxLength){ if (!readOnly)onValueChange(s.filter { it.isDigit() })else onValueChange(s)
        }
    }
    }

    // The remembered transformation applies only when hasError and readOnly are both true;
    // otherwise the caller's visualTransformation is used.
    val transformation: i0_2 = if (hasError && readOnly) remember { f4.g0_2(1) } else visualTransformation
    val newTextStyle = TextStyles.bodyStyle.d(textStyle)

    b2.c5_2.a(value, innerValue, modifier, focusable, enabled, newTextStyle, leadingIcon, placeholder,
        trailingIcon, transformation, shape, colors, maxLines, 0, interactionSource, keyboardOptions)
    }

// Field colors of the current color scheme (cached on the scheme) with the app's text, background and hint colors
@Composable
private fun defaultFieldColors(): r7_2 {
    val colorScheme = b2.h0_2.a.current
    var fieldColors = colorScheme.e0
    // A cached instance is rebuilt when its selection colors differ from the current ones, then
    // written back so later calls reuse it.
    if (fieldColors != null) {
        val selectionColors = v1.u0_2.a.current
        if (fieldColors.k != selectionColors) {
            fieldColors = r7_2.b(fieldColors, selectionColors)
            colorScheme.e0 = fieldColors
        }
    }
    // Built once per color scheme and stored on it, so later calls skip this construction.
    if (fieldColors == null) {
        fieldColors = r7_2(b2.h0_2.c(colorScheme, d2.y_2.o), b2.h0_2.c(colorScheme, d2.y_2.u),
            x2.r_2.b(0.38F, b2.h0_2.c(colorScheme, d2.y_2.b)), b2.h0_2.c(colorScheme, d2.y_2.i), x2.r_2.h,
            x2.r_2.h, x2.r_2.h, x2.r_2.h, b2.h0_2.c(colorScheme, d2.y_2.a), b2.h0_2.c(colorScheme, d2.y_2.h),
            v1.u0_2.a.current, b2.h0_2.c(colorScheme, d2.y_2.r), b2.h0_2.c(colorScheme, d2.y_2.A),
            x2.r_2.b(0.12F, b2.h0_2.c(colorScheme, d2.y_2.e)), b2.h0_2.c(colorScheme, d2.y_2.l),
            b2.h0_2.c(colorScheme, d2.y_2.q), b2.h0_2.c(colorScheme, d2.y_2.z),
            x2.r_2.b(0.38F, b2.h0_2.c(colorScheme, d2.y_2.d)), b2.h0_2.c(colorScheme, d2.y_2.k),
            b2.h0_2.c(colorScheme, d2.y_2.t), b2.h0_2.c(colorScheme, d2.y_2.C),
            x2.r_2.b(0.38F, b2.h0_2.c(colorScheme, d2.y_2.g)), b2.h0_2.c(colorScheme, d2.y_2.n),
            b2.h0_2.c(colorScheme, d2.y_2.p), b2.h0_2.c(colorScheme, d2.y_2.y),
            x2.r_2.b(0.38F, b2.h0_2.c(colorScheme, d2.y_2.c)), b2.h0_2.c(colorScheme, d2.y_2.j),
            b2.h0_2.c(colorScheme, d2.y_2.v), b2.h0_2.c(colorScheme, d2.y_2.v),
            x2.r_2.b(0.38F, b2.h0_2.c(colorScheme, d2.y_2.b)),
            b2.h0_2.c(colorScheme, d2.y_2.v), b2.h0_2.c(colorScheme, d2.y_2.s), b2.h0_2.c(colorScheme, d2.y_2.B),
            x2.r_2.b(0.38F, b2.h0_2.c(colorScheme, d2.y_2.f)), b2.h0_2.c(colorScheme, d2.y_2.m),
            b2.h0_2.c(colorScheme, d2.y_2.w), b2.h0_2.c(colorScheme, d2.y_2.w),
            x2.r_2.b(0.38F, b2.h0_2.c(colorScheme, d2.y_2.w)),
            b2.h0_2.c(colorScheme, d2.y_2.w), b2.h0_2.c(colorScheme, d2.y_2.x), b2.h0_2.c(colorScheme, d2.y_2.x),
            x2.r_2.b(0.38F, b2.h0_2.c(colorScheme, d2.y_2.x)), b2.h0_2.c(colorScheme, d2.y_2.x))
        colorScheme.e0 = fieldColors
    }
    val unchanged = x2.r_2.i
    val indicatorColor = x2.r_2.h
    val textPrimary = ThemeColors.textPrimary
    val fieldBackground = ThemeColors.fieldBackground
    val hint = ThemeColors.hint
    // Only textPrimary, fieldBackground, hint and indicatorColor differ from the cached colors
    // here; every other slot receives unchanged.
    return fieldColors.a(unchanged, textPrimary, unchanged, unchanged, fieldBackground, fieldBackground, fieldBackground,
        unchanged, unchanged, unchanged, null, unchanged, indicatorColor, indicatorColor, unchanged, unchanged, unchanged,
        unchanged, unchanged, unchanged, unchanged, unchanged, unchanged, unchanged, unchanged, unchanged, unchanged,
        unchanged, hint, unchanged, unchanged, unchanged, unchanged, unchanged, unchanged, unchanged, unchanged,
        unchanged, unchanged, unchanged, unchanged, unchanged, unchanged)
}
