/*
 * Prints bytes, shorts, ints and longs as unsigned decimal text. Each method builds the digits,
 * then passes them to printQuoted when quoted is set and to printRaw otherwise.
 */
package app.mapper;

import app.location.FusedLocationCallback;

public final class NumericWriter extends Forbidden {
    public final boolean quoted;

    public NumericWriter(FusedLocationCallback writer, boolean quoted) {
        super(writer);
        this.quoted = quoted;
    }

    @Override // app.mapper.Forbidden
    public final void printByte(byte b) {
        boolean isQuoted = this.quoted;
        // Masking with 0xff reads the byte as unsigned, so -1 prints as 255.
        String num = Integer.toString(b & 0xff);
        if (isQuoted) {
            printQuoted(num);
        } else {
            printRaw(num);
        }
    }

    @Override // app.mapper.Forbidden
    public final void printInt(int i) {
        // Widening through 0xffffffffL keeps the int unsigned, so -1 prints as 4294967295.
        String text = Long.toString(i & 0xffffffffL, 10);
        if (this.quoted) {
            printQuoted(text);
        } else {
            printRaw(text);
        }
    }

    @Override // app.mapper.Forbidden
    public final void printLong(long value) {
        String text = "0";
        if (value != 0L) {
            if (value > 0L) {
                text = Long.toString(value, 10);
            } else {
                // unsigned decimal form of a value with the sign bit set
                char[] chars = new char[64];
                int pos = 63;
                // Halving with an unsigned shift before dividing by 5 gives the unsigned value
                // divided by 10. For -1, 9223372036854775807 / 5 = 1844674407370955161. Wrapping
                // arithmetic then yields last digit 5, and the loop prefixes the quotient's
                // digits, giving 18446744073709551615.
                long quotient = (value >>> 1) / 5;
                chars[63] = Character.forDigit((int) (value - quotient * 10), 10);
                for (; quotient > 0L; quotient /= 10) {
                    pos--;
                    chars[pos] = Character.forDigit((int) (quotient % 10), 10);
                }
                text = new String(chars, pos, 64 - pos);
            }
        }
        if (this.quoted) {
            printQuoted(text);
        } else {
            printRaw(text);
        }
    }

    @Override // app.mapper.Forbidden
    public final void printShort(short s) {
        boolean isQuoted = this.quoted;
        // Masking with 0xffff reads the short as unsigned, so -1 prints as 65535.
        String num = Integer.toString(s & 0xffff);
        if (isQuoted) {
            printQuoted(num);
        } else {
            printRaw(num);
        }
    }
}
