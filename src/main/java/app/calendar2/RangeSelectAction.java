package app.calendar2;

import android.util.Log;

import calendar.PersianCalendar;

import e2.z0_2;

import kk.a0_2;

/**
 * Handles a click on one day cell and updates the range held in startDay and endDay. Both states
 * must already hold a CellDateInfo; an empty selection is one whose date parts are zero.
 */
public final class RangeSelectAction implements zk.a_2 {
    public final z0_2 startDay;
    public final z0_2 endDay;
    public final z0_2 yearState;
    public final z0_2 monthState;
    public final int dayOfMonth;
    public final int cellRow;
    public final int cellColumn;

    public RangeSelectAction(z0_2 startDay, z0_2 endDay, z0_2 yearState, z0_2 monthState, int dayOfMonth, int cellRow, int cellColumn) {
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
        // If any date part is zero, dayStart stays 0, the same value toDateKey gives an unset
        // cell.
        if (day != 0 && month != 0 && year != 0) {
            dayStart = PersianCalendar.toEpochMillis(year, month, day, 0, 0, 0, 0, 248);
        }
        long startDate = ((CellDateInfo) this.startDay.getValue()).toDateKey();
        int row = this.cellRow;
        int col = this.cellColumn;
        // No start is chosen yet, so the clicked cell becomes both ends of the range.
        if (startDate == 0L) {
            CellDateInfo cell = new CellDateInfo(day, ((Number) this.monthState.getValue()).intValue(), ((Number) this.yearState.getValue()).intValue(), row, col);
            this.startDay.setValue(cell);
            this.endDay.setValue(cell);
        } else if (dayStart < ((CellDateInfo) this.startDay.getValue()).toDateKey()) {
            this.startDay.setValue(new CellDateInfo(day, ((Number) this.monthState.getValue()).intValue(), ((Number) this.yearState.getValue()).intValue(), row, col));
        } else if (dayStart == ((CellDateInfo) this.startDay.getValue()).toDateKey()) {
            this.startDay.setValue(new CellDateInfo(day, ((Number) this.monthState.getValue()).intValue(), ((Number) this.yearState.getValue()).intValue(), row, col));
            this.endDay.setValue(new CellDateInfo(day, ((Number) this.monthState.getValue()).intValue(), ((Number) this.yearState.getValue()).intValue(), row, col));
        } else if (dayStart <= ((CellDateInfo) this.endDay.getValue()).toDateKey()) {
            this.startDay.setValue(new CellDateInfo(day, ((Number) this.monthState.getValue()).intValue(), ((Number) this.yearState.getValue()).intValue(), row, col));
            this.endDay.setValue(new CellDateInfo(day, ((Number) this.monthState.getValue()).intValue(), ((Number) this.yearState.getValue()).intValue(), row, col));
        } else {
            this.endDay.setValue(new CellDateInfo(day, ((Number) this.monthState.getValue()).intValue(), ((Number) this.yearState.getValue()).intValue(), row, col));
        }

        return a0_2.a;
    }
}
