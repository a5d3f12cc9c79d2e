/*
 * Declares no fields of its own and forwards every call to the shared RandomBase.source, including
 * the bounded draw.
 */
package random;

import java.io.Serializable;

public final class SerializableRandom extends RandomBase implements Serializable {
    @Override
    public final int nextBits(int bits) {
        return source.nextBits(bits);
    }

    @Override
    public final int nextRawInt() {
        return source.nextRawInt();
    }

    @Override
    public final int nextIntRange(int from, int until) {
        return source.nextIntRange(from, until);
    }
}
