package app.calendar2;

import calendar.CalendarEnum;

import e2.z0_2;

import java.util.NoSuchElementException;

import kk.a0_2;
import kk.k_2;

import reports.TruthIntegrity;

/**
 * Two actions share this class. The constructor's argument order picks one: (start, end, onResult)
 * sets mode 0, and (onResult, start, end) sets mode 1.
 */
public final class DayClickHandler implements zk.a_2 {
    public final z0_2 startState;
    public final z0_2 endState;
    public final zk.c_2 onResult;
    public final int mode;

    public DayClickHandler(z0_2 startState, z0_2 endState, zk.c_2 onResult) {
        this.mode = 0;
        this.startState = startState;
        this.endState = endState;
        this.onResult = onResult;
    }

    public DayClickHandler(zk.c_2 onResult, z0_2 startState, z0_2 endState) {
        this.mode = 1;
        this.onResult = onResult;
        this.startState = startState;
        this.endState = endState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            // Reports the selected range to onResult as a pair, start first. Each end becomes a
            // TruthIntegrity built from its year, CalendarEnum month and day.
            case 0: {
                // Resolve the month entry of the start cell, then of the end cell
                TruthIntegrity startDate = null;
                for (CalendarEnum month : CalendarEnum.values()) {
                    if (month.monthNumber == ((CellDateInfo) this.startState.getValue()).monthOfYear) {
                        startDate = new TruthIntegrity(((CellDateInfo) this.startState.getValue()).year, month, ((CellDateInfo) this.startState.getValue()).dayOfMonth, 1);
                        break;
                    }
                }
                // A month number with no CalendarEnum entry throws here instead of reporting a
                // partial range.
                if (startDate == null) {
                    throw new NoSuchElementException("Array contains no element matching the predicate.");
                }

                TruthIntegrity endDate = null;
                for (CalendarEnum month : CalendarEnum.values()) {
                    if (month.monthNumber == ((CellDateInfo) this.endState.getValue()).monthOfYear) {
                        endDate = new TruthIntegrity(((CellDateInfo) this.endState.getValue()).year, month, ((CellDateInfo) this.endState.getValue()).dayOfMonth, 1);
                        break;
                    }
                }
                if (endDate == null) {
                    throw new NoSuchElementException("Array contains no element matching the predicate.");
                }

                k_2 pair = new k_2(startDate, endDate);
                this.onResult.invoke(pair);
                return a0_2.a;
            }
            // startState holds a Boolean. onResult receives its negation, and startState itself is
            // left unchanged. endState is set to false only after the callback returns.
            default: {
                Boolean toggled = !((Boolean) this.startState.getValue());
                this.onResult.invoke(toggled);
                Boolean hidden = Boolean.FALSE;
                this.endState.setValue(hidden);
                break;
            }
        }
        return a0_2.a;
    }
}
