package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

// A CoroutineScope that cancels its context when closed
class CoroutineScopeCloser(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {
    /**
     * Cancels the Job in this context and with it every child coroutine; a context without a Job
     * is left as is.
     */
    override fun close(): Unit = coroutineContext.cancel()
}
