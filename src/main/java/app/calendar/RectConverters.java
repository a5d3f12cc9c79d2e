/*
 * Builds integer rectangles either from two packed longs or by rounding a float Rect.
 */
package app.calendar;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.unit.IntRect;

public abstract class RectConverters {
    /**
     * The high half of each long is x, the low half y; j2 is added to j, so (10,20) with (5,8)
     * gives 10,20,15,28.
     */
    public static final IntRect packedPairToRect(long j, long j2) {
        int i = (int) (j >> 32);
        int i2 = (int) (j & 4294967295L);
        return new IntRect(i, i2, ((int) (j2 >> 32)) + i, ((int) (j2 & 4294967295L)) + i2);
    }

    public static final IntRect roundToRect(Rect floatRect) {
        return new IntRect(Math.round(floatRect.getLeft()), Math.round(floatRect.getTop()), Math.round(floatRect.getRight()), Math.round(floatRect.getBottom()));
    }
}
