/*
 * Each instance is a single suspend function whose behaviour is chosen by `kind`; the constructors
 * fill the `first`, `second` and `third` slots, and `invoke` casts those slots to the types its
 * branch expects. Several kinds run a repository call as a flow that emits `Loading`, then the
 * result, or a `Failure` built from a `RequestException`. Other kinds collect a view model's event
 * stream with a navigation handler, switch pager pages, bridge a block into a
 * `CompletableDeferred`, queue a message to a consumer and wait for its acknowledgement, register
 * a directory watcher, compute per-table add or remove changes, or queue bring-into-view requests.
 * Kind 0 builds a kind-1 instance, so those two branches work as a pair. If a slot holds the wrong
 * type, the branch fails with a `ClassCastException`.
 */
package app.consignments.list

import android.net.Uri
import android.view.InputEvent
import app.auth.usecase.GetOtpUseCase
import app.common.state.Failure
import app.common.state.Loading
import app.common.state.RequestException
import app.consignments.usecase.GetQuoteUseCase
import app.consignments.usecase.PickupRequestUseCase
import app.navigation.Navigator
import app.preferences.PreferencesStore
import app.preferences.actions.PreferenceEditAction
import app.profile.usecase.UpdateProfilePicUseCase
import app.ui.account.AccountViewModel
import app.ui.events.ScreenEventHandler
import app.ui.listing.ListingViewModel
import app.ui.listing.events.ListingEventHandler
import app.ui.pager.PageNavigator
import app.ui.panel.PanelReset
import app.ui.panel.PanelState
import app.ui.tab.TabEntry
import app.ui.tracking.TrackingViewModel
import app.ui.wallet.WalletViewModel
import app.wallet.usecase.WithdrawUseCase
import veldetra.app.domain.model.home.consignments.getQuoteModel.request.GetQuoteRequestModel
import veldetra.app.domain.model.home.consignments.pickupModel.PickupModel
import veldetra.app.domain.model.util.conType.ConsignmentType
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Suspend blocks shared by several screens and libraries; [kind] selects the block that runs.
 */
@OptIn(InternalCoroutinesApi::class)
class TaskCoroutine(
  private val first: Any?,
  private val second: Any?,
  private val third: Any?,
  completion: Continuation<*>?,
  private val kind: Int
) : suspend (Any?) -> Any? {

  /**
   * Leaves `first` null, for kinds that read only `second` and `third`.
   */
  constructor(second: Any?, third: Any?, completion: Continuation<*>?, kind: Int) :
    this(null, second, third, completion, kind)

  /**
   * Leaves both `first` and `second` null, so only `third` carries input.
   */
  constructor(third: Any?, completion: Continuation<*>?, kind: Int) :
    this(null, null, third, completion, kind)

  /**
   * Fixes kind 20: the deferred goes into `second` and the block into `third`, which is the slot
   * layout the kind-20 branch casts back.
   */
  constructor(
    deferred: CompletableDeferred<Any?>,
    block: suspend CoroutineScope.() -> Any?,
    completion: Continuation<*>?
  ) : this(null, deferred, block, completion, 20)

  /**
   * Fixes kind 6, with the store in `second` and the block to be queued in `third`.
   */
  constructor(
    store: m5.a0_2,
    block: suspend (Any?) -> Any?,
    completion: Continuation<*>?
  ) : this(null, store, block, completion, 6)

  /**
   * Fixes kind 25; note that `first` keeps its own slot while `state` moves to `second` and
   * `target` to `third`.
   */
  constructor(
    state: sm.i_2,
    first: Any?,
    target: m1.r_2,
    completion: Continuation<*>?
  ) : this(first, state, target, completion, 25)

  @Suppress("UNCHECKED_CAST")
  override suspend fun invoke(value: Any?): Any? {
    // Any `kind` not matched by 0 to 28 falls through to the last branch, which collects wallet
    // events.
    return when (kind) {
      0 -> {
        val factory = second as ConsignmentsFlowFactory
        val consignmentType = third as ConsignmentType
        val collector = value as FlowCollector<Any?>
        val useCase = factory.useCase
        // The inner instance has kind 1, with the use case in `second` and the type in `third`, so
        // this source emits `Loading` and then the consignment list; `action` then forwards each
        // emission to `collector`.
        val source = m5.p_2(TaskCoroutine(useCase, consignmentType, null, 1))
        val action = ConsignmentsCollectAction(collector, factory, consignmentType, null)
        source.a(a2.h_2(ol.o_2.a, action))
        Unit
      }
      1 -> {
        val collector = value as FlowCollector<Any?>
        // `Loading` is emitted before the repository call so collectors see progress first; only
        // `RequestException` becomes a `Failure`, and any other exception escapes the flow.
        collector.emit(Loading)
        try {
          val repository = (second as GetConsignmentsUseCase).repository
          val resource = repository.getConsList(third as ConsignmentType)
          collector.emit(resource)
        } catch (error: RequestException) {
          collector.emit(Failure(error))
        }
        Unit
      }
      2 -> {
        val navigator = first as PageNavigator
        val page = (second as TabEntry).page
        // Selecting the tab that is already shown does nothing; otherwise the panel is reset
        // before the pager moves, so the new page opens with a fresh panel.
        if (navigator.currentPage() != page) {
          (third as PanelState).update(PanelReset)
          navigator.moveToPage(page)
        }
        Unit
      }
      3 -> {
        val collector = value as FlowCollector<Any?>
        collector.emit(Loading)
        try {
          val repository = (second as GetQuoteUseCase).repository
          val resource = repository.getQuote(third as GetQuoteRequestModel)
          collector.emit(resource)
        } catch (error: RequestException) {
          collector.emit(Failure(error))
        }
        Unit
      }
      4 -> {
        val collector = value as FlowCollector<Any?>
        collector.emit(Loading)
        try {
          val repository = (second as PickupRequestUseCase).repository
          val resource = repository.pickupRequest(third as PickupModel)
          collector.emit(resource)
        } catch (error: RequestException) {
          collector.emit(Failure(error))
        }
        Unit
      }
      5 -> {
        val store = third as m5.a0_2
        val collector = value as FlowCollector<Any?>
        // The start state is read inside the store's own coroutine context before anything is
        // emitted.
        val startState = withContext(
          store.c.coroutineContext,
          m5.m_2(store, null, 2) as suspend CoroutineScope.() -> Any?
        ) as m5.b1_2
        // The first case emits the carried value and carries on to collection, two cases throw,
        // and the last ends the call with nothing emitted.
        when (startState) {
          is m5.e_2 -> collector.emit(startState.b)
          is m5.c1_2 -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
          is m5.u0_2 -> throw startState.b
          is m5.k0_2 -> return Unit
        }
        val cacheFlow = store.h.b as nl.a1_2
        val started = c2.p0_2(m5.m_2(store, null, 0), cacheFlow)
        val taken = c2.p0_2(started, e2.v1_2(2, null, 2), 2)
        val dropped = nl.r_2(taken, ba.a_2(startState, null, 10), 1)
        val mapped = m5.p_2(0, dropped)
        val completed = nl.o_2(mapped, m5.n_2(store, null))
        // A collector of this type makes the call rethrow the throwable it holds instead of
        // collecting.
        if (collector is nl.c1_2) {
          throw collector.a
        }
        completed.a(collector)
        Unit
      }
      6 -> {
        val store = second as m5.a0_2
        val scope = value as CoroutineScope
        // The caller stays suspended on `ack` until the consumer completes it, and `ack`'s value
        // becomes this call's result.
        val ack = CompletableDeferred<Any?>()
        val state = store.h.j()
        val message = m5.m0_2(third as suspend (Any?) -> Any?, ack, state, scope.coroutineContext)
        val actor = store.l
        val sendResult = (actor.c as SendChannel<Any?>).trySend(message)
        // A closed channel rethrows its close cause; if there is none, a
        // `ClosedSendChannelException` is thrown.
        if (sendResult.isClosed) {
          throw sendResult.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
        }
        // A send that failed without the channel being closed fails this `check` with an
        // `IllegalStateException`.
        check(sendResult.isSuccess)
        // The first queued message starts the consumer.
        if ((actor.d as m5.a_2).a.getAndIncrement() == 0) {
          (actor.a as CoroutineScope).launch(block = lb.f_2(actor, null, 5) as suspend CoroutineScope.() -> Unit)
        }
        ack.await()
      }
      7 -> {
        val producer = value as ProducerScope<Any?>
        val file = third as File
        val observer = d1.c_2(24, file, producer)
        // A file with no parent directory throws here; the canonical path is used as the map key
        // so that different spellings of one directory share a watcher.
        val parentFile = file.parentFile!!
        val path = parentFile.canonicalFile.path
        // The map lookup, the insert and the observer add run under one shared lock, so two
        // producers cannot create two watchers for the same path.
        synchronized(m5.t0_2.b) {
          val watchers = m5.t0_2.c as LinkedHashMap<Any?, Any?>
          var watcher = watchers[path]
          if (watcher == null) {
            watcher = m5.t0_2(path)
            watchers[path] = watcher
          }
          val fileWatcher = watcher as m5.t0_2
          fileWatcher.a.add(observer)
          // Watching starts only when the first observer is added; later observers join a watcher
          // that is already running.
          if (fileWatcher.a.size == 1) {
            fileWatcher.startWatching()
          }
        }
        val unregister = ll.c_2(1, path, observer)
        // One `Unit` is sent at once, so collectors get an initial signal before any change to the
        // file.
        producer.send(Unit)
        // Suspends until the producer's channel closes, then runs `unregister` to remove this
        // observer for `path`.
        producer.awaitClose(a2.a_2(18, unregister) as () -> Unit)
        Unit
      }
      8 -> {
        // Forwards the URI and input event to the manager held by `first`.
        val manager = (first as m6.a_2).a
        manager.e(second as Uri, third as InputEvent)
        Unit
      }
      9 -> {
        val node = first as n1.s_2
        try {
          // `node.k` becomes true only if the call returns normally, while the `finally` still
          // runs `e(false)` after an exception or cancellation.
          node.p.c(0.0f, second as e1.b0_2, block = n1.q_2(third as a3.c_2, node, 1))
          node.k.value = true
        } finally {
          node.e(false)
        }
        Unit
      }
      10 -> {
        val dataStore = (first as PreferencesStore).dataStore
        // The branch returns whatever `dataStore.b` returns, not `Unit`.
        val edit = PreferenceEditAction(second as q5.e_2, third as Long, null, 5)
        dataStore.b(jd.k_2(edit, null, 2))
      }
      11 -> {
        val node = first as o1.f_2
        val bringIntoView = node.o
        val request = o1.d_2(node, second as p3.f1_2, third as e1.g_2)
        // When the bounds are null or `A0` accepts them, the branch returns without suspending.
        val bounds = request.invoke() as w2.b_2?
        if (bounds != null && !bringIntoView.A0(bounds, bringIntoView.v)) {
          suspendCancellableCoroutine<Unit> { continuation ->
            val pending = h1.g_2(request, continuation)
            val requests = bringIntoView.r
            val queue = requests.a
            // The request is evaluated again inside the suspension; null bounds here resume the
            // caller at once and queue nothing.
            val current = request.invoke() as w2.b_2?
            if (current == null) {
              continuation.resume(Unit)
            } else {
              // A cancelled caller has its pending entry removed from `requests` by this handler.
              continuation.invokeOnCancellation(d1.c_2(11, requests, pending) as (Throwable?) -> Unit)
              // The queue is scanned from its last index down to 0.
              val range = 0 until queue.c
              val start = range.first
              var index = range.last
              var inserted = false
              if (start <= index) {
                while (true) {
                  val existing = (queue.a[index] as h1.g_2).a.invoke() as w2.b_2?
                  if (existing != null) {
                    val overlap = current.e(existing)
                    // When the overlap equals the new bounds, the new entry is inserted just after
                    // this existing one and the scan stops.
                    if (overlap == current) {
                      queue.a(index + 1, pending)
                      inserted = true
                      break
                    }
                    if (overlap != existing) {
                      val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                      var last = queue.c - 1
                      if (last <= index) {
                        while (true) {
                          (queue.a[index] as h1.g_2).b.cancel(cause)
                          if (last == index) {
                            break
                          }
                          last++
                        }
                      }
                    }
                  }
                  if (index == start) {
                    break
                  }
                  index--
                }
              }
              // A request that no entry matched goes to the front of the queue.
              if (!inserted) {
                queue.a(0, pending)
              }
              if (!bringIntoView.w) {
                bringIntoView.B0()
              }
            }
          }
        }
        Unit
      }
      12 -> {
        // Suspends for as long as the listing events are collected, passing each event to a
        // handler built from the callback and navigator.
        val events = (first as ListingViewModel).events
        val handler = ListingEventHandler(second as Function1<*, *>, third as Navigator, null, 1)
        events.a(a2.h_2(ol.o_2.a, handler))
        Unit
      }
      13 -> {
        val scope = value as CoroutineScope
        val collector = second as FlowCollector<Any?>
        // `produceImpl` starts the upstream producer in the given scope; `emitAll` drains the
        // channel into the collector and consumes it, so the channel is cancelled when this call
        // ends.
        val channel = (third as ChannelFlow<Any?>).produceImpl(scope)
        collector.emitAll(channel)
        Unit
      }
      14 -> {
        val scope = value as CoroutineScope
        (second as nl.k_2).a(scope, third as FlowCollector<Any?>)
        Unit
      }
      15 -> {
        val scope = value as p6.z_2
        // Returns at once when `scope.d()` is true.
        if (scope.d() as Boolean) {
          return Unit
        }
        val tracker = third as p6.i0_2
        val tableStates = tracker.h
        // The outer lock stays held while changes are computed and dispatched, and `f` is true
        // only during that window.
        val lock = tableStates.e
        lock.lock()
        try {
          tableStates.f = true
          val ops: Array<p6.j?>?
          val stateLock = tableStates.a
          stateLock.lock()
          try {
            // The change array is built only when `d` is set, and `d` is cleared at once. Example:
            // counts [2, 0, 1] with previous [false, false, true] give [ADD, NO_OP, NO_OP].
            if (tableStates.d) {
              tableStates.d = false
              val length = tableStates.b.size
              val changes = arrayOfNulls<p6.j>(length)
              var changed = false
              for (i in 0 until length) {
                val observed = tableStates.b[i] > 0L
                val previous = tableStates.c
                val op: p6.j
                if (observed != previous[i]) {
                  previous[i] = observed
                  op = if (observed) p6.j.ADD else p6.j.REMOVE
                  changed = true
                } else {
                  op = p6.j.NO_OP
                }
                changes[i] = op
              }
              // If no table changed state, `ops` is null and nothing is dispatched.
              ops = if (changed) changes else null
            } else {
              ops = null
            }
          } finally {
            stateLock.unlock()
          }
          try {
            if (ops != null && ops.isNotEmpty()) {
              // The computed changes are passed to `scope.b` with the `IMMEDIATE` constant.
              scope.b(p6.y_2.IMMEDIATE, p6.h0_2(ops, tracker, scope, null))
            }
          } finally {
            tableStates.f = false
          }
        } finally {
          lock.unlock()
        }
        Unit
      }
      16 -> {
        val collector = value as FlowCollector<Any?>
        collector.emit(Loading)
        try {
          val repository = (second as UpdateProfilePicUseCase).repository
          val resource = repository.updateProfilePic(third as String)
          collector.emit(resource)
        } catch (error: RequestException) {
          collector.emit(Failure(error))
        }
        Unit
      }
      // Kind 17 runs until the channel is closed.
      17 -> consumeChannel()
      18 -> {
        val state = second as e2.z0_2
        // Replaces the state's value with the result computed from `third`.
        state.value = r1.m0_2.p(third as v1.n0_2)
        Unit
      }
      19 -> {
        val ref = second as Ref.ObjectRef<Any?>
        // The result of `a()` is handed back through the shared `ObjectRef`.
        ref.element = (third as r6.r_2).a()
        Unit
      }
      20 -> {
        val scope = value as CoroutineScope
        val deferred = second as CompletableDeferred<Any?>
        val block = third as suspend CoroutineScope.() -> Any?
        val outcome = runCatching { block(scope) }
        val error = outcome.exceptionOrNull()
        if (error == null) {
          deferred.complete(outcome.getOrNull())
        } else {
          deferred.completeExceptionally(error)
        }
        Unit
      }
      21 -> {
        val events = (first as TrackingViewModel).events
        val handler = ScreenEventHandler(second as Function1<*, *>, third as Navigator, null, 3)
        events.a(a2.h_2(ol.o_2.a, handler))
        Unit
      }
      22 -> withdraw(value)
      23 -> {
        val pointerScope = first as j3.i0_2
        // Runs the `sm.c_2` block with both refs through `y0` on the pointer scope.
        pointerScope.y0(sm.c_2(second as Ref.ObjectRef<*>, third as Ref.ObjectRef<*>, null))
        Unit
      }
      24 -> trackDrag(value)
      25 -> {
        val state = second as sm.i_2
        val target = third as m1.r_2
        // Calls `state.c` with positions derived for `first` and `target`, then reads two values
        // from `listState` and passes them, with `listState`, to `b` at `Default`.
        state.c.invoke(sm.d_2(state.j(first), state.k(first)), sm.d_2(state.j(target), state.k(target)))
        val listState = state.m
        val index = (listState.d.b as e2.e1_2).h()
        val offset = (listState.d.c as e2.e1_2).h()
        listState.b(f1.r0_2.Default, l7.a_2(listState, index, offset, null))
        Unit
      }
      26 -> runInContext()
      27 -> fetchOtp(value)
      28 -> collectFlow()
      else -> {
        val events = (first as WalletViewModel).events
        val handler = ScreenEventHandler(second as Function1<*, *>, third as Navigator, null, 5)
        events.a(a2.h_2(ol.o_2.a, handler))
        Unit
      }
    }
  }

  /**
   * Follows the same `Loading`, result or `Failure` sequence as kind 1, passing a `String` to
   * `getOtp`.
   */
  @Suppress("UNCHECKED_CAST")
  private suspend fun fetchOtp(value: Any?): Any? {
    val collector = value as FlowCollector<Any?>
    collector.emit(Loading)
    try {
      val repository = (second as GetOtpUseCase).repository
      val resource = repository.getOtp(third as String)
      collector.emit(resource)
    } catch (error: RequestException) {
      collector.emit(Failure(error))
    }
    return Unit
  }

  /**
   * Suspends until the block finishes in `context` and returns the block's result.
   */
  @Suppress("UNCHECKED_CAST")
  private suspend fun runInContext(): Any? {
    val context = first as CoroutineContext
    val block = t1.b_2(second as p6.s_2, third as Function1<*, *>, null, 3)
    return withContext(context, block as suspend CoroutineScope.() -> Any?)
  }

  /**
   * Suspends on `state.f` until an item arrives. The event's delta is truncated to whole numbers,
   * and only one axis is passed on: with `p()` true, a delta of (3.7, -2.2) calls `s(0, -2)`. The
   * follow-up pointer block runs only when `s` returns true.
   */
  private suspend fun trackDrag(value: Any?): Any? {
    val state = third as sm.i_2
    val pointerScope = value as j3.i0_2
    val item = state.f.receive() as sm.l_2
    val event = pointerScope.y0(sm.h_2(item, null)) as j3.s_2?
    if (event != null) {
      val delta = event.c
      val x = w2.a_2.d(delta).toInt()
      val y = w2.a_2.e(delta).toInt()
      if (if (state.p()) state.s(0, y) else state.s(x, 0)) {
        val position = event.a
        pointerScope.y0(sm.e_2(position, sm.f_2(state, 0), sm.f_2(state, 1), sm.g_2(state, 0), null))
      }
    }
    return Unit
  }

  /**
   * Suspends for as long as the account events are collected, passing each event to a handler
   * built from the callback and navigator.
   */
  private suspend fun collectFlow(): Any? {
    val events = (first as AccountViewModel).events
    val handler = ScreenEventHandler(second as Function1<*, *>, third as Navigator, null, 4)
    events.a(a2.h_2(ol.o_2.a, handler))
    return Unit
  }

  /**
   * Follows the same `Loading`, result or `Failure` sequence as kind 1, passing a `String` to
   * `withdraw`.
   */
  @Suppress("UNCHECKED_CAST")
  private suspend fun withdraw(value: Any?): Any? {
    val collector = value as FlowCollector<Any?>
    collector.emit(Loading)
    try {
      val repository = (second as WithdrawUseCase).repository
      val resource = repository.withdraw(third as String)
      collector.emit(resource)
    } catch (error: RequestException) {
      collector.emit(Failure(error))
    }
    return Unit
  }

  /**
   * Handles each element in turn until the channel closes; `consumeEach` cancels the channel if
   * this loop ends with an exception.
   */
  @Suppress("UNCHECKED_CAST")
  private suspend fun consumeChannel(): Any? {
    val channel = third as ReceiveChannel<Any?>
    channel.consumeEach {
      val pending = q3.y1.b
      var notify = false
      // The pending flag is cleared on every element, whether or not a notification follows.
      pending.set(false)
      synchronized(o2.m_2.c) {
        val state = o2.m_2.j_2.h
        if (state != null && state.h()) {
          notify = true
        }
      }
      // `o2.m_2.a()` runs after the synchronized block, so the lock is not held during that call.
      if (notify) {
        o2.m_2.a()
      }
    }
    return Unit
  }
}
