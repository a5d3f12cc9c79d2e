package util.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import random.RandomSource

/**
 * A [RandomSource] backed by [ThreadLocalRandom].
 *
 * Each call to [nextIntRange] and [random] resolves the per-thread
 * generator at call time, so the instance itself is stateless and safe to
 * share across threads.
 */
public class ThreadLocalRandomSource : RandomSource() {
    /**
     * from is inclusive and until exclusive; from >= until throws IllegalArgumentException.
     */
    override fun nextIntRange(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    /**
     * A fetched result stays bound to the thread that fetched it.
     */
    override val random: Random
        get() = ThreadLocalRandom.current()
}
