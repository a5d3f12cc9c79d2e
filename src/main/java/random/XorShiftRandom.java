/*
 * Generator that keeps five words of xorshift state plus a Weyl counter. Each output is the newest
 * xorshift word plus that counter.
 */
package random;

import java.io.Serializable;

public final class XorShiftRandom extends RandomBase implements Serializable {

    public int stateA;

    public int stateB;

    public int stateC;

    public int stateD;

    public int lastOutput;

    public int weylCounter;

    public XorShiftRandom(int seed1, int seed2) {
        super(0);
        stateA = seed1;
        stateB = seed2;
        stateC = 0;
        stateD = 0;
        lastOutput = ~seed1;
        weylCounter = (seed1 << 10) ^ (seed2 >>> 4);
        if ((seed1 | seed2 | ~seed1) == 0) {
            throw new IllegalArgumentException("Initial state must have at least one non-zero element.");
        }
        // Discards 64 outputs so that the first value returned is well mixed away from the raw
        // seeds.
        for (int i = 0; i < 64; i++) nextRawInt();
    }


    @Override
    public final int nextBits(int bits) {
        // Same masking as JavaRandom: bits == 0 returns 0, and bits in 1..32 keep the top bits of
        // one raw draw.
        return (-bits >> 31) & (nextRawInt() >>> (32 - bits));
    }

    @Override
    public final int nextRawInt() {
        // The oldest word is mixed with the newest output, and stateA to stateD then shift down by
        // one position.
        int t0 = stateA;
        t0 ^= t0 >>> 2;
        stateA = stateB;
        stateB = stateC;
        stateC = stateD;
        int t1 = lastOutput;
        stateD = t1;
        lastOutput = t0 ^ (t0 << 1) ^ t1 ^ (t1 << 4);
        // The odd step 362437 wraps around mod 2^32 and is added to each output.
        weylCounter += 362437;
        return lastOutput + weylCounter;
    }
}
