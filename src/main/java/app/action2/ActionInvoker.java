package app.action2;

import app.calendar.ConnectionErrorKt;

import e2.q_2;
import e2.x_2;

import q2.r_2;

public final class ActionInvoker implements zk.e_2 {

    public final zk.a_2 action;

    public final String text;

    public final int value;

    public final r_2 modifier;

    public final int changed;

    public final int defaults;

    public ActionInvoker(zk.a_2 action, String text, int value, r_2 modifier, int changed, int defaults) {
        this.action = action;
        this.text = text;
        this.value = value;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        q_2 composer = (q_2) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is forced on in the stored flags before they pass through x_2.B; the defaults are
        // passed unchanged.
        ConnectionErrorKt.ShowConnectionError(this.action, this.text, this.value, this.modifier, composer, x_2.B(this.changed | 1), this.defaults);
        return kk.a0_2.a;
    }
}
