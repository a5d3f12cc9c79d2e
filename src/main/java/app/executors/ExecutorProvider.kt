package app.executors

import app.components.ComponentProvider
import app.components.Dependency
import app.executors.qualifier.BackgroundExecutor
import app.executors.qualifier.BlockingExecutor
import app.executors.qualifier.LightweightExecutor
import app.executors.qualifier.UiExecutor
import app.text.style.RequestBuilder
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

// kind selects which qualified executor is turned into a dispatcher
class ExecutorProvider(val kind: Int) : ComponentProvider {

    /**
     * Shared instances for kinds 0 to 3.
     */
    companion object {
        @JvmField
        val backgroundProvider = ExecutorProvider(0)
        @JvmField
        val lightweightProvider = ExecutorProvider(1)
        @JvmField
        val blockingProvider = ExecutorProvider(2)
        @JvmField
        val uiProvider = ExecutorProvider(3)
    }

    override fun create(requestBuilder: RequestBuilder): Any {

        // Each kind looks up the Executor bound under its qualifier and wraps it as a coroutine
        // dispatcher. Any kind outside 0 to 2 gets the UI executor.
        return when (kind) {

            0 -> (requestBuilder
                .get(Dependency(BackgroundExecutor::class.java, Executor::class.java)) as Executor)
                .asCoroutineDispatcher()

            1 -> (requestBuilder
                .get(Dependency(LightweightExecutor::class.java, Executor::class.java)) as Executor)
                .asCoroutineDispatcher()

            2 -> (requestBuilder
                .get(Dependency(BlockingExecutor::class.java, Executor::class.java)) as Executor)
                .asCoroutineDispatcher()

            else -> (requestBuilder
                .get(Dependency(UiExecutor::class.java, Executor::class.java)) as Executor)
                .asCoroutineDispatcher()
        }

    }

}
