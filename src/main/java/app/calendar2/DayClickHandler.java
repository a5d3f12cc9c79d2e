/*
 * Click callback whose behaviour is fixed by the constructor that builds it. Mode 0 reads
 * CellDateInfo values from the start and end states and turns each into a PersianDate, using the
 * PersianMonth whose number matches. It then hands the pair to onResult. Mode 1 flips a Boolean
 * read from startState, passes the flipped value to onResult and then sets endState to false.
 */
package app.calendar2;

import calendar.PersianMonth;

import androidx.compose.runtime.MutableState;

import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.Pair;

import app.date.PersianDate;

public final class DayClickHandler implements kotlin.jvm.functions.Function0 {
    public final MutableState startState;
    public final MutableState endState;
    public final kotlin.jvm.functions.Function1 onResult;
    public final int mode;

    /**
     * Parameter order alone selects the mode: states first gives mode 0, callback first gives mode
     * 1.
     */
    public DayClickHandler(MutableState startState, MutableState endState, kotlin.jvm.functions.Function1 onResult) {
        this.mode = 0;
        this.startState = startState;
        this.endState = endState;
        this.onResult = onResult;
    }

    public DayClickHandler(kotlin.jvm.functions.Function1 onResult, MutableState startState, MutableState endState) {
        this.mode = 1;
        this.onResult = onResult;
        this.startState = startState;
        this.endState = endState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            // Reports the selected range to onResult as a pair, start first. Each end becomes a
            // PersianDate built from its year, PersianMonth month and day.
            case 0: {
                // Resolve the month entry of the start cell, then of the end cell
                PersianDate startDate = null;
                for (PersianMonth month : PersianMonth.values()) {
                    // Both states must hold CellDateInfo values. The month number is compared with
                    // each entry's getNumber in declaration order, and the first match wins.
                    if (month.getNumber() == ((CellDateInfo) this.startState.getValue()).getMonthOfYear()) {
                        startDate = new PersianDate(((CellDateInfo) this.startState.getValue()).getYear(), month, ((CellDateInfo) this.startState.getValue()).getDayOfMonth(), 1);
                        break;
                    }
                }
                // A month number with no PersianMonth entry throws here instead of reporting a
                // partial range.
                if (startDate == null) {
                    throw new NoSuchElementException("Array contains no element matching the predicate.");
                }

                PersianDate endDate = null;
                for (PersianMonth month : PersianMonth.values()) {
                    if (month.getNumber() == ((CellDateInfo) this.endState.getValue()).getMonthOfYear()) {
                        endDate = new PersianDate(((CellDateInfo) this.endState.getValue()).getYear(), month, ((CellDateInfo) this.endState.getValue()).getDayOfMonth(), 1);
                        break;
                    }
                }
                if (endDate == null) {
                    throw new NoSuchElementException("Array contains no element matching the predicate.");
                }

                Pair pair = new Pair(startDate, endDate);
                this.onResult.invoke(pair);
                return Unit.INSTANCE;
            }
            default: {
                // startState must hold a non-null Boolean, or the cast or unboxing fails. The
                // state itself is not written here; only the flipped value is handed to onResult.
                Boolean toggled = !((Boolean) this.startState.getValue());
                this.onResult.invoke(toggled);
                Boolean hidden = Boolean.FALSE;
                // endState is cleared only after onResult returns, so the callback still sees its
                // previous value.
                this.endState.setValue(hidden);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
