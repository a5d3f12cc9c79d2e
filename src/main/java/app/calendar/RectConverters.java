package app.calendar;

import m4.k_2;
import w2.b_2;

public abstract class RectConverters {
    /**
     * The high halves of j and j2 are summed, and so are the low halves. Example: (10,20) with
     * (5,7) gives k_2(10,20,15,27).
     */
    public static final k_2 packedPairToRect(long j, long j2) {
        int i = (int) (j >> 32);
        int i2 = (int) (j & 4294967295L);
        return new k_2(i, i2, ((int) (j2 >> 32)) + i, ((int) (j2 & 4294967295L)) + i2);
    }

    /**
     * Math.round rounds half up: 2.5 becomes 3, and -2.5 becomes -2.
     */
    public static final k_2 roundToRect(b_2 floatRect) {
        return new k_2(Math.round(floatRect.a), Math.round(floatRect.b), Math.round(floatRect.c), Math.round(floatRect.d));
    }
}
