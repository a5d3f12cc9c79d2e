/*
 * Immutable width and height pair for a day cell box, which CalendarUpdateLambda passes on to
 * drawDayCell. Equality and text output go through f_2 rather than plain float operators.
 */
package app.calendar2;

import m4.f_2;

public final class DayCellBoxSize {
    public final float width;
    public final float height;

    public DayCellBoxSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof DayCellBoxSize)) {
            return false;
        } else {
            DayCellBoxSize other = (DayCellBoxSize) o;
            if (!f_2.a(this.width, other.width)) {
                return false;
            } else {
                return f_2.a(this.height, other.height);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the raw bit patterns of both floats, with width weighted by 31, so swapping
        // unequal width and height usually changes the hash.
        return 31 * Float.floatToIntBits(this.width) + Float.floatToIntBits(this.height);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DayCellBoxSize(width=");
        builder.append(f_2.b(this.width));
        builder.append(", height=");
        builder.append(f_2.b(this.height));
        builder.append(')');
        return builder.toString();
    }
}
