/*
 * A Firebase component factory that fetches an Executor qualified by one of four concurrency
 * annotations from the container and wraps it with asCoroutineDispatcher. Four shared instances
 * cover kinds 0 to 3, and create dispatches on kind to choose the qualifier.
 */
package app.executors

import com.google.firebase.components.ComponentFactory as ComponentProvider
import com.google.firebase.components.Qualified.qualified as Dependency
import com.google.firebase.annotations.concurrent.Background as BackgroundExecutor
import com.google.firebase.annotations.concurrent.Blocking as BlockingExecutor
import com.google.firebase.annotations.concurrent.Lightweight as LightweightExecutor
import com.google.firebase.annotations.concurrent.UiThread as UiExecutor
import com.google.firebase.components.ComponentContainer as RequestBuilder
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

// kind selects which qualified executor is turned into a dispatcher
class ExecutorProvider(val kind: Int) : ComponentProvider<Any> {

    /**
     * Kinds are 0 background, 1 lightweight, 2 blocking and 3 UI. Any kind other than 0 to 2 falls
     * through to the UI executor.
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

    /**
     * Each call wraps the executor in a new dispatcher, and nothing here closes it.
     */
    override fun create(requestBuilder: RequestBuilder): Any {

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
