/*
 * Holds one static s2_2 pool, built from PoolConfig(2) when the class loads; LargePoolHolder holds
 * the matching pool built from PoolConfig(3).
 */
package app.util;

import app.pool.PoolConfig;
import e2.s2_2;

public abstract class SmallPoolHolder {
    public static final s2_2 pool = new s2_2(new PoolConfig(2));
}
