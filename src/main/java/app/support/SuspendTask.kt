/*
 * Bundles many unrelated suspend operations behind one function type and picks the branch to run
 * from the integer kind fixed at construction. Each branch casts the captured slots and the
 * invocation argument to the types it expects, so a task built with the wrong kind or the wrong
 * captured objects fails with a cast error only when it is invoked. Several branches pass the real
 * work to collectors or other tasks, such as ActionCollector, CollectorAdapter and MutateTask.
 * Kind 18 builds a nested task of kind 17, so scroll work runs through MutateTask and sets the
 * scroll state's in-progress flag around the block. The flow-producing branches (26, 27, 28 and
 * the default) emit ResourceLoading first, then the service result or an ErrorResult.
 */
package app.support

import android.util.Log
import app.consignment.actions.ConsignmentViewModel
import app.consignment.actions.MutateTask
import app.consignment.actions.SaveManifestContinuation
import app.keyvalue.ApiException
import app.keyvalue.ErrorResult
import app.keyvalue.NetworkException
import app.keyvalue.ResourceLoading
import app.keyvalue.UnknownErrorResult
import app.manifest.flow.ManifestResultCollector
import app.manifest.flow.ManifestViewModel
import app.request2.FetchCnUseCase
import app.request2.FetchStatusListUseCase
import app.request2.ResendPodUseCase
import app.request2.StatusRequestFactory
import assignment.AssignStatusTask
import assignment.AssignmentViewModel
import veldetra.app.domain.model.login.userFetchData.UserMainInfo
import veldetra.app.domain.model.util.agent.AgentListModel
import veldetra.app.domain.model.util.agent.AgentModel
import veldetra.app.domain.model.util.driver.DriverListModel
import veldetra.app.domain.model.util.driver.DriverModel
import veldetra.app.domain.model.util.status.StatusListModel
import veldetra.app.domain.model.util.status.StatusModel
import dashboard.DashboardViewModel
import effects.ScopedAction
import effects.StateReader
import flows.ActionCollector
import flows.CollectTask
import flowtools.DefaultToken
import foundation.InputPriority
import gestures.GestureCancellation
import gestures.GestureNode
import gestures.ReleaseCheck
import imagerequest.FailedResult
import imagerequest.SuccessResult
import images.toPainter
import interaction.InteractionEmitter
import interaction.InteractionEvent
import interaction.InteractionStream
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import loader.DefaultLoader
import material.CollectorAdapter
import material.IndicationHandler
import material.InputGuard
import material.ListsReducer
import nav.ScreenNavigator
import navigation.NavEntry
import painter.ErrorState
import painter.ImagePainter
import painter.PainterInput
import painter.SuccessState
import pointer.PointerChange
import remote.ApiCallTask
import runtime.EffectContext
import runtime.EffectRunner
import runtime.MutableValueState
import runtime.ValueProducerScope
import runtime.ValueSetter
import runtime.ValueState
import runtime.snapshotChanges
import scrolling.DefaultScrollState
import scrolling.DraggableLogic
import scrolling.PressScope
import scrolling.ScrollDragState
import scrolling.ScrollingScope
import transition.TraceKind
import transition.TransitionHost
import transition.TransitionState
import transition.tracer

/**
 * A suspend block whose work is chosen by [kind]; each kind reads its captured
 * values from [receiver], [argOne] and [argTwo] and the value it is invoked with.
 */
@Suppress("UNCHECKED_CAST")
class SuspendTask(
    private val receiver: Any?,
    private val argOne: Any?,
    private val argTwo: Any?,
    private val kind: Int,
) : suspend (Any?) -> Unit {

    /**
     * Leading slots are filled with null; for example (a, b, 7) gives receiver null, argOne a and
     * argTwo b.
     */
    constructor(argOne: Any?, argTwo: Any?, kind: Int) : this(null, argOne, argTwo, kind)

    /**
     * Only argTwo is captured, so this form suits only kinds that read nothing but argTwo and the
     * invocation value, such as kind 10.
     */
    constructor(argTwo: Any?, kind: Int) : this(null, null, argTwo, kind)

    /**
     * Fixes kind 23, which waits for the job and then runs the block with the scope passed to
     * invoke.
     */
    constructor(job: Job, block: suspend (Any?) -> Unit) : this(null, job, block, 23)

    /**
     * Fixes kind 22: onPress goes into receiver, and on invoke it receives the press scope and the
     * change's position rather than the change itself.
     */
    constructor(onPress: suspend (Any?, Any?) -> Unit, pressScope: PressScope, change: PointerChange) :
        this(onPress, pressScope, change, 22)

    /**
     * Serves kind 28. Only ApiException is turned into ErrorResult; any other exception propagates
     * to whoever collects the flow.
     */
    private suspend fun runRefreshCn(collector: FlowCollector<Any?>) {
        collector.emit(ResourceLoading)
        try {
            val result = (argOne as StatusRequestFactory).service.refreshCn(argTwo as String)
            collector.emit(result)
        } catch (e: ApiException) {
            collector.emit(ErrorResult(e))
        }
    }

    /**
     * The meaning of value depends on the kind: it may be a CoroutineScope, a ValueProducerScope,
     * a FlowCollector, a Pair or a plain argument, and some kinds ignore it.
     */
    override suspend fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // EventTask variant 0 pairs the callback with the navigator; collect suspends for
                // as long as the dashboard's events flow keeps running.
                val task = EventTask(argOne as (Any?) -> Unit, argTwo as ScreenNavigator, 0)
                (receiver as DashboardViewModel).events.collect(ActionCollector(DefaultToken, task))
            }
            1 -> {
                val imagePainter = argOne as ImagePainter
                val input = argTwo as PainterInput
                val interceptor = imagePainter.interceptor
                // With an interceptor, the request is built with the second argument true and the
                // interceptor's state is applied directly, so the DefaultLoader path is skipped.
                if (interceptor != null) {
                    val request = imagePainter.buildRequest(input.model, true)
                    val state = interceptor.intercept(input.loader, request)
                    imagePainter.updateState(state)
                    return
                }
                val request = imagePainter.buildRequest(input.model, false)
                // Without an interceptor, the loader must be a DefaultLoader or the cast fails.
                val result = (input.loader as DefaultLoader).execute(request)
                // A success wraps its image as a painter. A failure converts its optional image,
                // or passes null when there is none; both keep the result.
                val state = when (result) {
                    is SuccessResult -> SuccessState(
                        toPainter(result.image, result.request.context, imagePainter.quality),
                        result,
                    )
                    is FailedResult -> ErrorState(
                        result.image?.let { toPainter(it, result.request.context, imagePainter.quality) },
                        result,
                    )
                }
                imagePainter.updateState(state)
            }
            2 -> {
                val scope = value as CoroutineScope
                // Each invocation creates a new empty list and hands it to CollectorAdapter mode 0
                // together with the invoking scope and the handler.
                val list = ArrayList<Any?>()
                val interactions = (argOne as InteractionStream).interactions()
                val collector = CollectorAdapter(list, scope, argTwo as IndicationHandler, 0)
                interactions.collect(collector)
            }
            3 -> {
                (receiver as suspend (Any?) -> Any?).invoke(argOne)
                (argTwo as CoroutineScope).cancel(GestureCancellation())
            }
            4 -> {
                val scope = value as CoroutineScope
                val ref = Ref.ObjectRef<Any?>()
                // Changes of the reader lambda are fed to CollectorAdapter mode 1 with a Ref that
                // starts as null, the scope and the block in argTwo.
                val changes = snapshotChanges(argOne as () -> Any?)
                val collector = CollectorAdapter(ref, scope, argTwo as suspend (Any?) -> Unit, 1)
                changes.collect(collector)
            }
            5 -> {
                val block = argOne as suspend (Any?, Any?) -> Unit
                // The node's gesture scope becomes the first argument and the invocation value the
                // second.
                block((argTwo as GestureNode).gestureScope, value)
            }
            6 -> {
                // value must be a Pair; its first and second parts become the block's second and
                // third arguments.
                val pair = value as Pair<*, *>
                val block = argOne as suspend (Any?, Any?, Any?) -> Unit
                block((argTwo as GestureNode).gestureScope, pair.first, pair.second)
            }
            7 -> {
                val inputBlocked = argOne as MutableStateFlow<Boolean>
                val guard = argTwo as InputGuard
                try {
                    // The flag is raised before hold, so observers see input as blocked for the
                    // whole hold; the finally block also runs on cancellation.
                    inputBlocked.value = true
                    guard.hold(InputPriority.PreventUserInput)
                } finally {
                    // Wait until the blocked flag is released before leaving.
                    if (guard.isHeld()) {
                        // first suspends until the flag flow emits a value that ReleaseCheck
                        // accepts for this guard.
                        inputBlocked.first(ReleaseCheck(guard))
                    }
                }
            }
            8 -> {
                val viewModel = receiver as ConsignmentViewModel
                val info = argOne as UserMainInfo
                val repository = viewModel.repository
                val agentNo = info.agentNo
                val userNo = info.userNo
                val userNoAgain = info.userNo
                // The delivery list, the agent number, the user number in two positions, "OK" and
                // two empty strings go to submitDelivery. The results are collected by
                // SaveManifestContinuation mode 3.
                val deliveries = repository.submitDelivery(
                    argTwo as ArrayList<Any?>, agentNo, userNo, "OK", userNoAgain, "", ""
                )
                deliveries.collect(ActionCollector(DefaultToken, SaveManifestContinuation(viewModel, 3)))
            }
            9 -> {
                val producer = value as ValueProducerScope
                val host = argOne as TransitionHost
                // Snapshot changes read through StateReader mode 0 over the host are passed by
                // CollectorAdapter mode 2 into the producer and the target state.
                val changes = snapshotChanges(StateReader(host, 0))
                val collector = CollectorAdapter(producer, host, argTwo as MutableValueState, 2)
                changes.collect(collector)
            }
            10 -> {
                val state = argTwo as TransitionState
                // The trace is recorded before the mutex is taken, so it happens even while
                // another holder owns the lock.
                tracer.record(state, TraceKind.update, state.label)
                state.mutex.withLock {
                    // Under the mutex, the stored result is refreshed, and any waiting
                    // continuation is resumed with the current result. It is then cleared so that
                    // it resumes only once.
                    state.result = state.currentResult()
                    state.pending?.resumeWith(state.currentResult())
                    state.pending = null
                }
            }
            11 -> {
                (argOne as EffectRunner).run(value as CoroutineScope, argTwo as EffectContext)
            }
            12 -> {
                val producer = value as ValueProducerScope
                val context = argOne as CoroutineContext
                val source = argTwo as Flow<Any?>
                // With an empty context, the flow is collected in the caller's context through
                // ValueSetter mode 0. Otherwise withContext switches context and CollectTask mode
                // 8 does the collection.
                if (context == EmptyCoroutineContext) {
                    source.collect(ValueSetter(producer, 0))
                } else {
                    withContext(context, CollectTask(source, producer, 8))
                }
            }
            13 -> {
                (receiver as InteractionEmitter).emit(argOne as InteractionEvent)
                val handle = argTwo as DisposableHandle?
                handle?.dispose()
            }
            14 -> {
                val viewModel = argTwo as ManifestViewModel
                val dataSource = viewModel.dataSource
                // The three API calls run one after another on Dispatchers.IO (ApiCallTask modes
                // 6, 0 and 3); a failure in any of them stops the branch before setState.
                val statusList = withContext(Dispatchers.IO, ApiCallTask(dataSource.api, 6)) as StatusListModel
                Log.d("data_test", "status list fetched")
                val agentList = withContext(Dispatchers.IO, ApiCallTask(dataSource.api, 0)) as AgentListModel
                Log.d("data_test", "agent list fetched")
                val driverList = withContext(Dispatchers.IO, ApiCallTask(dataSource.api, 3)) as DriverListModel
                Log.d("data_test", "driver list fetched")
                listOf(
                    StatusModel("5", "1000", "\u0646\u0628\u0648\u062f \u06af\u06cc\u0631\u0646\u062f\u0647"),
                    StatusModel("5", "1000", "\u0646\u0628\u0648\u062f \u0628\u0627\u0631"),
                    StatusModel("5", "1000", " \u06a9\u0646\u0633\u0644\u06cc"),
                )
                listOf(
                    AgentModel("1", "Sample A", "Sampleson", ".com", "Tehran", "500"),
                    AgentModel("1", "Sample B", "Sampleson", ".com", "Tehran", "500"),
                    AgentModel("1", "Sample B", "Sampleson", ".com", "Tehran", "500"),
                )
                listOf(
                    DriverModel("1", "Driver A", "Sampleson", ".com", "0"),
                    DriverModel("1", "Driver B", "Sampleson", ".com", "0"),
                    DriverModel("1", "Driver C", "Sampleson", ".com", "0"),
                )
                // The three fetched lists reach the view state through ListsReducer mode 9.
                viewModel.setState(ListsReducer(statusList, agentList, driverList, 9))
            }
            15 -> {
                val viewModel = receiver as ManifestViewModel
                val repository = viewModel.repository
                val userNo = (argOne as AgentModel).userNo
                val id = (argTwo as StatusModel).id
                val manifestNo = viewModel.manifestNo
                // The flow runs AssignStatusTask with the agent's user number, the status id and
                // the view model's manifest number; each result goes to ManifestResultCollector
                // mode 1.
                val assignment = flow<Any?>(AssignStatusTask(repository, userNo, id, manifestNo, 9))
                assignment.collect(ManifestResultCollector(viewModel, 1))
            }
            16 -> {
                // Same pattern as kind 0, with EventTask variant 1 and the manifest view model's
                // events.
                val task = EventTask(argOne as (Any?) -> Unit, argTwo as ScreenNavigator, 1)
                (receiver as ManifestViewModel).events.collect(ActionCollector(DefaultToken, task))
            }
            17 -> {
                val inProgress = (argOne as DefaultScrollState).inProgress
                // The flag stays true while the block runs and is reset in finally, even when the
                // block throws or is cancelled.
                inProgress.value = true
                try {
                    (argTwo as suspend (Any?) -> Any?).invoke(value)
                } finally {
                    inProgress.value = false
                }
            }
            18 -> {
                val state = receiver as DefaultScrollState
                val mutex = state.mutex
                val scrollScope = state.scrollScope
                val priority = argOne as InputPriority
                // The three-argument constructor puts the state into argOne and the block into
                // argTwo with kind 17, so the in-progress flag is set around the block. MutateTask
                // runs it with the priority, the mutex and the scroll scope.
                val block = SuspendTask(state, argTwo, 17)
                coroutineScope(MutateTask(priority, mutex, block, scrollScope))
            }
            19 -> {
                val block = argOne as suspend (Any?) -> Any?
                block(ScopedAction(12, value, argTwo as DraggableLogic))
            }
            20 -> {
                val block = argOne as suspend (Any?) -> Any?
                block(ScopedAction(13, value, argTwo as ScrollDragState))
            }
            21 -> {
                val state = argOne as ScrollDragState
                // latestScope is updated before the block runs; the block receives the state's
                // dragScope, not the invocation value.
                state.latestScope = value as ScrollingScope
                (argTwo as suspend (Any?) -> Any?).invoke(state.dragScope)
            }
            22 -> {
                val onPress = receiver as suspend (Any?, Any?) -> Any?
                onPress(argOne, (argTwo as PointerChange).position)
            }
            23 -> {
                // join returns once the job has completed, whether normally or by cancellation;
                // only then does the block run with the invoking scope.
                val scope = value as CoroutineScope
                (argOne as Job).join()
                (argTwo as suspend (Any?) -> Any?).invoke(scope)
            }
            24 -> {
                val entries = argOne as ValueState<List<NavEntry>>
                // Seek towards the entry below the top of the back stack.
                if (entries.value.size > 1) {
                    // With a stack [A, B], previous is A. With one entry or none, nothing happens.
                    // The seek fraction comes from the FloatHolder in argTwo.
                    val previous = entries.value[entries.value.size - 2]
                    (receiver as TransitionState).seek((argTwo as runtime.FloatHolder).floatValue(), previous)
                }
            }
            25 -> {
                // Same pattern as kind 0, with EventTask variant 2 and the assignment view model's
                // events.
                val task = EventTask(argOne as (Any?) -> Unit, argTwo as ScreenNavigator, 2)
                (receiver as AssignmentViewModel).events.collect(ActionCollector(DefaultToken, task))
            }
            26 -> {
                val collector = value as FlowCollector<Any?>
                // Catches are checked in order: NetworkException, then ApiException, then any
                // other Exception, which becomes ErrorResult(UnknownErrorResult).
                collector.emit(ResourceLoading)
                try {
                    val result = (argOne as FetchCnUseCase).service.fetchCn(argTwo as String)
                    collector.emit(result)
                } catch (e: NetworkException) {
                    collector.emit(ErrorResult(e))
                } catch (e: ApiException) {
                    collector.emit(ErrorResult(e))
                } catch (e: Exception) {
                    collector.emit(ErrorResult(UnknownErrorResult))
                }
            }
            27 -> {
                val collector = value as FlowCollector<Any?>
                // Unlike kind 26, only ApiException becomes ErrorResult here.
                collector.emit(ResourceLoading)
                try {
                    val result = (argOne as FetchStatusListUseCase).service.fetchStatusList(argTwo as String)
                    collector.emit(result)
                } catch (e: ApiException) {
                    collector.emit(ErrorResult(e))
                }
            }
            28 -> runRefreshCn(value as FlowCollector<Any?>)
            else -> {
                // Every kind not handled above, including negative values, falls through to the
                // resend call.
                val collector = value as FlowCollector<Any?>
                collector.emit(ResourceLoading)
                try {
                    val result = (argOne as ResendPodUseCase).service.resendPod(argTwo as String)
                    collector.emit(result)
                } catch (e: ApiException) {
                    collector.emit(ErrorResult(e))
                }
            }
        }
    }
}
