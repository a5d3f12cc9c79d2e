/*
 * Value type for one day shown in the calendar grid: a day, month and year plus the row and column
 * of the cell that shows it. toDateKey turns the date into an epoch-millisecond key through
 * PersianCalendar. Equality, hashing and toString cover all five fields, so the same date at two
 * grid positions gives two unequal objects.
 */
package app.calendar2;

import calendar.PersianCalendar;

public final class CellDateInfo {
    public final int dayOfMonth;
    public final int monthOfYear;
    public final int year;
    public final int cellRow;
    public final int cellColumn;

    public CellDateInfo(int dayOfMonth, int monthOfYear, int year, int cellRow, int cellColumn) {
        this.dayOfMonth = dayOfMonth;
        this.monthOfYear = monthOfYear;
        this.year = year;
        this.cellRow = cellRow;
        this.cellColumn = cellColumn;
    }

    // Each set bit of defaultsMask replaces the matching date part with 0
    public CellDateInfo(int dayOfMonth, int monthOfYear, int year, int defaultsMask) {
        // Grid position is always 0,0 here. Example: (5, 3, 20, mask 2) keeps day 5 and year 20
        // but stores month 0, so toDateKey on the result returns 0.
        this((defaultsMask & 1) != 0 ? 0 : dayOfMonth, (defaultsMask & 2) != 0 ? 0 : monthOfYear, (defaultsMask & 4) != 0 ? 0 : year, 0, 0);
    }

    public final long toDateKey() {
        // A zero in any date part, such as one cleared by the mask constructor, returns 0 without
        // calling PersianCalendar.
        if (this.dayOfMonth != 0 && this.monthOfYear != 0 && this.year != 0) {
            return PersianCalendar.toEpochMillis(this.year, this.monthOfYear, this.dayOfMonth, 0, 0, 0, 0, 248);
        }
        return 0L;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof CellDateInfo)) {
            return false;
        } else {
            CellDateInfo other = (CellDateInfo) o;
            if (this.dayOfMonth != other.dayOfMonth) {
                return false;
            } else if (this.monthOfYear != other.monthOfYear) {
                return false;
            } else if (this.year != other.year) {
                return false;
            } else if (this.cellRow != other.cellRow) {
                return false;
            } else {
                return this.cellColumn == other.cellColumn;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Int arithmetic wraps silently on overflow. Example (1, 1, 1, 0, 0): 32, then 993, then
        // 30783, then 954273.
        return (((this.dayOfMonth * 31 + this.monthOfYear) * 31 + this.year) * 31 + this.cellRow) * 31 + this.cellColumn;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CellDateInfo(dayOfMonth=");
        builder.append(this.dayOfMonth);
        builder.append(", monthOfYear=");
        builder.append(this.monthOfYear);
        builder.append(", year=");
        builder.append(this.year);
        builder.append(", cellRow=");
        builder.append(this.cellRow);
        builder.append(", cellColumn=");
        builder.append(this.cellColumn);
        builder.append(')');
        return builder.toString();
    }
}
