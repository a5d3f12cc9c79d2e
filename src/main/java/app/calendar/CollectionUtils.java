/*
 * Computes a grown array capacity and fails on a negative minimum.
 */
package app.calendar;

public abstract class CollectionUtils {
    public static int newCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity >= 0) {
            int newCapacity = (oldCapacity + (oldCapacity >> 1)) + 1;
            // With no overflow, a capacity of 10 grows to 16. A minimum of 20 instead yields
            // highestOneBit(19) << 1 = 32, and a negative result from overflow becomes MAX_VALUE.
            return newCapacity < minCapacity ? Integer.highestOneBit(minCapacity - 1) << 1 : newCapacity < 0 ? Integer.MAX_VALUE : newCapacity;
        } else {
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }
    }
}
