/*
 * Wraps a BackButton call as a two-argument composable function, so it can be invoked later with a
 * composer.
 */
package app.ui.compose;

import app.ui.BackButtonKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Deferred call to BackButtonKt.BackButton with the values captured at construction. Only the composer comes from
 * each invoke call.
 */
public final class ContentLambda implements Function2 {

    public final long value;
    public final Function0 actionClickHandler;
    public final int changed;
    public final Modifier modifier;
    public final int index;

    /**
     * Passed to BackButton as-is on every call, kept apart from the changed word.
     */
    public final int defaults;

    public ContentLambda(final Modifier modifier, final int index, final long value, final Function0 actionClickHandler, final int changed, final int defaults) {
        this.modifier = modifier;
        this.index = index;
        this.value = value;
        this.actionClickHandler = actionClickHandler;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).getClass();
        // The flags argument is only cast and null-checked. changed gets bit 0 set before
        // updateChangedFlags, so 0 becomes 1 and 6 becomes 7, while defaults goes through
        // unchanged as the last argument.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        BackButtonKt.BackButton(this.modifier, this.index, this.value, this.actionClickHandler, (Composer) composer, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
