/*
 * Presents the keys of an immutable map as a set. Membership and size are answered by the map,
 * while iteration and array copying walk a separately held list.
 */
package app.calendar;

import java.util.Iterator;

public final class ImmutableMapKeySet extends ImmutableSetBase {

    /**
     * Source of contains and size.
     */
    public final transient collect.ImmutableMap map;
    /**
     * Supplies the element order for iteration and for copyInto.
     */
    public final transient ImmutableList list;

    public ImmutableMapKeySet(collect.ImmutableMap map, ImmutableList list) {
        this.map = map;
        this.list = list;
    }

    @Override
    public final int copyInto(Object[] array) {
        return list.copyInto(array);
    }

    @Override
    public final boolean contains(Object key) {
        // A key counts as present only when the map returns a non-null value for it.
        return map.get(key) != null;
    }

    @Override
    public final Iterator iterator() {
        return list.listIterator(0);
    }

    @Override
    public final int size() {
        map.getClass();
        return map.size();
    }
}
