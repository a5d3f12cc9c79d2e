/*
 * Checks that the first length slots of an array are non-null and throws NullPointerException
 * naming the first null index.
 */
package app.calendar;

public abstract class ArrayUtils {
    public static void checkElementsNotNull(int length, Object[] array) {
        for (int i = 0; i < length; i++) {
            if (array[i] == null) {
                throw new NullPointerException(new StringBuilder(20).append("at index ").append(i).toString());
            }
        }
    }
}
