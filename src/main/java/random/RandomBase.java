/*
 * Defines the int generator contract and the process-wide source chosen at class load, plus a
 * bounded draw built on nextBits and nextRawInt.
 */
package random;

import platform.PlatformInfo;
import util.random.ThreadLocalRandomSource;

public abstract class RandomBase {
    public static final JavaRandom source;

    static {
        Integer apiLevel = PlatformInfo.apiLevel;
        // A null apiLevel is treated the same as 34 or above.
        source = (apiLevel == null || apiLevel.intValue() >= 34) ? new ThreadLocalRandomSource() : new RandomProvider();
    }

    public RandomBase() {
    }

    public RandomBase(int unused) {
    }

    public abstract int nextBits(int bits);

    public abstract int nextRawInt();

    public int nextIntRange(int from, int until) {
        int result;
        int next;
        int bits;
        if (until <= from) {
            StringBuilder sb = new StringBuilder("Random range is empty: [");
            sb.append((Object) Integer.valueOf(from));
            sb.append((Object) ", ");
            sb.append((Object) Integer.valueOf(until));
            sb.append((Object) ").");
            throw new IllegalArgumentException(sb.toString());
        }
        int range = until - from;
        // range is positive unless until - from overflowed; MIN_VALUE also counts, because it
        // passes the power-of-two test below.
        if (range > 0 || range == Integer.MIN_VALUE) {
            // For a power of two, e.g. [0, 8): range 8 has 28 leading zeros, so nextBits(3) gives
            // 0..7 without bias.
            if (((-range) & range) == range) {
                int numberOfLeadingZeros = Integer.numberOfLeadingZeros(range);
                result = nextBits(31 - numberOfLeadingZeros);
            } else {
                // Rejection sampling to avoid modulo bias
                do {
                    // bits is non-negative. A draw is rejected when (range - 1) + (bits - result)
                    // overflows, which happens only in the last, incomplete multiple of range.
                    bits = nextRawInt() >>> 1;
                    result = bits % range;
                } while ((range - 1) + (bits - result) < 0);
            }
            return from + result;
        }
        // If the span overflowed int, raw ints are drawn until one falls in [from, until).
        do {
            next = nextRawInt();
        } while (from > next || next >= until);
        return next;
    }
}
