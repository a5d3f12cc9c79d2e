/*
 * Deferred call to ScreensKt.SubmitResultContent. It carries the status info, picture actions, two
 * flags, two click handlers and an int captured at construction; each invoke supplies only the
 * composer.
 */
package app.ui.compose;

import app.calendar.ScreensKt;
import app.consignment.screen.PictureActions;
import app.consignment.screen.StatusUpdateInfo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListContentLambda implements Function2 {

    public final StatusUpdateInfo sheetState;
    public final PictureActions contentState;
    public final boolean flag1;
    public final boolean flag2;
    public final Function0 actionClickHandler1;
    public final Function0 actionClickHandler2;
    public final int value;
    public final int changed;

    public ListContentLambda(final StatusUpdateInfo sheetState, final PictureActions contentState, final boolean flag1, final boolean flag2, final Function0 actionClickHandler1, final Function0 actionClickHandler2, final int value, final int changed) {
        this.sheetState = sheetState;
        this.contentState = contentState;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.actionClickHandler1 = actionClickHandler1;
        this.actionClickHandler2 = actionClickHandler2;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).getClass();
        // The flags argument is only cast and null-checked. The changed word sent on is the
        // captured one with bit 0 set, run through updateChangedFlags, so changed 2 becomes 3
        // before that call.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The captured values go out in constructor order, with the composer and flags appended
        // last.
        ScreensKt.SubmitResultContent(this.sheetState, this.contentState, this.flag1, this.flag2, this.actionClickHandler1, this.actionClickHandler2, this.value, (Composer) composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
