/*
 * Deferred call to RunsheetScreenKt.SelectableIconButton, using the click action, enabled flag,
 * elevation, content and changed word captured at construction. Only the composer comes from each
 * invoke.
 */
package app.consignment.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MapOverlayLambda implements Function2 {

    public final Function0 onClick;
    public final boolean enabled;
    public final float elevation;
    public final ComposableLambda content;
    public final int changed;

    public MapOverlayLambda(final Function0 onClick, final boolean enabled, final float elevation, final ComposableLambda content, final int changed) {
        this.onClick = onClick;
        this.enabled = enabled;
        this.elevation = elevation;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).getClass();
        // The flags argument is only cast and null-checked. The flags actually passed are the
        // captured changed word with bit 0 set, run through updateChangedFlags; for example,
        // changed 4 becomes 5 before that call.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        RunsheetScreenKt.SelectableIconButton(this.onClick, this.enabled, this.elevation, (Function2) this.content, (Composer) composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
