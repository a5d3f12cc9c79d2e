package app.calendar;

public abstract class NullsFirstComparator {
    /**
     * Nulls-first ordering for raw Comparables; the unchecked compareTo call may throw
     * ClassCastException for types that cannot be compared.
     */
    @SuppressWarnings("unchecked")
    public static int compareNullsFirst(Comparable a, Comparable b) {
        // Same reference (including both-null) sorts equal.
        if (a == b) {
            return 0;
        }
        // Otherwise, the null element sorts to the front of the list.
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        // Both non-null and distinct: delegate to natural ordering.
        return a.compareTo(b);
    }
}
