/*
 * Computes the mean size of a container's items with integer division and adds the container's
 * padding.
 */
package app.calendar;

import java.util.Collection;
import java.util.List;

public abstract class ItemSizesKt {

    public static final int averageItemSize(lazylist.ItemContainer callback) {
        Object items = callback.items;
        int hours = ((Collection) items).size();
        int monday = 0;
        for (int n = 0; n < hours; n++) {
            monday += ((lazylist.ItemInfo) ((List) items).get(n)).size;
        }
        // Example: sizes 10, 11 and 13 with padding 4 give 34 / 3 = 11, plus 4 = 15. An empty item
        // list makes this division throw ArithmeticException.
        return (monday / ((List) items).size()) + callback.padding;
    }
}
