/*
 * A single suspend function object that runs one of many unrelated coroutine actions, chosen by an
 * integer variant fixed at construction. The actions include status changes, back-gesture
 * progress, animations, scrolling, event collection, timing-window restoration, HTTP settings
 * fetches, state sharing, database transactions, table invalidation tracking and scroll capture.
 * The public constructors place their arguments into the same four untyped slots in different
 * orders, so the slot a value lands in depends on which constructor was used. invoke then casts
 * each slot to the type its variant expects. A wrong variant/constructor pairing fails with
 * ClassCastException only when invoked, not when constructed.
 */
package app.consignment.status

import adapters.ScaleReader
import android.graphics.Rect
import android.view.ScrollCaptureSession
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.withInfiniteAnimationFrameNanos
import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.IntRect
import androidx.lifecycle.viewModelScope
import animation.InfiniteFrame
import animation.ScalePredicate
import animation.SeekAnimation
import animation.SeekTransition
import animation.SeekableState
import auth.LoginUseCase
import auth.VerifyOtpUseCase
import backhandler.BackCallback
import backhandler.ProgressCompletion
import veldetra.app.domain.model.home.consignments.consignmentsList.SelectableTimeWindows
import veldetra.app.domain.model.util.selectedWindows.SelectedWindowsModel
import veldetra.app.domain.model.util.timeDifference.TimeDifferenceModel
import veldetra.app.domain.model.util.timeWindow.TimeWindowModel
import com.google.android.gms.internal.measurement.i4_2
import consignments.ConsignmentsEvent
import consignments.ConsignmentsViewModel
import app.consignment.search.NavigationEvent
import consignments.UiActionEvent
import datasource.SelectedWindowsQuery
import detail.DetailViewModel
import dispatch.databaseContext
import events.ScreenEventHandler
import input.InputSessionScope
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import listing.ListingViewModel
import app.consignments.map.ConsignmentsMapViewModel
import messages.DismissMessage
import messages.Message
import messages.MessagesViewModel
import navigation.Navigator
import org.json.JSONObject
import overview.OverviewViewModel
import result.ApiError
import result.ApiException
import result.ApiLoading
import result.ApiState
import room.Database
import room.TableFlowSource
import room.TransactionElement
import route.FetchRouteUseCase
import scrollcapture.ScrollCaptureHandler
import scrolling.ScrollAnimation
import scrolling.ScrollDriver
import scrolling.ScrollRequest
import seeking.SeekProgress
import session.Session
import settings.SettingsFetcher
import support.SendSupportMessageUseCase
import textinput.TextInputNode
import textinput.TextInputRequest
import tracker.TrackerRefresh
import tracking.InvalidationCollector
import util.defaultTimeWindow
import util.encodeItems
import util.navigateTo

/**
 * One suspendable action per [variant]; the captured values are interpreted by the selected variant.
 */
class SuspendActionCoroutine private constructor(
    private val variant: Int,
    private val target: Any?,
    private val subject: Any?,
    private val payload: Any?,
    private val extra: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Used for variant 1: the view model goes to target, the description to subject, the note to
     * payload and the option to extra.
     */
    constructor(viewModel: ConsignmentViewModel, option: StatusOption, description: String, note: String) :
        this(1, viewModel, description, note, option)

    /**
     * Used for variant 9: the view model goes to target, the id to subject, the progress holder to
     * payload and the message to extra.
     */
    constructor(
        progress: MutableState<Animatable<Float, AnimationVector1D>>,
        messageId: String,
        message: Message,
        viewModel: MessagesViewModel,
    ) : this(9, viewModel, messageId, progress, message)

    /**
     * Slot mapping: fourth goes to target, first to subject, second to payload and third to extra.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, variant: Int) :
        this(variant, fourth, first, second, third)

    /**
     * Slot mapping: third goes to target, first to payload and second to extra, and subject stays
     * null; variants 11 and 16 are rebuilt through this constructor inside invoke.
     */
    constructor(first: Any?, second: Any?, third: Any?, variant: Int) :
        this(variant, third, null, first, second)

    /**
     * Slot mapping: second goes to target and first to extra, and subject and payload stay null.
     */
    constructor(first: Any?, second: Any?, variant: Int) :
        this(variant, second, null, null, first)

    /**
     * Slot mapping: first goes to target and the two strings to subject and payload; used by the
     * request variants that pass two string arguments to a repository.
     */
    constructor(first: Any?, subject: String, payload: String, variant: Int) :
        this(variant, first, subject, payload, null)

    /**
     * Fixed to variant 21: the block goes to target, the factory to payload and the shared session
     * reference to extra.
     */
    constructor(
        valueFactory: (CoroutineScope) -> Any?,
        current: AtomicReference<Session?>,
        block: suspend (Any?) -> Any?,
    ) : this(21, block, null, valueFactory, current)

    /**
     * The argument's meaning depends on the variant: a CoroutineScope, a FlowCollector, a
     * ChannelResult, a SharingCommand, an event or an input session. Most branches return Unit;
     * variant 21 returns the block's result.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(argument: Any?): Any? {
        return when (variant) {
            0 -> {
                val viewModel = target as ConsignmentViewModel
                val selected = extra as ReasonSelection as SelectedReason
                val title = selected.title
                // An empty item list becomes an empty string rather than an encoded empty
                // collection.
                val attachments = selected.items.takeIf { it.isNotEmpty() }?.let { encodeItems(it) } ?: ""
                val token = viewModel.loadToken()
                viewModel.submitStatus(title, attachments = attachments, token = token)
                Unit
            }
            1 -> {
                val viewModel = target as ConsignmentViewModel
                val token = viewModel.loadToken()
                // The returned flow is not collected here; it is launched below in viewModelScope.
                val statusFlow = viewModel.changeStatusUseCase(
                    viewModel.uiState.value.consignment.consignmentNo,
                    (extra as StatusOption).code,
                    token = token,
                    description = subject as String,
                )
                val option = extra as StatusOption
                // Each emission is handled by StatusChangeAction. Because the flow is launched in
                // viewModelScope, it outlives this call, and invoke returns as soon as the launch
                // is made.
                statusFlow
                    .onEach(StatusChangeAction(viewModel, option, payload as String, subject as String, 1))
                    .launchIn(viewModel.viewModelScope)
                Unit
            }
            2 -> {
                // A disabled callback consumes nothing, and the channel is left untouched.
                if (!(payload as BackCallback).isEnabled) return Unit
                val collected = Ref.BooleanRef()
                val onBack = extra as suspend (Flow<Any?>) -> Unit
                val channel = (target as i4_2).c as ReceiveChannel<Any?>
                // ProgressCompletion receives the flag, and the flag is checked after onBack
                // returns. If onBack returns without the flag having been set, the call fails with
                // the exception below.
                onBack(channel.consumeAsFlow().onCompletion(ProgressCompletion(collected)))
                if (!collected.element) {
                    throw IllegalStateException("You must collect the progress flow")
                }
                Unit
            }
            3 -> {
                val animatable = payload as Animatable<Any?, AnimationVector>
                // If the animatable already targets the requested value, nothing is animated and
                // the listener is not called.
                if (subject == animatable.targetValue) return Unit
                // The spec is read from the State at call time, so the latest spec is used. If
                // animateTo is cancelled, the listener call below never runs.
                animatable.animateTo(subject, (extra as State<AnimationSpec<Any?>>).value)
                (target as State<((Any?) -> Unit)?>).value?.invoke(animatable.value)
                Unit
            }
            4 -> {
                val scope = argument as CoroutineScope
                // The scale starts at 1 and is handed to InfiniteFrame on every frame; a value of
                // exactly 0 switches the loop into waiting mode.
                val durationScale = Ref.FloatRef()
                durationScale.element = 1.0f
                // This loop never ends on its own; only cancellation of the calling coroutine
                // stops it.
                while (true) {
                    withInfiniteAnimationFrameNanos(
                        InfiniteFrame(extra as MutableState<Any?>, target as InfiniteTransition, durationScale, scope, 1),
                    )
                    // Wait until animations are allowed to run again.
                    if (durationScale.element == 0.0f) {
                        snapshotFlow(ScaleReader(3, scope)).first(ScalePredicate(2))
                    }
                }
                @Suppress("UNREACHABLE_CODE")
                Unit
            }
            5 -> {
                (subject as ListingViewModel).events
                    .onEach(ScreenEventHandler(payload as (Any?) -> Unit, extra as Navigator, target as MutableState<Any?>))
                    .collect()
                Unit
            }
            6 -> {
                // Emits loading first and then the repository result. Only ApiException is turned
                // into ApiError; any other exception propagates to the collector's caller.
                val collector = argument as FlowCollector<ApiState>
                collector.emit(ApiLoading)
                try {
                    val state = (target as FetchRouteUseCase).repository.fetchRoute(subject as String, payload as String)
                    collector.emit(state)
                } catch (e: ApiException) {
                    collector.emit(ApiError(e))
                }
                Unit
            }
            7 -> {
                val driver = payload as ScrollDriver
                val completion = driver.completion
                // The caller's job is passed into the scroll block so that it can refer to the
                // coroutine running this scroll.
                val job = (argument as CoroutineScope).coroutineContext.job
                // This stays null unless the scroll is cancelled. Other exceptions still reach
                // finally, but the completion is finished with null.
                var cancellation: CancellationException? = null
                try {
                    // isScrolling is true only while the controller scroll runs. The finally block
                    // clears it and hasPendingScroll on every exit path, after the completion is
                    // finished.
                    driver.isScrolling = true
                    driver.controller.scroll(
                        MutatePriority.Default,
                        SuspendBlock(extra as ScrollRequest, driver, target as ScrollAnimation, job, 3),
                    )
                    completion.settle()
                } catch (e: CancellationException) {
                    cancellation = e
                    throw e
                } finally {
                    driver.isScrolling = false
                    completion.finish(cancellation)
                    driver.hasPendingScroll = false
                }
                Unit
            }
            8 -> {
                val scope = argument as CoroutineScope
                val targetState = extra
                val state = payload as SeekableState
                val fraction = state.fraction
                // If the requested target differs from the current one, a seek animation runs
                // under the mutex; this happens only when a transition exists, and nothing happens
                // otherwise.
                if (state.targetState.value != targetState) {
                    val transition = state.transition
                    if (transition != null) {
                        state.mutex.mutate(SeekAnimation(transition, state, targetState))
                    }
                } else {
                    // Otherwise the fraction animates back to 0 over a duration proportional to
                    // how far it is, converted from nanoseconds to milliseconds. For example,
                    // 300,000,000 ns gives 300 ms, and a fraction of 0.5 gives a tween of 150 ms,
                    // truncated by toInt.
                    val durationMillis = (target as SeekTransition).totalDurationNanos.value / 1_000_000
                    val start = fraction.floatValue
                    val spec = tween<Float>((fraction.floatValue * durationMillis).toInt())
                    animate(start, 0.0f, animationSpec = spec, block = SeekProgress(scope, state, targetState, 10))
                }
                Unit
            }
            9 -> {
                val messageId = (extra as Message).id
                val progress = payload as MutableState<Animatable<Float, AnimationVector1D>>
                // A fresh Animatable replaces the old one, so any earlier countdown object is
                // discarded.
                progress.value = Animatable(1.0f)
                // animateTo suspends until the 5500 ms animation finishes, so the delay below
                // starts only afterwards, about 8.7 s after entry in total.
                progress.value.animateTo(0.0f, tween(5500))
                delay(3200L)
                // The message is dismissed only if the id passed to the constructor still matches
                // the message's own id.
                if (subject as String == messageId) {
                    (target as MessagesViewModel).onEvent(DismissMessage(messageId))
                }
                Unit
            }
            10 -> {
                val windows = extra as SelectableTimeWindows
                val viewModel = target as ConsignmentsViewModel
                val timeWindows: Set<TimeWindowModel> = windows.timeWindowGroups
                val timeDiffs: Set<TimeDifferenceModel> = windows.timeDiffGroups
                val groupId = viewModel.uiState.value.selectedGroup.id
                // The stored selection for the current group is read on the IO dispatcher before
                // any state is touched.
                val selection: SelectedWindowsModel = withContext(
                    Dispatchers.IO,
                    SelectedWindowsQuery(viewModel.timeWindowRepository.dataSource, groupId, 0),
                )
                var selectedDiffs: Set<TimeDifferenceModel> = emptySet()
                if (timeDiffs.isNotEmpty()) {
                    // Fall back to the time difference with id 2, or the first one.
                    selectedDiffs = timeDiffs.filter { selection.selectedTimeDiffs.contains(it.id) }.toSet()
                        .ifEmpty { setOf(timeDiffs.firstOrNull { it.id == 2 } ?: timeDiffs.first()) }
                }
                var selectedWindow: TimeWindowModel? = null
                if (timeWindows.isNotEmpty()) {
                    val selectedId = selection.selectedTimeWindow
                    // A null stored id never matches, so it always falls through to
                    // defaultTimeWindow. With no windows at all, the selection stays null.
                    selectedWindow = timeWindows.firstOrNull { selectedId != null && it.id == selectedId }
                        ?: defaultTimeWindow(timeWindows)
                }
                // State is updated first, then filters are applied, then consignments are
                // reloaded, so the reload sees the restored selection.
                viewModel.updateState(
                    callbacks.TimeWindowReducer(viewModel, timeWindows, timeDiffs, selectedWindow, selectedDiffs, 2),
                )
                viewModel.applyFilters()
                viewModel.reloadConsignments()
                Unit
            }
            11 -> {
                // Events of any other type fall through with no action.
                when (val event = argument as ConsignmentsEvent) {
                    is UiActionEvent -> (payload as (ConsignmentsEvent) -> Unit)(event)
                    is NavigationEvent -> {
                        (extra as SoftwareKeyboardController?)?.hide()
                        (target as Navigator).navigateTo(event.route, event.options)
                    }
                }
                Unit
            }
            12 -> {
                (subject as ConsignmentsViewModel).events
                    .onEach { event -> SuspendActionCoroutine(payload, extra, target, 11).invoke(event) }
                    .collect()
                Unit
            }
            13 -> {
                // Every failure path, whether a non-200 status or any exception, reports through
                // this callback with a message string.
                val onFailure = target as suspend (String) -> Unit
                try {
                    // A URL that does not open an HTTPS connection fails this cast; the
                    // ClassCastException is caught below and reported.
                    val connection = (subject as SettingsFetcher).settingsUrl().openConnection() as HttpsURLConnection
                    connection.requestMethod = "GET"
                    connection.setRequestProperty("Accept", "application/json")
                    // Headers from the map are applied after Accept, so a map entry with the same
                    // key replaces it.
                    for ((key, value) in payload as Map<String, String>) {
                        connection.setRequestProperty(key, value)
                    }
                    val responseCode = connection.responseCode
                    // Only status 200 counts as success; other codes, including other 2xx codes,
                    // go to onFailure.
                    if (responseCode == 200) {
                        val inputStream = connection.inputStream
                        val reader = BufferedReader(InputStreamReader(inputStream))
                        val builder = StringBuilder()
                        // Lines are concatenated without separators, which JSON parsing tolerates.
                        // A malformed body makes JSONObject throw, and that is reported through
                        // onFailure.
                        while (true) {
                            val line = reader.readLine() ?: break
                            builder.append(line)
                        }
                        reader.close()
                        inputStream.close()
                        val json = JSONObject(builder.toString())
                        (extra as suspend (JSONObject) -> Unit)(json)
                    } else {
                        onFailure("Bad response code: $responseCode")
                    }
                } catch (e: Exception) {
                    // If the exception has no message, its toString is used so the callback never
                    // gets null.
                    onFailure(e.message ?: e.toString())
                }
                Unit
            }
            14 -> {
                val windows = extra as SelectableTimeWindows
                val viewModel = target as ConsignmentsMapViewModel
                val timeWindows: Set<TimeWindowModel> = windows.timeWindowGroups
                val timeDiffs: Set<TimeDifferenceModel> = windows.timeDiffGroups
                val groupId = viewModel.uiState.value.selectedGroup.id
                val selection: SelectedWindowsModel = withContext(
                    Dispatchers.IO,
                    SelectedWindowsQuery(viewModel.timeWindowRepository.dataSource, groupId, 0),
                )
                var selectedDiffs: Set<TimeDifferenceModel> = emptySet()
                if (timeDiffs.isNotEmpty()) {
                    // Fall back to the time difference with id 2, or the first one.
                    selectedDiffs = timeDiffs.filter { selection.selectedTimeDiffs.contains(it.id) }.toSet()
                        .ifEmpty { setOf(timeDiffs.firstOrNull { it.id == 2 } ?: timeDiffs.first()) }
                }
                var selectedWindow: TimeWindowModel? = null
                if (timeWindows.isNotEmpty()) {
                    val selectedId = selection.selectedTimeWindow
                    selectedWindow = timeWindows.firstOrNull { selectedId != null && it.id == selectedId }
                        ?: defaultTimeWindow(timeWindows)
                }
                viewModel.updateState(
                    callbacks.TimeWindowReducer(viewModel, timeWindows, timeDiffs, selectedWindow, selectedDiffs, 3),
                )
                viewModel.applyFilters()
                viewModel.reloadConsignments()
                Unit
            }
            15 -> {
                val result = argument as ChannelResult<Any?>
                val lastValue = extra as Ref.ObjectRef<Any?>
                val downstream = target as FlowCollector<Any?>
                // A successful receive only records the value; nothing is emitted until the
                // channel reports a failure.
                if (!result.isFailure) {
                    lastValue.element = result.getOrNull()
                    return Unit
                }
                // A failure that carries a cause rethrows it. Otherwise the stored value, if not
                // null, is emitted once, with one shared object converted to null, and the slot is
                // reset.
                result.exceptionOrNull()?.let { throw it }
                val pending = lastValue.element
                if (pending != null) {
                    downstream.emit(if (pending !== ol.c_2.b) pending else null)
                }
                lastValue.element = ol.c_2.c
                Unit
            }
            16 -> {
                val shared = extra as MutableStateFlow<Float?>
                when (argument as SharingCommand) {
                    // START collects upstream into the shared flow. STOP needs no code because the
                    // caller's collectLatest cancels the running START collection when the next
                    // command arrives.
                    SharingCommand.START -> (payload as Flow<Float?>).collect(shared)
                    SharingCommand.STOP -> {}
                    SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                        val initialValue = target as Float?
                        if ((initialValue as Any?) === nl.l_2.b) {
                            throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                        }
                        shared.value = initialValue
                    }
                }
                Unit
            }
            17 -> {
                val started = subject as SharingStarted
                val upstream = payload as Flow<Float?>
                val shared = extra as MutableStateFlow<Float?>
                when {
                    // Eagerly starts collecting at once. Lazily waits for the first subscriber and
                    // then never stops. Any other strategy is driven by its command flow.
                    started === SharingStarted.Eagerly -> upstream.collect(shared)
                    started === SharingStarted.Lazily -> {
                        shared.subscriptionCount.first { it > 0 }
                        upstream.collect(shared)
                    }
                    else -> started.command(shared.subscriptionCount)
                        .distinctUntilChanged()
                        .collectLatest { command -> SuspendActionCoroutine(upstream, shared, target, 16).invoke(command) }
                }
                Unit
            }
            18 -> {
                val scope = argument as CoroutineScope
                // The scope must have a dispatcher; the !! throws if none is present.
                val dispatcher = scope.coroutineContext[ContinuationInterceptor]!!
                val database = payload as Database
                // The transaction context keeps the same dispatcher and adds a TransactionElement,
                // plus the database's thread-local bound to that context, so nested calls can
                // detect the running transaction.
                val transactionContext = dispatcher + TransactionElement(dispatcher)
                val context = transactionContext + database.transactionContext.asContextElement(transactionContext)
                val continuation = extra as CancellableContinuation<Any?>
                // The continuation is resumed only with a successful result; if the block throws,
                // the exception propagates from here instead.
                val result = withContext(context, target as suspend CoroutineScope.() -> Any?)
                continuation.resume(result)
                Unit
            }
            19 -> invalidateTables(argument as FlowCollector<Any?>)
            20 -> collectFlow()
            21 -> replaceAndAwait(argument as CoroutineScope)
            22 -> sendSupportMessageSafely(argument as FlowCollector<ApiState>)
            23 -> runWithFlowCollect()
            24 -> runAndWait(argument as InputSessionScope)
            25 -> verifyOtpSafely(argument as FlowCollector<ApiState>)
            26 -> verifyCredentialsSafely(argument as FlowCollector<ApiState>)
            27 -> captureScrollFrame()
            else -> {
                (subject as OverviewViewModel).events
                    .onEach(ScreenEventHandler(payload as (Any?) -> Unit, extra as MutableState<Any?>, target as Navigator))
                    .collect()
                Unit
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun invalidateTables(collector: FlowCollector<Any?>): Nothing {
        // Keeps per-table observer counts: a table whose count goes 0→1 or 1→0 flags that tracking
        // must be synced.
        val tableIds = extra as IntArray
        val source = payload as TableFlowSource
        val tracker = source.tracker
        // The lock guards only the counter updates. It is released before the suspending refresh
        // and the collection, and reacquired in finally.
        tracker.lock.lock()
        val shouldSync = try {
            var changed = false
            for (tableId in tableIds) {
                // Example: counts [0,3] with ids [0,1] become [1,4], and only table 0 sets
                // needsSync. A repeated id is counted twice here and decremented twice below, so
                // the counts stay balanced.
                if (tracker.counts[tableId]++ == 0L) {
                    tracker.needsSync = true
                    changed = true
                }
            }
            // A refresh runs if this call changed anything or if a sync was already flagged or
            // requested.
            changed || tracker.needsSync || tracker.syncRequested
        } finally {
            tracker.lock.unlock()
        }
        if (shouldSync) {
            withContext(databaseContext(source.database, false), TrackerRefresh(source, 21))
        }
        try {
            // Collection never completes normally; it ends only by cancellation or an exception,
            // after which finally undoes this observer's counts.
            source.invalidations.collect(
                InvalidationCollector(Ref.ObjectRef<Any?>(), collector, target as Array<String>, tableIds, 2),
            )
        } finally {
            tracker.lock.lock()
            try {
                for (tableId in tableIds) {
                    if (tracker.counts[tableId]-- == 1L) {
                        tracker.needsSync = true
                    }
                }
            } finally {
                tracker.lock.unlock()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun collectFlow() {
        (subject as DetailViewModel).events
            .onEach(ScreenEventHandler(payload as Navigator, extra as MutableState<Any?>, target as (Any?) -> Unit))
            .collect()
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun replaceAndAwait(scope: CoroutineScope): Any? {
        val current = extra as AtomicReference<Session?>
        // The new session records the caller's job and the value built by the factory from the
        // same scope.
        val newSession = Session(scope.coroutineContext.job, (payload as (CoroutineScope) -> Any?)(scope))
        // Any previous session is swapped out, then cancelled and awaited before the block runs on
        // the new value, so the previous block finishes before the new one starts.
        current.getAndSet(newSession)?.job?.cancelAndJoin()
        try {
            return (target as suspend (Any?) -> Any?)(newSession.value)
        } finally {
            // On exit the reference is cleared only if it still holds this session. If another
            // caller has already installed a newer session, the loop ends without touching it.
            while (!current.compareAndSet(newSession, null) && current.get() === newSession) {
            }
        }
    }

    private suspend fun sendSupportMessageSafely(collector: FlowCollector<ApiState>) {
        // Same loading-then-result pattern as the route fetch: only ApiException is wrapped in
        // ApiError, and other exceptions propagate.
        collector.emit(ApiLoading)
        try {
            val state = (target as SendSupportMessageUseCase).repository
                .sendSupportMessage(subject as String, payload as String)
            collector.emit(state)
        } catch (e: ApiException) {
            collector.emit(ApiError(e))
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runWithFlowCollect() {
        (subject as DetailViewModel).events
            .onEach(
                StateEventHandler(
                    payload as (Any?) -> Unit,
                    extra as MutableState<Any?>,
                    target as MutableState<Any?>,
                    3,
                ),
            )
            .collect()
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runAndWait(session: InputSessionScope): Nothing =
        coroutineScope<Nothing>(
            SuspendBlock(session, payload as (Any?) -> Any?, extra as TextInputRequest, target as TextInputNode, 13),
        )

    private suspend fun verifyOtpSafely(collector: FlowCollector<ApiState>) {
        // Emits loading, then the OTP verification result. An ApiException becomes ApiError; other
        // exceptions are not caught.
        collector.emit(ApiLoading)
        try {
            val state = (target as VerifyOtpUseCase).repository.verifyOtp(subject as String, payload as String)
            collector.emit(state)
        } catch (e: ApiException) {
            collector.emit(ApiError(e))
        }
    }

    private suspend fun verifyCredentialsSafely(collector: FlowCollector<ApiState>) {
        // Emits loading, then the credential check result. An ApiException becomes ApiError; other
        // exceptions are not caught.
        collector.emit(ApiLoading)
        try {
            val state = (target as LoginUseCase).repository
                .verifyUserNameAndPassword(subject as String, payload as String)
            collector.emit(state)
        } catch (e: ApiException) {
            collector.emit(ApiError(e))
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun captureScrollFrame() {
        val frame = extra as Rect
        // The Android Rect is copied field by field into a Compose IntRect for capture, and the
        // captured area is converted back to an Android Rect for the consumer.
        val captured = (subject as ScrollCaptureHandler).captureFrame(
            payload as ScrollCaptureSession,
            IntRect(frame.left, frame.top, frame.right, frame.bottom),
        )
        (target as Consumer<Rect>).accept(captured.toAndroidRect())
    }
}
