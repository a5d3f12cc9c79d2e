/*
 * Pairs an atomic reference that starts as null with a mutex that starts unlocked. Each instance
 * gets its own.
 */
package app.compose.ui;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

import java.util.concurrent.atomic.AtomicReference;

public final class ScopedRef {
    public final AtomicReference pending = new AtomicReference(null);
    public final Mutex scope = MutexKt.Mutex(false);
}
