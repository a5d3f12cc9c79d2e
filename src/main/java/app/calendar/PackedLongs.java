package app.calendar;

public abstract class PackedLongs {
    /** Packs two ints into one long, the first in the high half. */
    public static final long packIntPair(int a, int b) {
        // Masking b stops sign extension: packIntPair(1, -1) is 0x00000001FFFFFFFF, not -1.
        return (b & 4294967295L) | (((long) a) << 32);
    }

    /** Converts each packed int half to a float and packs the raw float bits in the same halves. */
    public static final long toRawFloatBits(long j) {
        // Ints above 2^24 in magnitude may lose precision when widened to float.
        return ((Float.floatToRawIntBits((int) (j >> 32L)) & 4294967295L) << 32) | (Float.floatToRawIntBits((int) (j & 4294967295L)) & 4294967295L);
    }
}
