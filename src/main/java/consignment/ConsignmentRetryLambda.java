/*
 * Replays ConsignmentDetailsKt.InfoRow with a stored label resource, value text, modifier,
 * optional icon resource and icon click callback whenever Compose calls it with a Composer and an
 * Integer it ignores.
 */
package consignment;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ConsignmentRetryLambda implements Function2 {
    public final int labelRes;
    public final String value;
    public final Modifier modifier;
    /**
     * Boxed so it can be null; it is passed to InfoRow as is, and InfoRow decides what a null
     * means.
     */
    public final Integer iconRes;
    public final Function0 onIconClick;
    public final int changed;
    public final int defaults;

    public ConsignmentRetryLambda(int labelRes, String value, Modifier modifier, Integer iconRes, Function0 onIconClick, int changed, int defaults) {
        this.labelRes = labelRes;
        this.value = value;
        this.modifier = modifier;
        this.iconRes = iconRes;
        this.onIconClick = onIconClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The mask is rebuilt from the stored changed value with bit 1 forced on; defaults goes
        // through untouched.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ConsignmentDetailsKt.InfoRow(this.labelRes, this.value, this.modifier, this.iconRes, this.onIconClick, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
