/*
 * Restart lambda that lets Compose call ShowConnectionError again with the arguments captured at
 * construction, given a Composer and a changed-flags integer.
 */
package app.action2;

import app.calendar.ConnectionErrorKtKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

public final class ActionInvoker implements kotlin.jvm.functions.Function2 {

    public final kotlin.jvm.functions.Function0 action;

    public final String text;

    public final int value;

    public final Modifier modifier;

    public final int changed;

    public final int defaults;

    public ActionInvoker(kotlin.jvm.functions.Function0 action, String text, int value, Modifier modifier, int changed, int defaults) {
        this.action = action;
        this.text = text;
        this.value = value;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // ORs bit 1 into the captured flags and passes them through updateChangedFlags before the
        // call, while defaults is passed unchanged.
        ConnectionErrorKtKt.ShowConnectionError(this.action, this.text, this.value, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
