/*
 * Comparator whose ordering is fixed by the kind number given at construction. compare switches on
 * kind and casts both arguments to the type that branch expects, so a caller must pair each kind
 * with matching elements or get a ClassCastException. Kinds 0, 2 and 3 order ConModel by sorting
 * number, 6 and 7 order Map entries by Integer key, and 5, 8 and every other value order by a
 * field of NavEntryInfo, RankedItem or WeightedItem. Most branches delegate to
 * NullsFirstComparator.compareNullsFirst.
 */
package app.consignment.search;

import app.calendar.NullsFirstComparator;
import app.navigation.NavEntryInfo;
import app.ranking.RankedItem;
import app.ranking.WeightedItem;

import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel;

import java.util.Comparator;
import java.util.Map;

public final class ConsignmentComparator implements Comparator {

    /**
     * Shared instance with kind 1, so it compares boxed Long values numerically: 3L against 10L
     * gives a negative result.
     */
    public static final ConsignmentComparator DEFAULT = new ConsignmentComparator(1);

    /**
     * Selects the branch in compare; any value outside 0 to 8, including a negative one, falls to
     * the WeightedItem branch.
     */
    public final int kind;
    public ConsignmentComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {

            // by sorting number
            case 0:
                return NullsFirstComparator.compareNullsFirst(
                        ((ConModel) a).getSortingNumber(),
                        ((ConModel) b).getSortingNumber()
                );

            case 1:
                // Both arguments are unboxed, so a null argument throws NullPointerException here.
                return Long.compare((Long) a, (Long) b);

            // by sorting number
            case 2:
                return NullsFirstComparator.compareNullsFirst(
                        ((ConModel) a).getSortingNumber(),
                        ((ConModel) b).getSortingNumber()
                );

            // by sorting number
            case 3:
                return NullsFirstComparator.compareNullsFirst(
                        ((ConModel) a).getSortingNumber(),
                        ((ConModel) b).getSortingNumber()
                );

            // natural order
            case 4:
                // Raw natural order: a must implement Comparable, and its compareTo decides the
                // result.
                return ((Comparable) a).compareTo((Comparable) b);

            case 5:
                return NullsFirstComparator.compareNullsFirst(
                        ((NavEntryInfo) a).key, ((NavEntryInfo) b).key
                );

            // by integer map key
            case 6:
                return NullsFirstComparator.compareNullsFirst((Integer) ((Map.Entry) a).getKey(), (Integer) ((Map.Entry) b).getKey());

            // by integer map key
            case 7:
                return NullsFirstComparator.compareNullsFirst((Integer) ((Map.Entry) a).getKey(), (Integer) ((Map.Entry) b).getKey());

            case 8:
                return NullsFirstComparator.compareNullsFirst(
                        ((RankedItem) a).value,
                        ((RankedItem) b).value
                );

            // Reached by every kind not listed above.
            default:
                return NullsFirstComparator.compareNullsFirst(
                        ((WeightedItem) a).value,
                        ((WeightedItem) b).value
                );
        }
    }
}
