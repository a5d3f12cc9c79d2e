/*
 * Function2 that replays IconContentKt.IconContent with its captured index, style and weight using
 * the Composer passed to invoke, then returns Unit.
 */
package app.ui.compose2;

import app.calendar.IconContentKt;

import e2.Composer;
import e2.x_2;

import kk.Unit;

import q2.r_2;

import zk.Function2;

public final class IconContent implements Function2 {

    public final int flags;
    public final int changed;

    public final int index;
    public final r_2 style;
    public final float weight;

    public IconContent(int index, r_2 style, float weight, int flags, int changed) {
        this.index = index;
        this.style = style;
        this.weight = weight;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // flags is the value ORed with 1 and run through x_2.updateChangedFlags, while changed
        // goes unmodified into the last argument.
        int changedFlags = x_2.updateChangedFlags(this.flags | 1);
        IconContentKt.IconContent(this.index, this.style, this.weight, composer,
                changedFlags, this.changed);
        return Unit.INSTANCE;
    }
}
