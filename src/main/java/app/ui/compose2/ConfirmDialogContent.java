/*
 * Function2 that replays a call to ActionButtonKt.ActionButton. It captures a modifier, callback,
 * title, two long values, a colour, an elevation, a BorderStroke and two booleans, and on invoke
 * passes them with the Composer and recomputed change flags, then returns Unit.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConfirmDialogContent implements Function2 {

    public final int changed;
    /**
     * Forwarded untouched as the last argument, unlike changed.
     */
    public final int defaultFlags;

    public final Modifier modifier;
    public final long offset;
    public final Function0 onClick;
    public final String title;
    public final long color;
    public final boolean enabled;
    public final float elevation;
    public final long duration;
    public final androidx.compose.foundation.BorderStroke shape;
    public final boolean checked;

    public ConfirmDialogContent(Modifier modifier, long offset, Function0 onClick, String title, long color, boolean enabled, float elevation, long duration, androidx.compose.foundation.BorderStroke shape, boolean checked, int changed, int defaultFlags) {
        this.modifier = modifier;
        this.offset = offset;
        this.onClick = onClick;
        this.title = title;
        this.color = color;
        this.enabled = enabled;
        this.elevation = elevation;
        this.duration = duration;
        this.shape = shape;
        this.checked = checked;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Setting the lowest bit first means that, for example, 2 becomes 3 before
        // RecomposeScopeImplKt.updateChangedFlags. The second invoke argument is cast to Number
        // and otherwise unused.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Arguments keep constructor order; swapping the long values offset, color and duration
        // would still compile but would pass wrong values.
        ActionButtonKt.ActionButton(this.modifier, this.offset, this.onClick, this.title, this.color,
                this.enabled, this.elevation, this.duration, this.shape, this.checked, composer,
                changedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
