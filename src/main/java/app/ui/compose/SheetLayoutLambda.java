/*
 * Deferred call to ScreensKt.RequestListContent. It carries two MutableState values, a flag, the
 * picture actions, an h1_2 value, the item list, a click handler and the status info, all captured
 * at construction. Each invoke supplies only the composer. The MutableState objects are shared
 * references, so later changes to them are visible through this lambda.
 */
package app.ui.compose;

import app.calendar.ScreensKt;
import app.consignment.screen.PictureActions;
import app.consignment.screen.StatusUpdateInfo;

import e2.Composer;
import e2.MutableState;
import e2.h1_2;
import e2.x_2;
import kk.Unit;
import zk.Function0;
import zk.Function2;

import java.util.List;

public final class SheetLayoutLambda implements Function2 {

    public final MutableState autocompleteClipboard;
    public final boolean flag;
    public final PictureActions attachmentStrip;
    public final h1_2 styleState;
    public final List items;
    public final Function0 actionClickHandler;
    public final MutableState autocompleteExpanded;
    public final StatusUpdateInfo rtdProperties;
    public final int changed;

    public SheetLayoutLambda(final MutableState autocompleteClipboard, final boolean flag, final PictureActions attachmentStrip, final h1_2 styleState, final List items, final Function0 actionClickHandler, final MutableState autocompleteExpanded, final StatusUpdateInfo rtdProperties, final int changed) {
        this.autocompleteClipboard = autocompleteClipboard;
        this.flag = flag;
        this.attachmentStrip = attachmentStrip;
        this.styleState = styleState;
        this.items = items;
        this.actionClickHandler = actionClickHandler;
        this.autocompleteExpanded = autocompleteExpanded;
        this.rtdProperties = rtdProperties;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).getClass();
        // The flags argument is only cast and null-checked. The captured changed word, with bit 0
        // set, goes through x_2.B, so changed 4 is handed over as 5 before that call.
        int updatedFlags = x_2.B(this.changed | 1);
        // Arguments keep constructor order, with the composer and flags appended last; Unit.a is
        // returned as the result.
        ScreensKt.RequestListContent(this.autocompleteClipboard, this.flag, this.attachmentStrip, this.styleState, this.items, this.actionClickHandler, this.autocompleteExpanded, this.rtdProperties, (Composer) composer, updatedFlags);
        return Unit.a;
    }
}
