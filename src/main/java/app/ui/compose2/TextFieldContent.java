/*
 * Function2 that captures the full argument list of TextFieldKt.basicTextFieldWithDecoration and
 * replays the call with the Composer given to invoke, returning Unit. The list includes read-only
 * and error flags, icon and placeholder slots, a visual transformation, keyboard types, a Shape
 * and a focusable flag. Four flag ints ride along: changed, defaultFlags and defaultFlags2 each
 * pass through RecomposeScopeImplKt.updateChangedFlags, with changed getting its lowest bit set
 * first. flags is forwarded as is. The second invoke argument is cast to Number and otherwise
 * unused.
 */
package app.ui.compose2;

import androidx.compose.ui.text.TextStyle;

import app.calendar.TextFieldKt;

import androidx.compose.material3.TextFieldColors;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;

import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldContent implements Function2 {

    /**
     * The only flag word ORed with 1; for example, 6 becomes 7 before the update.
     */
    public final int changed;
    public final int defaultFlags;
    public final int defaultFlags2;
    /**
     * Passed last, with no update.
     */
    public final int flags;

    public final Modifier modifier;
    public final boolean readOnly;
    public final String label;
    public final Function1 onValueChange;
    public final long color;
    public final int maxLines;
    public final TextStyle textStyle;
    public final Function2 leadingIcon;
    public final int minLines;
    public final int maxLength;
    public final int imeAction;
    public final boolean acceptsText;
    public final TextFieldColors keyboardOptions;
    public final KeyboardOptions shape;
    public final KeyboardActions colors;
    public final Function2 trailingIcon;
    public final Function2 placeholder;
    public final VisualTransformation visualTransformation;
    public final boolean hasError;
    public final Shape interactionSource;
    public final boolean focusable;

    /**
     * Parameters are stored one-to-one with no checks; the four flag ints come last.
     */
    public TextFieldContent(Modifier modifier, boolean readOnly, String label, Function1 onValueChange, long color, int maxLines, TextStyle textStyle, Function2 leadingIcon, int minLines, int maxLength, int imeAction, boolean acceptsText, TextFieldColors keyboardOptions, KeyboardOptions shape, KeyboardActions colors, Function2 trailingIcon, Function2 placeholder, VisualTransformation visualTransformation, boolean hasError, Shape interactionSource, boolean focusable,  int changed, int defaultFlags, int defaultFlags2, int flags) {
        this.modifier = modifier;
        this.readOnly = readOnly;
        this.label = label;
        this.onValueChange = onValueChange;
        this.color = color;
        this.maxLines = maxLines;
        this.textStyle = textStyle;
        this.leadingIcon = leadingIcon;
        this.minLines = minLines;
        this.maxLength = maxLength;
        this.imeAction = imeAction;
        this.acceptsText = acceptsText;
        this.keyboardOptions = keyboardOptions;
        this.shape = shape;
        this.colors = colors;
        this.trailingIcon = trailingIcon;
        this.placeholder = placeholder;
        this.visualTransformation = visualTransformation;
        this.hasError = hasError;
        this.interactionSource = interactionSource;
        this.focusable = focusable;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
        this.defaultFlags2 = defaultFlags2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The three updates are independent; each result goes to its own trailing argument in the
        // same order.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int defaultChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        int defaultChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags2);

        // The literal false after focusable fills a parameter that no field supplies, so it is the
        // same on every replay. The other values must stay in constructor order, because several
        // neighbouring parameters share a type, such as the ints minLines, maxLength and
        // imeAction.
        TextFieldKt.basicTextFieldWithDecoration(this.modifier, this.readOnly, this.label, this.onValueChange, this.color, this.maxLines, this.textStyle, this.leadingIcon, this.minLines, this.maxLength, this.imeAction, this.acceptsText, this.keyboardOptions, this.shape, this.colors, this.trailingIcon, this.placeholder, this.visualTransformation, this.hasError, this.interactionSource, this.focusable, false, composer,
                changedFlags,
                defaultChangedFlags,
                defaultChangedFlags2,
                this.flags);
        return Unit.INSTANCE;
    }
}
