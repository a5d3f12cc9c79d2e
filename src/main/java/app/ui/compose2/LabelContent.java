/*
 * Function2 that replays LabelKt.Label with its captured index, style and text colour using the
 * Composer passed to invoke, then returns Unit.
 */
package app.ui.compose2;

import app.calendar.LabelKt;

import e2.Composer;
import e2.x_2;

import kk.Unit;

import q2.r_2;

import zk.Function2;

public final class LabelContent implements Function2 {

    public final int flags;

    public final int index;
    public final r_2 style;
    public final long textColor;
    /**
     * Not passed to Label as a value; it is used only to compute the change flags.
     */
    public final int maxLines;

    public LabelContent(int index, r_2 style, long textColor, int maxLines, int flags) {
        this.index = index;
        this.style = style;
        this.textColor = textColor;
        this.maxLines = maxLines;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // maxLines ORed with 1 is what x_2.updateChangedFlags receives, and flags goes unchanged
        // as the last argument.
        int changedFlags = x_2.updateChangedFlags(this.maxLines | 1);
        LabelKt.Label(this.index, this.style, this.textColor, composer,
                changedFlags, this.flags);
        return Unit.INSTANCE;
    }
}
