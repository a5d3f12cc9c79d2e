package app.calendar2;

import app.calendar.CalendarUi;

import e2.q_2;
import e2.x_2;
import e2.z0_2;

import kk.a0_2;

/**
 * Calls CalendarUi.drawDayCell again with the arguments captured here and the composer passed in
 * at call time.
 */
public final class CalendarUpdateLambda implements zk.e_2 {
    public final DayCellBoxSize boxSize;
    public final int rowIndex;
    public final int columnIndex;
    public final z0_2 selectedDay;
    public final z0_2 selectedStart;
    public final z0_2 selectedEnd;
    public final z0_2 highlightState;
    public final int cellPadding;
    public final int flags;

    public CalendarUpdateLambda(DayCellBoxSize boxSize, int rowIndex, int columnIndex, z0_2 selectedDay, z0_2 selectedStart, z0_2 selectedEnd, z0_2 highlightState, int cellPadding, int flags) {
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
        q_2 composer = (q_2) obj;
        // Sets bit 0 of the captured flags before x_2.B converts them. The captured field itself
        // is not changed.
        int flags = x_2.B(this.flags | 1);
        DayCellBoxSize dayCellBoxSize = this.boxSize;
        CalendarUi.drawDayCell(dayCellBoxSize, this.rowIndex, this.columnIndex, this.selectedDay, this.selectedStart, this.selectedEnd, this.highlightState, this.cellPadding, composer, flags);
        return a0_2.a;
    }
}
