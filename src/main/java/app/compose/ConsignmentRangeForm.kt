package app.compose

import app.text.style.r0_2
import android.content.res.Resources
import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.theme.TextStyles
import app.coroutines.g0_2
import app.coroutines.h0_2
import app.coroutines.j1_2
import app.coroutines.x3_2
import app.ui.pa_2
import veldetra.driver.sapost.R
import app.calendar.f7_2
import app.calendar.y_2
import e2.n1_2
import e2.r2_2
import e2.s2_2
import e2.v0_2
import e2.x_2
import e2.z0_2
import k1.t_2
import k1.u0_2
import k1.w0_2
import p3.a0_2
import unnamed.ComposeOutlines

/**
 * This is the content of the range dialog: a title, start and end number fields, one error line,
 * and dismiss and confirm buttons.
 */
class ConsignmentRangeForm(
    @JvmField val showLengthError: Boolean,
    @JvmField val maxLength: Int,
    @JvmField val showFormatError: Boolean,
    @JvmField val showOrderError: Boolean,
    @JvmField val showRangeTooLargeError: Boolean,
    @JvmField val onFieldDone: zk.c_2,
    @JvmField val startValue: z0_2,
    @JvmField val endValue: z0_2,
    @JvmField val onDismiss: zk.a_2,
    @JvmField val onConfirm: zk.e_2,
    @JvmField val confirmEnabled: Boolean,
) : zk.e_2 {

    override fun invoke(first: Any?, second: Any?): Any? {
        val composer = first as e2.q_2
        val changed = second as Int
        if (composer.N(changed and 1, (changed and 3) != 2)) {
            val horizontalPadding = 16f
            val base = q2.o_2.b
            // The 16 horizontal margin sits outside the rounded background, and the 24 padding
            // sits inside it.
            val padded: q2.r_2 = androidx.compose.foundation.layout.a_2.m(base, horizontalPadding, 0f, 2)
            val localColorScheme: s2_2 = h0_2.a
            val background: q2.r_2 = androidx.compose.foundation.a_2.b(
                padded,
                (composer.j(localColorScheme) as g0_2).p,
                q1.e_2.b(12f)
            )
            val innerPadding = 24f
            val cardModifier: q2.r_2 = androidx.compose.foundation.layout.a_2.k(background, innerPadding)
            val verticalArrangement: k1.b_2 = k1.i_2.c
            val horizontalAlignment: q2.h_2 = q2.c_2.m
            val columnPolicy: t_2 = k1.s_2.a(verticalArrangement, horizontalAlignment, composer, 0)
            val keyHash = x_2.p(composer)
            val locals: n1_2 = composer.l()
            val materialized: q2.r_2 = q2.a_2.c(composer, cardModifier)
            val constructor: a0_2 = p3.i_2.b
            composer.Z()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.j0()
            }
            val setMeasurePolicy: p3.h_2 = p3.i_2.e
            x_2.y(composer, columnPolicy, setMeasurePolicy)
            val setLocals: p3.h_2 = p3.i_2.d
            x_2.y(composer, locals, setLocals)
            val setKeyHash: p3.h_2 = p3.i_2.f
            if (composer.S || composer.K() != keyHash) {
                ComposeOutlines.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier: p3.h_2 = p3.i_2.c
            x_2.y(composer, materialized, setModifier)
            val title = pa_2.b(R.string.add_consignment_range_title, composer)
            // The title style overrides only the font size, to 18sp.
            val titleStyle: r0_2 = r0_2.a(TextStyles.title, 0L, f7_2.b(18), null, null, 0L, 0, 0L, null, null, 16777213)
            y_2.a(
                androidx.compose.foundation.layout.a_2.o(base, 0f, 0f, 0f, horizontalPadding, 7),
                title, titleStyle, 0, 0, 0, composer, 6, 56
            )
            val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.a

            // range start
            val startPolicy: t_2 = k1.s_2.a(verticalArrangement, horizontalAlignment, composer, 0)
            val startKeyHash = x_2.p(composer)
            val startLocals: n1_2 = composer.l()
            val startModifier: q2.r_2 = q2.a_2.c(composer, fillModifier)
            composer.Z()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.j0()
            }
            x_2.y(composer, startPolicy, setMeasurePolicy)
            x_2.y(composer, startLocals, setLocals)
            if (composer.S || composer.K() != startKeyHash) {
                ComposeOutlines.applyKeyHash(startKeyHash, composer, startKeyHash, setKeyHash)
            }
            x_2.y(composer, startModifier, setModifier)
            val startLabel = pa_2.b(R.string.range_start, composer)
            val labelPadding = 4f
            y_2.a(
                androidx.compose.foundation.layout.a_2.o(base, 0f, 0f, 0f, labelPadding, 7),
                startLabel, null, 0, 0, 0, composer, 6, 60
            )
            val start: r2_2 = startValue
            val startText = start.value as String
            val limit = maxLength
            // The change handler is remembered with maxLength as its only key, so a new startValue
            // state alone does not rebuild it.
            val startLimitChanged = composer.d(limit)
            var startChange = composer.K()
            val empty: v0_2 = e2.l_2.a
            if (startLimitChanged || startChange === empty) {
                // The last argument selects the field: 0 is the start field and 1 is the end
                // field.
                startChange = RangeInputHandler(limit, start, 0)
                composer.g0(startChange)
            }
            val startOnChange = startChange as zk.c_2
            val startHint = pa_2.b(R.string.parcelNumber, composer)
            val fieldDone = onFieldDone
            val startDoneChanged = composer.f(fieldDone)
            var startDone = composer.K()
            if (startDoneChanged || startDone === empty) {
                // Both fields share onFieldDone and are told apart by the 3 and 4 passed to j1_2.
                startDone = j1_2(fieldDone, 3)
                composer.g0(startDone)
            }
            RangeDialogParts.RangeNumberField(startText, startOnChange, startHint, limit, startDone as zk.a_2, composer, 0)
            // This closes the start column opened above.
            composer.p(true)

            // A 16 spacer separates the two fields.
            k1.c_2.a(composer, androidx.compose.foundation.layout.c_2.d(base, horizontalPadding))

            // range end
            val endPolicy: t_2 = k1.s_2.a(verticalArrangement, horizontalAlignment, composer, 0)
            val endKeyHash = x_2.p(composer)
            val endLocals: n1_2 = composer.l()
            val endModifier: q2.r_2 = q2.a_2.c(composer, fillModifier)
            composer.Z()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.j0()
            }
            x_2.y(composer, endPolicy, setMeasurePolicy)
            x_2.y(composer, endLocals, setLocals)
            if (composer.S || composer.K() != endKeyHash) {
                ComposeOutlines.applyKeyHash(endKeyHash, composer, endKeyHash, setKeyHash)
            }
            x_2.y(composer, endModifier, setModifier)
            val endLabel = pa_2.b(R.string.range_end, composer)
            y_2.a(
                androidx.compose.foundation.layout.a_2.o(base, 0f, 0f, 0f, labelPadding, 7),
                endLabel, null, 0, 0, 0, composer, 6, 60
            )
            val end: r2_2 = endValue
            val endText = end.value as String
            val endLimitChanged = composer.d(limit)
            var endChange = composer.K()
            if (endLimitChanged || endChange === empty) {
                endChange = RangeInputHandler(limit, end, 1)
                composer.g0(endChange)
            }
            val endOnChange = endChange as zk.c_2
            val endHint = pa_2.b(R.string.parcelNumber, composer)
            val endDoneChanged = composer.f(fieldDone)
            var endDone = composer.K()
            if (endDoneChanged || endDone === empty) {
                endDone = j1_2(fieldDone, 4)
                composer.g0(endDone)
            }
            RangeDialogParts.RangeNumberField(endText, endOnChange, endHint, limit, endDone as zk.a_2, composer, 0)
            // This closes the end column.
            composer.p(true)

            // at most one error message is shown
            if (showLengthError) {
                // Each branch opens a group with its own key, so switching between messages
                // replaces the slot contents rather than reusing them.
                composer.V(-47402731)
                // The length message is formatted with maxLength, so it follows the configured
                // limit.
                val message = (composer.j(AndroidCompositionLocals_androidKt.c) as Resources)
                    .getString(R.string.consignment_length_error, limit)
                val errorModifier: q2.r_2 = androidx.compose.foundation.layout.a_2.o(base, 0f, 8f, 0f, 0f, 13)
                val errorStyle: r0_2 = TextStyles.body
                val errorSize = f7_2.b(12)
                y_2.a(
                    errorModifier, message,
                    r0_2.a(errorStyle, (composer.j(localColorScheme) as g0_2).w, errorSize, null, null, 0L, 0, 0L, null, null, 16777212),
                    0, 0, 0, composer, 6, 56
                )
                composer.p(false)
            } else if (showFormatError) {
                composer.V(-47044216)
                val message = pa_2.b(R.string.consignment_format_error, composer)
                val errorModifier: q2.r_2 = androidx.compose.foundation.layout.a_2.o(base, 0f, 8f, 0f, 0f, 13)
                val errorStyle: r0_2 = TextStyles.body
                val errorSize = f7_2.b(12)
                y_2.a(
                    errorModifier, message,
                    r0_2.a(errorStyle, (composer.j(localColorScheme) as g0_2).w, errorSize, null, null, 0L, 0, 0L, null, null, 16777212),
                    0, 0, 0, composer, 6, 56
                )
                composer.p(false)
            } else if (showOrderError) {
                composer.V(-46700209)
                val message = pa_2.b(R.string.range_order_error, composer)
                val errorModifier: q2.r_2 = androidx.compose.foundation.layout.a_2.o(base, 0f, 8f, 0f, 0f, 13)
                val errorStyle: r0_2 = TextStyles.body
                val errorSize = f7_2.b(12)
                y_2.a(
                    errorModifier, message,
                    r0_2.a(errorStyle, (composer.j(localColorScheme) as g0_2).w, errorSize, null, null, 0L, 0, 0L, null, null, 16777212),
                    0, 0, 0, composer, 6, 56
                )
                composer.p(false)
            } else {
                if (showRangeTooLargeError) {
                    composer.V(-46359333)
                    val message = (composer.j(AndroidCompositionLocals_androidKt.c) as Resources)
                        .getString(R.string.range_too_large_error, 100)
                    val errorModifier: q2.r_2 = androidx.compose.foundation.layout.a_2.o(base, 0f, 8f, 0f, 0f, 13)
                    val errorStyle: r0_2 = TextStyles.body
                    val errorSize = f7_2.b(12)
                    y_2.a(
                        errorModifier, message,
                        r0_2.a(errorStyle, (composer.j(localColorScheme) as g0_2).w, errorSize, null, null, 0L, 0, 0L, null, null, 16777212),
                        0, 0, 0, composer, 6, 56
                    )
                } else {
                    // An empty group is still opened when no error is shown, so the close at the
                    // end of this branch always has a matching start.
                    composer.V(-53711386)
                }
                composer.p(false)
            }

            // A 24 spacer separates the error line from the buttons.
            k1.c_2.a(composer, androidx.compose.foundation.layout.c_2.d(base, innerPadding))

            // buttons row
            val rowPolicy: w0_2 = u0_2.a(k1.i_2.b, q2.c_2.j, composer, 6)
            val rowKeyHash = x_2.p(composer)
            val rowLocals: n1_2 = composer.l()
            val rowModifier: q2.r_2 = q2.a_2.c(composer, fillModifier)
            composer.Z()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.j0()
            }
            x_2.y(composer, rowPolicy, setMeasurePolicy)
            x_2.y(composer, rowLocals, setLocals)
            if (composer.S || composer.K() != rowKeyHash) {
                ComposeOutlines.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            x_2.y(composer, rowModifier, setModifier)
            val dismissContent: m2.c_2 = RangeDialogParts.dismissButtonContent
            b2.g_2.l(onDismiss, null, false, null, null, null, dismissContent, composer, 805306368, 510)
            k1.c_2.a(composer, androidx.compose.foundation.layout.c_2.n(base, 8f))
            val confirm = onConfirm
            val confirmChanged = composer.f(confirm)
            var confirmClick = composer.K()
            // The confirm click is remembered with onConfirm as its only key and captures both the
            // start and end states.
            if (confirmChanged || confirmClick === empty) {
                confirmClick = x3_2(confirm, start, end, 16)
                composer.g0(confirmClick)
            }
            val onConfirmClick = confirmClick as zk.a_2
            val confirmContent: m2.c_2 = RangeDialogParts.confirmButtonContent
            // Confirm is enabled only when confirmEnabled is true.
            b2.g_2.a(onConfirmClick, null, confirmEnabled, null, null, null, null, null, confirmContent, composer, 805306368, 506)
            // The first close ends the button row and the second ends the outer card column.
            composer.p(true)
            composer.p(true)
        } else {
            composer.Q()
        }
        return kk.a0_2.a
    }
}
