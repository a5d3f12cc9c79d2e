package app.compose.ui;

import app.sync.Mutex;
import app.sync.Mutexes;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Pairs an atomic pending slot, which starts null, with its own mutex.
 */
public final class ScopedRef {
    public final AtomicReference pending = new AtomicReference(null);
    public final Mutex scope = Mutexes.create();
}
