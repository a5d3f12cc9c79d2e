/*
 * Replays one drawDayCell call for a single calendar day cell. The constructor captures the box
 * size, grid row and column, four MutableState holders, padding and flag bits, and invoke supplies
 * only the Composer it receives. Each replay passes the same state holder objects, not copies of
 * their values taken at construction.
 */
package app.calendar2;

import app.calendar.CalendarUiKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;

/**
 * Calls CalendarUiKt.drawDayCell again with the arguments captured here and the composer passed in
 * at call time.
 */
public final class CalendarUpdateLambda implements kotlin.jvm.functions.Function2 {
    public final DayCellBoxSize boxSize;
    public final int rowIndex;
    public final int columnIndex;
    public final MutableState selectedDay;
    public final MutableState selectedStart;
    public final MutableState selectedEnd;
    public final MutableState highlightState;
    public final int cellPadding;
    public final int flags;

    public CalendarUpdateLambda(DayCellBoxSize boxSize, int rowIndex, int columnIndex, MutableState selectedDay, MutableState selectedStart, MutableState selectedEnd, MutableState highlightState, int cellPadding, int flags) {
        this.boxSize = boxSize;
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
        this.selectedDay = selectedDay;
        this.selectedStart = selectedStart;
        this.selectedEnd = selectedEnd;
        this.highlightState = highlightState;
        this.cellPadding = cellPadding;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        // The changed argument is ignored. The flags always come from the captured value with its
        // lowest bit set, passed through updateChangedFlags before drawDayCell sees them.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        DayCellBoxSize dayCellBoxSize = this.boxSize;
        CalendarUiKt.drawDayCell(dayCellBoxSize, this.rowIndex, this.columnIndex, this.selectedDay, this.selectedStart, this.selectedEnd, this.highlightState, this.cellPadding, composer, flags);
        // The result is always Unit; the call matters only for what drawDayCell does with the
        // composer.
        return Unit.INSTANCE;
    }
}
