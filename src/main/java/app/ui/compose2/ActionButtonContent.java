/*
 * Function2 that, when invoked with a Composer, calls ActionButtonContentKt.ActionButtonContent
 * with the count and three callbacks it captured, then returns Unit.
 */
package app.ui.compose2;

import app.calendar.ActionButtonContentKt;

import e2.Composer;
import e2.x_2;

import kk.Unit;

import zk.Function0;
import zk.Function2;

public final class ActionButtonContent implements Function2 {

    /**
     * Change bits from the call site, reused on every replay.
     */
    public final int changed;

    public final int count;
    public final Function0 onAction;
    public final Function0 onClick;
    public final Function0 onLongClick;

    public ActionButtonContent(int count, Function0 onAction, Function0 onClick, Function0 onLongClick, int changed) {
        this.count = count;
        this.onAction = onAction;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // changed gets its lowest bit set before x_2.updateChangedFlags; for example 4 becomes 5.
        // The int argument of invoke is cast but does not affect the flags.
        int changedFlags = x_2.updateChangedFlags(this.changed | 1);
        ActionButtonContentKt.ActionButtonContent(this.count, this.onAction, this.onClick,
                this.onLongClick, composer,
                changedFlags
        );
        return Unit.INSTANCE;
    }
}
