/*
 * Picks, from a set of windows, the one whose start time lies closest to the current time of day,
 * comparing both as minutes since midnight; an empty set yields null.
 */
package app.calendar;

import veldetra.app.domain.model.util.timeWindow.TimeWindowModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

public abstract class TimeWindowUtils {

    public static final TimeWindowModel findNearestWindow(Set windows) {
        if (windows.isEmpty()) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        // Distance is a plain absolute difference that does not wrap past midnight: at 23:50
        // (1430), a window starting at 00:10 (10) is 1420 minutes away. Ties keep the window
        // iterated first, because only a strictly smaller difference replaces it.
        int nowMinutes = (calendar.get(Calendar.HOUR_OF_DAY) * 60) + calendar.get(Calendar.MINUTE);
        Iterator<TimeWindowModel> it = windows.iterator();
        if (!it.hasNext()) {
            throw new NoSuchElementException();
        }
        TimeWindowModel nearest = it.next();
        if (it.hasNext()) {
            int minDiff = Math.abs(parseMinutes(nearest.getStart()) - nowMinutes);
            do {
                TimeWindowModel candidate = it.next();
                int candidateDiff = Math.abs(parseMinutes(candidate.getStart()) - nowMinutes);
                if (minDiff > candidateDiff) {
                    nearest = candidate;
                    minDiff = candidateDiff;
                }
            } while (it.hasNext());
        }
        return nearest;
    }

    public static final int parseMinutes(String timeString) {
        String str = ":";
        // Each colon-separated part is parsed as an integer, so "08:30" gives 510. A non-numeric
        // part throws NumberFormatException, a string without a colon fails at get(1), and any
        // parts after the second are parsed but ignored.
        Iterable parts = kotlin.text.StringsKt.split(timeString, new String[]{str}, false, 0);
        Collection values = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(parts, 10));
        Iterator it = parts.iterator();
        while (it.hasNext()) {
            String part = (String) it.next();
            values.add(Integer.valueOf(Integer.parseInt(part)));
        }
        int hour = ((Number) ((List) values).get(0)).intValue();
        int minute = ((Number) ((List) values).get(1)).intValue();
        // A minute of 59 rounds up to the next full hour.
        if (minute == 59) {
            minute = 0;
            hour = (hour + 1) % 24;
        }
        return (hour * 60) + minute;
    }

}
