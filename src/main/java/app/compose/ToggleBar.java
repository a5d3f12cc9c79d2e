/*
 * Acts as a two-argument callback that forwards every stored value, plus the Composer, to
 * ConsignmentScreensKt.showParcelTypeSection and returns Unit. The state, the five Function0
 * slots, the two booleans and the handler are fixed at construction and passed through unchanged
 * on each call.
 */
package app.compose;

import app.consignee.PickupViewModel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleBar implements Function2 {
    public final PickupViewModel state;
    public final Function0 leadingContent;
    public final Function0 trailingContent;
    public final Function0 titleContent;
    public final Function0 subtitleContent;
    public final Function0 actionContent;
    public final boolean enabled;
    public final boolean selected;
    public final Function1 handler;

    /**
     * flags is not stored; only the nine other arguments reach invoke.
     */
    public ToggleBar(PickupViewModel pickupViewModel, Function0 leadingContent, Function0 trailingContent, Function0 titleContent, Function0 subtitleContent, Function0 actionContent, boolean enabled, boolean selected, Function1 handler, int flags) {
        this.state = pickupViewModel;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.titleContent = titleContent;
        this.subtitleContent = subtitleContent;
        this.actionContent = actionContent;
        this.enabled = enabled;
        this.selected = selected;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flags come from the fixed constant 100887985 on every call.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(100887985);
        // The order must match showParcelTypeSection's parameters; the five Function0 slots share
        // one type, as do the two booleans, so swapping any two still compiles but moves content
        // or state to the wrong place.
        ConsignmentScreensKt.showParcelTypeSection(this.state, this.leadingContent, this.trailingContent, this.titleContent, this.subtitleContent, this.actionContent, this.enabled, this.selected, this.handler, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
