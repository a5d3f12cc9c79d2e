/*
 * Walks a list in both directions with a cursor that sits between elements, ranging from 0 up to a
 * size that is fixed when the iterator is built. next reads at the cursor and then moves it up.
 * previous moves the cursor down and then reads, so alternating the two returns the same element.
 * Every read goes through elementAt to list.get, and add and set throw
 * UnsupportedOperationException.
 */
package app.calendar;

import app.ui.rb_2;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ArrayListIterator extends ag.t_2 implements ListIterator {
    public final int size;
    public final oa_2 list;
    public int cursor;


    public ArrayListIterator(oa_2 list, int index) {
        super(4);
        int size = list.size();
        // index may equal size, which leaves the cursor past the last element: for a 3-element
        // list, index 3 gives hasNext false and previous returns element 2, while index 4 throws.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(rb_2.c(index, size, "index"));
        }
        this.size = size;
        this.cursor = index;
        this.list = list;
    }

    public final Object elementAt(int index) {
        return list.get(index);
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            Object obj = elementAt(this.cursor);
            this.cursor++;
            return obj;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            int index = this.cursor - 1;
            this.cursor = index;
            return elementAt(index);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }

}
