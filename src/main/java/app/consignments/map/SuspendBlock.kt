/*
 * Runs one of twenty-nine suspend bodies, picked by the case index fixed at construction, and
 * returns that body's result. Each body takes its inputs from the saved value and the argument
 * given to the constructor, or from the value passed to run, cast to the types that case needs.
 * Most bodies hand off to a single collaborator and return Unit. A few return the collaborator's
 * own result, and others suspend until cancelled or never return normally. The instance keeps no
 * state between calls beyond its three constructor values, so run can be called repeatedly with
 * the same case.
 */
package app.consignments.map

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.compositionContext
import androidx.compose.ui.platform.withInfiniteAnimationFrameNanos
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.n_2
import app.actor.MessageActor
import app.common.result.ApiException
import app.common.result.Failure
import app.common.result.Loading
import app.common.result.Resource
import app.common.result.Success
import app.database.InvalidationChecker
import app.database.TransactionElement
import app.datastorage.JavaDataStorage
import app.flow.ChannelSource
import app.flow.FlowOperator
import app.gestures.detectGestures
import app.input.InputController
import app.input.InputSession
import app.input.ValueReceiver
import app.input.connection.ActiveInput
import app.media.MediaLoader
import app.messages.MessagesUseCase
import app.migration.MigrationRunner
import app.navigation.FragmentBinder
import app.pointer.GestureScope
import app.popup.PositionedPopup
import app.profile.LogOutUseCase
import app.state.StateHolder
import app.store.InitScope
import app.store.MigrationApi
import app.store.PersistentStore
import app.store.StoreData
import app.touch.GestureTarget
import app.ui.FragmentHost
import app.utils.GpsUtils
import veldetra.app.domain.model.home.consignments.consignmentsList.Geo
import veldetra.app.domain.model.home.profile.LogOutModel
import veldetra.app.domain.model.login.User
import veldetra.app.domain.model.login.toUserMainInfoModel
import veldetra.app.domain.model.util.selectedWindows.SelectedWindowsModel
import veldetra.driver.sapost.R
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine

// Suspend bodies selected by case index; `input` is the value the block is invoked with.
internal class SuspendBlock(
    private val caseIndex: Int,
    private var savedValue: Any?,
    private val argument: Any?,
) {
    /**
     * The generic casts below check only the raw class at run time, so a wrong element type inside
     * a MutableState, Flow or lambda fails later, where the value is used, not here; a wrong raw
     * class throws ClassCastException at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun run(input: Any?): Any? = when (caseIndex) {
        // Cases 2, 4, 10, 13, 14, 15, 16, 18, 19, 22 and 23 read the run input; the others use
        // only the two constructor values.
        0 -> runFetchRoute(
            savedValue as ConsignmentsMapViewModel,
            argument as Geo,
        )
        1 -> runUpdateSelectedWindows(
            savedValue as ConsignmentsMapViewModel,
            argument as SelectedWindowsModel,
        )
        2 -> runApplyAllActions(
            input as MigrationApi,
            argument as List<*>,
        )
        // This case returns whatever the block returns instead of Unit, as do cases 8, 9, 16 and
        // 25 to 27.
        3 -> runInvokeWithArgument(
            savedValue as suspend (Any?) -> Any?,
            argument as StoreData,
        )
        4 -> runInitializeStore(
            input as InitScope,
            argument as PersistentStore,
        )
        5 -> runConsumeMessages(
            argument as MessageActor,
        )
        6 -> runFetchUri(
            savedValue as MediaLoader,
            argument as Uri,
        )
        7 -> runCatchingEffect(
            argument as SendChannel<Unit>,
        )
        8 -> runEditPreferences(
            savedValue as JavaDataStorage,
            argument as (MutablePreferences) -> Unit,
        )
        9 -> runGetCacheValue(
            savedValue as JavaDataStorage,
            argument as Preferences.Key<Long>,
        )
        10 -> runCollectItems(
            input as ProducerScope<Any?>,
            argument as Flow<Any?>,
        )
        11 -> runAttachFragment(
            savedValue as FragmentHost,
            argument as n_2,
        )
        12 -> runDebounceSearch(
            savedValue as MutableState<Any?>,
            argument as MutableState<Any?>,
        )
        13 -> runHandleCollect(
            input as ProducerScope<Any?>,
            argument as ChannelSource,
        )
        14 -> runStateFlow(
            input as FlowCollector<Any?>,
            argument as FlowOperator,
        )
        // The run input itself is the value emitted, passed on without a cast.
        15 -> runSendValue(
            input,
            argument as FlowCollector<Any?>,
        )
        16 -> runInTransaction(
            input as CoroutineScope,
            argument as suspend () -> Any?,
        )
        17 -> runInvalidate(
            savedValue as InvalidationChecker,
            argument as () -> Unit,
        )
        18 -> runLogOut(
            input as FlowCollector<Resource>,
            argument as LogOutUseCase,
        )
        // This case never returns normally; it ends only by cancellation.
        19 -> runStartInput(
            input as InputSession,
            argument as InputController,
        )
        20 -> runComposeSet(
            savedValue as Recomposer,
            argument as View,
        )
        21 -> runCollectShared(
            savedValue as SharedFlow<Any?>,
            argument as ValueReceiver,
        )
        22 -> runWatchPosition(
            input as CoroutineScope,
            argument as PositionedPopup,
        )
        23 -> runFetchMessages(
            input as FlowCollector<Resource>,
            argument as MessagesUseCase,
        )
        24 -> runDetectGestures(
            savedValue as GestureScope,
            argument as GestureTarget,
        )
        25 -> runEmitState(
            savedValue as suspend (Any?) -> Any?,
            argument,
        )
        // The ref is read when run is called, so a value written to it after construction is the
        // one passed to the block.
        26 -> runEmitValue(
            savedValue as suspend (Any?) -> Any?,
            argument as Ref.ObjectRef<Any?>,
        )
        27 -> runEmitModel(
            savedValue as suspend (Any?) -> Any?,
            argument,
        )
        28 -> runEmitRaw(
            savedValue as StateHolder,
            argument as MutableState<Any?>,
        )
        else -> runGpsLoop(
            savedValue as Context,
            argument as MutableState<Boolean>,
        )
    }

    private suspend fun runFetchRoute(
        vm: ConsignmentsMapViewModel,
        geo: Geo,
    ): Any? {
        // Without a selected location no route is requested and the call returns at once.
        val current = vm.consignments.value.selectedLocation ?: return Unit
        // Coordinates are joined with a comma, so latitude 10.5 and longitude 20.25 become
        // "10.5,20.25"; the destination below uses the same form.
        val origin = "${current.latitude},${current.longitude}"
        val destination = "${geo.lat},${geo.lng}"
        // The terminal collect drives the flow, so this call suspends until the route flow
        // completes, passing each emission to onRouteFetched in order.
        vm.fetchRouteUseCase.fetchRoute(origin = origin, destination = destination)
            .onEach { vm.onRouteFetched(it) }
            .collect()
        return Unit
    }

    private suspend fun runUpdateSelectedWindows(
        vm: ConsignmentsMapViewModel,
        model: SelectedWindowsModel,
    ): Any? {
        vm.selectedTimeWindowsUseCase.save(model)
        return Unit
    }

    private suspend fun runApplyAllActions(
        api: MigrationApi,
        migrations: List<*>,
    ): Any? {
        // The list is passed through as List<*>, so its element types are not checked here.
        MigrationRunner.runMigrations(migrations, api)
        return Unit
    }

    private suspend fun runInvokeWithArgument(block: suspend (Any?) -> Any?, data: StoreData): Any? {
        // The stored value is unwrapped before the call, and the block's result becomes the result
        // of run.
        return block(data.value)
    }

    private suspend fun runInitializeStore(scope: InitScope, store: PersistentStore): Any? {
        store.initialize(scope)
        return Unit
    }

    // Drains queued messages until the pending counter drops to zero.
    private suspend fun runConsumeMessages(actor: MessageActor): Any? {
        // The loop needs at least one pending message: with a counter of 0, decrementAndGet would
        // give -1 and the loop would not stop at zero, so this throws IllegalStateException first.
        // A counter of 3 consumes exactly three messages as it drops to 2, 1, 0.
        check(actor.remainingMessages.counter.get() > 0)
        do {
            // This throws if the actor's scope is cancelled, so draining stops between messages,
            // not partway through one.
            actor.scope.coroutineContext.ensureActive()
            // receive suspends until a queued message is available.
            actor.consumeMessage(actor.messageQueue.receive())
        } while (actor.remainingMessages.counter.decrementAndGet() != 0)
        return Unit
    }

    private suspend fun runFetchUri(loader: MediaLoader, uri: Uri): Any? {
        loader.source.load(uri)
        return Unit
    }

    @OptIn(InternalCoroutinesApi::class)
    private suspend fun runCatchingEffect(channel: SendChannel<Unit>): Any? {
        // Any throwable from send, including one from a closed channel, is caught instead of
        // propagating.
        val result = runCatching { channel.send(Unit) }
        return if (result.isSuccess) {
            ChannelResult.success(Unit)
        } else {
            // The failure's exception is carried inside the closed result for the caller to
            // inspect.
            ChannelResult.closed<Unit>(result.exceptionOrNull())
        }
    }

    private suspend fun runEditPreferences(
        storage: JavaDataStorage,
        block: (MutablePreferences) -> Unit,
    ): Any? {
        // Only a true flag blocks the call; a false or null flag counts as not editing.
        if (storage.isEditing.get() == true) {
            throw IllegalStateException("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
        }
        storage.isEditing.set(true)
        try {
            // The result of the DataStore edit is returned to the caller.
            return storage.dataStore.edit { block(it) }
        } finally {
            // The flag is cleared even when the block or the edit throws, so one failed edit does
            // not block every later one.
            storage.isEditing.set(false)
        }
    }

    private suspend fun runGetCacheValue(storage: JavaDataStorage, key: Preferences.Key<Long>): Any? {
        // Only the first snapshot is read; if the data flow completes without emitting, this is
        // null.
        val preferences = storage.dataStore.data.firstOrNull()
        // -1 is returned when there is no snapshot or the key is absent; a stored value is
        // returned as it is.
        return preferences?.get(key) ?: -1L
    }

    private suspend fun runCollectItems(scope: ProducerScope<Any?>, flow: Flow<Any?>): Any? {
        // send suspends while the producer's channel cannot take more, so collecting the flow
        // follows the consumer's pace.
        flow.collect { scope.send(it) }
        return Unit
    }

    private suspend fun runAttachFragment(host: FragmentHost, fragment: n_2): Any? {
        FragmentBinder.bind(host, fragment)
        return Unit
    }

    @OptIn(FlowPreview::class)
    private suspend fun runDebounceSearch(query: MutableState<Any?>, debounced: MutableState<Any?>): Any? {
        // Only a value left unchanged for 120 ms is copied; three edits 50 ms apart copy just the
        // last. The snapshot flow does not complete, so this runs until the caller is cancelled.
        snapshotFlow { query.value }
            .debounce(120.milliseconds)
            .collect { debounced.value = it }
        return Unit
    }

    private suspend fun runHandleCollect(scope: ProducerScope<Any?>, source: ChannelSource): Any? {
        source.collectTo(scope)
        return Unit
    }

    private suspend fun runStateFlow(collector: FlowCollector<Any?>, operator: FlowOperator): Any? {
        operator.flowCollect(collector)
        return Unit
    }

    private suspend fun runSendValue(value: Any?, collector: FlowCollector<Any?>): Any? {
        collector.emit(value)
        return Unit
    }

    private suspend fun runInTransaction(scope: CoroutineScope, block: suspend () -> Any?): Any? {
        // The block runs only inside a context that carries a TransactionElement; without one this
        // throws before the block starts.
        if (scope.coroutineContext[TransactionElement] == null) {
            throw IllegalStateException("Expected a TransactionElement in the CoroutineContext but none was found.")
        }
        return block()
    }

    private suspend fun runInvalidate(checker: InvalidationChecker, onComplete: () -> Unit): Any? {
        try {
            checker.checkInvalidatedTables()
        } finally {
            // onComplete runs whether or not the check throws, and any exception still propagates
            // after it.
            onComplete()
        }
        return Unit
    }

    private suspend fun runLogOut(collector: FlowCollector<Resource>, useCase: LogOutUseCase): Any? {
        // Collectors always see Loading first, then the repository result or a Failure.
        collector.emit(Loading)
        try {
            val result = useCase.profileRepository.logOut()
            // The stored user is replaced with one built from a default User only when the result
            // is a Success whose LogOutModel reports true.
            if (result is Success && (result.data as LogOutModel).result) {
                useCase.userPreferences.save(User().toUserMainInfoModel())
            }
            // The result is emitted whether or not it was a success.
            collector.emit(result)
        } catch (e: ApiException) {
            collector.emit(Failure(e))
        }
        return Unit
    }

    // Starts the input connection and stays suspended until cancelled.
    private suspend fun runStartInput(session: InputSession, controller: InputController): Nothing =
        suspendCancellableCoroutine<Nothing> { continuation ->
            val connection = controller.connection
            val state = connection.state
            // The state is started before it is published as the active input, so readers of
            // active see a started state.
            state.start()
            connection.active.set(ActiveInput(connection, state))
            // The continuation is never resumed, so the session is released only on cancellation.
            continuation.invokeOnCancellation { controller.release(session) }
        }

    private suspend fun runComposeSet(recomposer: Recomposer, view: View): Any? {
        try {
            // Suspends until the recomposer reports ShutDown.
            recomposer.currentState.first { it == Recomposer.State.ShutDown }
        } finally {
            // The tag is cleared only if the view still points at this recomposer, so a recomposer
            // set on the view later is kept; this also runs on cancellation.
            if (view.compositionContext == recomposer) view.setTag(
                R.id.androidx_compose_ui_view_composition_context, null)
        }
        return Unit
    }

    private suspend fun runCollectShared(flow: SharedFlow<Any?>, receiver: ValueReceiver): Nothing {
        // Collecting a SharedFlow never completes normally, so this function returns Nothing.
        flow.collect { receiver.onValue(it) }
    }

    // Re-checks the popup's screen position on every frame while the scope is active.
    private suspend fun runWatchPosition(scope: CoroutineScope, popup: PositionedPopup): Any? {
        while (scope.isActive) {
            // The empty frame callback paces the loop to one check per frame.
            withInfiniteAnimationFrameNanos {}
            val location = popup.locationOnScreen
            // The array is reused, so the old coordinates are copied out before
            // getLocationOnScreen overwrites it in place.
            val oldX = location[0]
            val oldY = location[1]
            popup.composeView.getLocationOnScreen(location)
            // Bounds are updated only on movement: (10, 20) becoming (10, 25) triggers an update,
            // while an unchanged position does not.
            if (oldX != location[0] || oldY != location[1]) {
                popup.updateParentBounds()
            }
        }
        return Unit
    }

    private suspend fun runFetchMessages(collector: FlowCollector<Resource>, useCase: MessagesUseCase): Any? {
        collector.emit(Loading)
        try {
            val result = useCase.messagesRepository.fetchMessages()
            // Mirrors the log-out flow: Loading, then the result, or a Failure for an
            // ApiException.
            collector.emit(result)
        } catch (e: ApiException) {
            collector.emit(Failure(e))
        }
        return Unit
    }

    private suspend fun runDetectGestures(scope: GestureScope, target: GestureTarget): Any? {
        // Each gesture is forwarded to the target; the call returns when detectGestures returns.
        scope.detectGestures(onGesture = { target.onGesture(it) })
        return Unit
    }

    private suspend fun runEmitState(block: suspend (Any?) -> Any?, value: Any?): Any? {
        return block(value)
    }

    private suspend fun runEmitValue(block: suspend (Any?) -> Any?, ref: Ref.ObjectRef<Any?>): Any? {
        return block(ref.element)
    }

    private suspend fun runEmitModel(block: suspend (Any?) -> Any?, value: Any?): Any? {
        return block(value)
    }

    private suspend fun runEmitRaw(holder: StateHolder, target: MutableState<Any?>): Any? {
        // Copies each new holder value into the target; the snapshot flow does not complete, so
        // this runs until cancelled.
        snapshotFlow { holder.value }
            .collect { target.value = it }
        return Unit
    }

    // Polls the GPS state once a second until it is enabled.
    private suspend fun runGpsLoop(context: Context, gpsEnabled: MutableState<Boolean>): Any? {
        // If GPS is already on, the state is left untouched.
        if (GpsUtils.isGpsEnabled(context)) return Unit
        while (true) {
            delay(1000L)
            // The state is rewritten every second, so it turns true on the first poll that finds
            // GPS on, and the loop ends on that same pass.
            gpsEnabled.value = GpsUtils.isGpsEnabled(context)
            if (GpsUtils.isGpsEnabled(context)) return Unit
        }
    }
}
