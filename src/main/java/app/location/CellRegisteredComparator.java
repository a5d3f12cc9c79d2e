/*
 * Raw Comparator over CellInfo objects; other argument types fail with ClassCastException.
 */
package app.location;

import android.telephony.CellInfo;

import app.calendar.NullsFirstComparator;

import java.util.Comparator;

// Orders registered cells ahead of unregistered ones.
public final class CellRegisteredComparator implements Comparator {

    @Override
    public final int compare(Object obj, Object secondObj) {
        CellInfo a = (CellInfo) obj;
        // Passing the second cell's flag first reverses compareNullsFirst's order.
        return NullsFirstComparator.compareNullsFirst(((CellInfo) secondObj).isRegistered(), a.isRegistered());
    }
}
