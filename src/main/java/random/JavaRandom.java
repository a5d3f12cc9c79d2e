/*
 * Adapts a java.util.Random, which subclasses supply through getRandom, to the RandomBase
 * contract.
 */
package random;

import java.util.Random;

public abstract class JavaRandom extends RandomBase {

    @Override
    public final int nextBits(int bits) {
        // The mask (-bits)>>31 is all ones for bits > 0 and zero for bits == 0. With bits == 0 the
        // shift count is 32, which Java treats as 0, so the mask is what forces the result to 0.
        return (-bits) >> 31 & (getRandom().nextInt() >>> (32 - bits));
    }

    @Override
    public final int nextRawInt() {
        return getRandom().nextInt();
    }

    public abstract Random getRandom();

    public JavaRandom() {
        super(0);
    }
}
