/*
 * Function2 that stores every argument of a TextFieldKt.outlinedTextField call and, on invoke,
 * repeats that call with the supplied Composer, returning Unit. The arguments are a modifier,
 * label, value-change callback, two long values, line limits, a text style, two icon slots, a
 * placeholder, keyboard options and keyboard actions. Three flag ints travel alongside: changed
 * and defaultFlags each go through RecomposeScopeImplKt.updateChangedFlags, changed with its
 * lowest bit set first, and flags is forwarded as is. The second invoke argument is cast to Number
 * and otherwise unused.
 */
package app.ui.compose2;

import androidx.compose.ui.text.TextStyle;

import app.calendar.TextFieldKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OutlinedFieldContent implements Function2 {

    /**
     * Change bits from the original call site; they are ORed with 1 before each replay.
     */
    public final int changed;
    public final int defaultFlags;
    /**
     * Passed last without any update.
     */
    public final int flags;

    public final Modifier modifier;
    public final String label;
    public final Function1 onValueChange;
    public final long color;
    public final int maxLines;
    public final TextStyle textStyle;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final String placeholder;
    public final long background;
    public final int minLines;
    public final int maxLength;
    public final boolean acceptsText;
    public final KeyboardOptions shape;
    public final KeyboardActions colors;

    /**
     * Parameters are stored one-to-one with no checks, so a null reference reaches
     * outlinedTextField unchanged.
     */
    public OutlinedFieldContent(Modifier modifier, String label, Function1 onValueChange, long color, int maxLines, TextStyle textStyle, Function2 leadingIcon, Function2 trailingIcon, String placeholder, long background, int minLines, int maxLength, boolean acceptsText, KeyboardOptions shape, KeyboardActions colors, int changed, int defaultFlags, int flags) {
        this.modifier = modifier;
        this.label = label;
        this.onValueChange = onValueChange;
        this.color = color;
        this.maxLines = maxLines;
        this.textStyle = textStyle;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.placeholder = placeholder;
        this.background = background;
        this.minLines = minLines;
        this.maxLength = maxLength;
        this.acceptsText = acceptsText;
        this.shape = shape;
        this.colors = colors;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Unlike changed, defaultFlags gets no bit added before the update.
        int defaultChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);

        // Arguments keep constructor order; reordering them would hand values to the wrong
        // parameters of the same type, such as the two long values or the int line limits, without
        // a compile error.
        TextFieldKt.outlinedTextField(this.modifier, this.label, this.onValueChange, this.color, this.maxLines, this.textStyle, this.leadingIcon, this.trailingIcon, this.placeholder, this.background, this.minLines,this.maxLength, this.acceptsText, this.shape, this.colors,composer,
                changedFlags,
                defaultChangedFlags,
                this.flags);
        return Unit.INSTANCE;
    }
}
