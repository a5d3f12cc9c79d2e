package app.calendar

import app.session.MultiCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

/** Suspends until [scope] is closed, then runs [block]; must be called from the producer's own context. */
public suspend fun awaitClose2(scope: ProducerScope<*>, block: () -> Unit) {
  // The current Job must be the producer scope itself; calling from any other coroutine throws.
  if (coroutineContext[Job] !== scope) {
    throw IllegalStateException("awaitClose() can only be invoked from the producer context")
  }

  try {
    suspendCancellableCoroutine<Unit> { cont ->
      scope.invokeOnClose(MultiCallback(3, cont))
    }
  } finally {
    // Runs in finally, so block runs even if the wait is cancelled.
    block()
  }
}
