package app.calendar;

import hl.c_2;

public abstract class UuidCodec {
    public static final void requireHyphenAt(int index, String uuidString) {
        // charAt throws StringIndexOutOfBoundsException when index is outside the string.
        char c = uuidString.charAt(index);
        if (c != '-') {
            throw new IllegalArgumentException(
                    ("Expected '-' (hyphen) at index " + index + ", but was '" + c + '\'').toString());
        }
    }

    public static final void writeHexDigits(long value, byte[] bytes, int offset, int firstByteIndex, int lastByteIndex) {
        int byteIndex = firstByteIndex;
        // Walk the bytes from firstByteIndex up to lastByteIndex, most significant first.
        for (int shift = 7 - byteIndex; shift >= 8 - lastByteIndex; shift--) {
            int byteValue = (int) ((value >> (shift << 3)) & 0xFF);
            // Each table entry packs two hex characters: the high byte holds the
            // first digit, the low byte the second.
            int hexPair = c_2.a[byteValue];
            int pos = offset;
            offset = pos + 1;
            bytes[pos] = (byte) (hexPair >> 8);
            bytes[offset] = (byte) hexPair;
            offset++;
        }
    }
}
