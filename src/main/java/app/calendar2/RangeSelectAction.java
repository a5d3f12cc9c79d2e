/*
 * Handles a click on one day cell of a range picker, moving the start and end CellDateInfo states
 * according to where the clicked day falls. The clicked date is built from the shared year and
 * month states and the captured day, then converted to epoch milliseconds. That value is compared
 * with the sortKey of the current start and end. Each new cell also records the captured row and
 * column.
 */
package app.calendar2;

import android.util.Log;

import calendar.PersianCalendar;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class RangeSelectAction implements kotlin.jvm.functions.Function0 {
    public final MutableState startDay;
    public final MutableState endDay;
    public final MutableState yearState;
    public final MutableState monthState;
    public final int dayOfMonth;
    public final int cellRow;
    public final int cellColumn;

    public RangeSelectAction(MutableState startDay, MutableState endDay, MutableState yearState, MutableState monthState, int dayOfMonth, int cellRow, int cellColumn) {
        this.startDay = startDay;
        this.endDay = endDay;
        this.yearState = yearState;
        this.monthState = monthState;
        this.dayOfMonth = dayOfMonth;
        this.cellRow = cellRow;
        this.cellColumn = cellColumn;
    }

    @Override
    public final Object invoke() {
        Object startDay = this.startDay.getValue();
        Object endDay = this.endDay.getValue();
        Log.d("calendar Test", "on day clicked :\n start day : " + startDay + "\n end day : " + endDay);
        int year = ((Number) this.yearState.getValue()).intValue();
        int month = ((Number) this.monthState.getValue()).intValue();
        int day = this.dayOfMonth;
        long dayStart = 0L;
        // If any date part is zero, dayStart stays 0, the same value sortKey gives an unset
        // cell.
        if (day != 0 && month != 0 && year != 0) {
            dayStart = PersianCalendar.INSTANCE.toEpochMillis(year, month, day, 0, 0, 0, 0);
        }
        long startDate = ((CellDateInfo) this.startDay.getValue()).sortKey();
        int row = this.cellRow;
        int col = this.cellColumn;
        // A start key of 0 means no range yet, so both ends become the clicked cell, and the same
        // object goes into both states.
        if (startDate == 0L) {
            CellDateInfo cell = new CellDateInfo(day, ((Number) this.monthState.getValue()).intValue(), ((Number) this.yearState.getValue()).intValue(), row, col);
            this.startDay.setValue(cell);
            this.endDay.setValue(cell);
        } else if (dayStart < ((CellDateInfo) this.startDay.getValue()).sortKey()) {
            this.startDay.setValue(new CellDateInfo(day, ((Number) this.monthState.getValue()).intValue(), ((Number) this.yearState.getValue()).intValue(), row, col));
        } else if (dayStart == ((CellDateInfo) this.startDay.getValue()).sortKey()) {
            this.startDay.setValue(new CellDateInfo(day, ((Number) this.monthState.getValue()).intValue(), ((Number) this.yearState.getValue()).intValue(), row, col));
            this.endDay.setValue(new CellDateInfo(day, ((Number) this.monthState.getValue()).intValue(), ((Number) this.yearState.getValue()).intValue(), row, col));
        } else if (dayStart <= ((CellDateInfo) this.endDay.getValue()).sortKey()) {
            this.startDay.setValue(new CellDateInfo(day, ((Number) this.monthState.getValue()).intValue(), ((Number) this.yearState.getValue()).intValue(), row, col));
            this.endDay.setValue(new CellDateInfo(day, ((Number) this.monthState.getValue()).intValue(), ((Number) this.yearState.getValue()).intValue(), row, col));
        } else {
            // Only values past the current end reach here, such as 20 with keys 10 to 15, which
            // extends the end and leaves the start.
            this.endDay.setValue(new CellDateInfo(day, ((Number) this.monthState.getValue()).intValue(), ((Number) this.yearState.getValue()).intValue(), row, col));
        }

        return Unit.INSTANCE;
    }
}
