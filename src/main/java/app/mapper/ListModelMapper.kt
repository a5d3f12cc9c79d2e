/*
 * Dispatches one two-argument call to a target chosen by kind, with receiver cast to the type that
 * kind expects. Kind 0 records whether a position is selectable. Kind 1 reacts to a change in an
 * item's checked state on a map screen. Kinds 2 and 3 forward to the pagination runner. Every
 * other kind converts a list model into entity objects and seeds them through SeedAgentsCoroutine
 * on the IO dispatcher. A receiver or argument of the wrong type for its kind fails with
 * ClassCastException.
 */
package app.mapper

import app.calendar.PaginationHelper
import app.coroutines.PaginationRunner
import app.coroutines.SuspendTaskRouter
import app.database.seeding.SeedAgentsCoroutine
import app.db.entities.Agent
import app.db.entities.Box
import app.db.entities.City
import app.db.entities.Content
import app.db.entities.Customer2
import app.db.entities.Driver
import app.db.entities.Service2
import app.db.entities.State
import app.db.entities.Status2
import app.holders.SettingsHolder
import app.location.EndState
import app.location.LocationListenerRemover
import app.map.MapHelper
import app.map.MapScreen
import app.map.ReadObserver
import app.map.ScreenLease
import app.selection.CheckableItem
import app.selection.ItemState
import app.selection.SelectableItem
import veldetra.app.domain.model.util.agent.AgentListModel
import veldetra.app.domain.model.util.boxes.BoxListModel
import veldetra.app.domain.model.util.content.ContentListModel
import veldetra.app.domain.model.util.customers.CustomerListModel
import veldetra.app.domain.model.util.driver.DriverListModel
import veldetra.app.domain.model.util.services.ServiceListModel
import veldetra.app.domain.model.util.states.CityListModel
import veldetra.app.domain.model.util.states.StateListModel
import veldetra.app.domain.model.util.status.StatusListModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Bound function reference; [kind] selects which target is invoked.
class ListModelMapper(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    /**
     * p0 and p1 mean different things per kind; for the suspending kinds, p1 is the caller's
     * continuation, and the result may be COROUTINE_SUSPENDED.
     */
    override operator fun invoke(p0: Any?, p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val adapter = p0 as SelectableItem
                val position = (p1 as Number).toInt()
                val holder = receiver as SelectionHolder
                // An item counts as selectable only when position is in adapter and the item
                // there allows selection; the same value is stored on holder and returned.
                val selectable = adapter.contains(position) && adapter[position].isSelectable
                holder.selected = selectable
                selectable
            }
            // Compares the previous and current checked flags. All effects below run only when the
            // screen is attached and the flag actually changed, so repeating the same state does
            // nothing.
            1 -> {
                val prev = p0 as ItemState
                val curr = p1 as ItemState
                val screen = receiver as MapScreen
                if (screen.isAttached) {
                    val rotating = (curr as CheckableItem).isChecked
                    if (rotating != (prev as CheckableItem).isChecked) {
                        screen.onChange?.invoke(rotating)
                        if (rotating) {
                            // The launched task and the lease acquisition happen only on the
                            // transition to checked.
                            screen.scope().launch(block = SuspendTaskRouter(screen, null, 10))
                            val ref = Ref.ObjectRef<ScreenLease?>()
                            MapHelper.observe(screen, ReadObserver(2, ref, screen))
                            // ref.element is read right after observe returns, so only a value set
                            // during that call is seen; a null lease skips acquire and is stored
                            // as null.
                            val lease = ref.element
                            lease?.acquire()
                            // Kept on the screen so the unchecked branch can release the same
                            // lease.
                            screen.lease = lease
                            val anchor = screen.anchor
                            // The observer is updated with the anchor only when an anchor exists
                            // and its node is attached; otherwise the observer is left as it was.
                            if (anchor != null && anchor.node().isAttached) {
                                screen.observer()?.update(screen.anchor)
                            }
                        } else {
                            screen.lease?.release()
                            // Clearing the field after release turns a later release attempt into
                            // a no-op through the safe call.
                            screen.lease = null
                            screen.observer()?.update(null)
                        }
                        // Runs after both the checked and unchecked branches.
                        MapHelper.invalidate(screen)
                        val locationSource = screen.source
                        // With no source, nothing is dispatched and endState keeps its current
                        // value.
                        if (locationSource != null) {
                            if (rotating) {
                                // Any previous EndState is removed through a dispatched
                                // LocationListenerRemover before a new one is created and
                                // dispatched, so the field holds at most one registered EndState.
                                screen.endState?.let {
                                    screen.dispatch(locationSource, LocationListenerRemover(it))
                                    screen.endState = null
                                }
                                screen.endState = EndState().apply {
                                    screen.dispatch(locationSource, this)
                                }
                            } else {
                                screen.endState?.let {
                                    screen.dispatch(locationSource, LocationListenerRemover(it))
                                    screen.endState = null
                                }
                            }
                        }
                    }
                }
                // Kind 1 returns Unit.
                Unit
            }
            // Kinds 2 and 3 behave the same: p0 is the function and p1 the continuation. Whatever
            // PaginationRunner.run returns, including a suspension marker, is passed back
            // unchanged.
            2 -> {
                val view = p0 as (Any?) -> Any?
                val continuation = p1 as Continuation<Any?>
                val provider = receiver as PaginationHelper
                PaginationRunner.run(provider, view, continuation)
            }
            3 -> {
                val mapper = p0 as (Any?) -> Any?
                val continuation = p1 as Continuation<Any?>
                val helper = receiver as PaginationHelper
                PaginationRunner.run(helper, mapper, continuation)
            }
            // Kinds 4 to 11 and the else branch follow one pattern: map each list entry to an
            // entity, then seed the whole list. An empty model list still runs the seeding step,
            // with an empty list.
            4 -> {
                val origin = receiver as SettingsHolder
                val status = p0 as StatusListModel
                val continuation = p1 as Continuation<Any?>
                val items = status.list.map {
                    // persianShort is stored as shortTitle; id and code are copied unchanged.
                    Status2(id = it.id, code = it.code, shortTitle = it.persianShort)
                }
                // Runs the insert on the IO dispatcher within the caller's continuation.
                val result = suspend {
                    withContext(Dispatchers.IO, SeedAgentsCoroutine(items, origin.settings, null, 8))
                }.startCoroutineUninterceptedOrReturn(continuation)
                // If the block suspends, the marker is returned so the caller waits and is resumed
                // later through its continuation. If the block completes at once, its value is
                // replaced by Unit.
                if (result === COROUTINE_SUSPENDED) result else Unit
            }
            5 -> {
                val anchor = receiver as SettingsHolder
                val agent = p0 as AgentListModel
                val continuation = p1 as Continuation<Any?>
                val items = agent.list.map {
                    Agent(userNo = it.userNo, fullName = it.fullName, userName = it.userName, email = it.email, cityName = it.cityName, cityNo = it.cityNo)
                }
                val result = suspend {
                    // Each seeding kind passes its own final argument to SeedAgentsCoroutine.
                    // Kinds 4 to 11 and else use 8, 0, 5, 1, 3, 2, 7, 4 and 6 in that order, and
                    // no two kinds share a value.
                    withContext(Dispatchers.IO, SeedAgentsCoroutine(items, anchor.settings, null, 0))
                }.startCoroutineUninterceptedOrReturn(continuation)
                if (result === COROUTINE_SUSPENDED) result else Unit
            }
            6 -> {
                val box = receiver as SettingsHolder
                val driver = p0 as DriverListModel
                val continuation = p1 as Continuation<Any?>
                val items = driver.list.map {
                    // The model's status field becomes the entity's code.
                    Driver(userNo = it.userNo, fullName = it.fullName,
                        userName = it.userName, email = it.email, code = it.status)
                }
                val result = suspend {
                    withContext(Dispatchers.IO, SeedAgentsCoroutine(items, box.settings, null, 5))
                }.startCoroutineUninterceptedOrReturn(continuation)
                if (result === COROUTINE_SUSPENDED) result else Unit
            }
            7 -> {
                val settings = receiver as SettingsHolder
                val boxes = p0 as BoxListModel
                val continuation = p1 as Continuation<Any?>
                val items = boxes.list.map {
                    Box(id = it.id, size = it.size, title = it.title, weight = it.weight, width = it.width, length = it.length, height = it.height)
                }
                val result = suspend {
                    withContext(Dispatchers.IO, SeedAgentsCoroutine(items, settings.settings, null, 1))
                }.startCoroutineUninterceptedOrReturn(continuation)
                if (result === COROUTINE_SUSPENDED) result else Unit
            }
            8 -> {
                val seeder = receiver as SettingsHolder
                val content = p0 as ContentListModel
                val continuation = p1 as Continuation<Any?>
                val items = content.list.map {
                    Content(no = it.no, name = it.name)
                }
                val result = suspend {
                    withContext(Dispatchers.IO, SeedAgentsCoroutine(items, seeder.settings, null, 3))
                }.startCoroutineUninterceptedOrReturn(continuation)
                if (result === COROUTINE_SUSPENDED) result else Unit
            }
            9 -> {
                val props = receiver as SettingsHolder
                val city = p0 as CityListModel
                val continuation = p1 as Continuation<Any?>
                val items = city.list.map {
                    // stateNo from the model becomes the entity's stateId, linking each city to
                    // its state.
                    City(no = it.no, stateId = it.stateNo, name = it.name, landTime = it.landTime, airTime = it.airTime)
                }
                val result = suspend {
                    withContext(Dispatchers.IO, SeedAgentsCoroutine(items, props.settings, null, 2))
                }.startCoroutineUninterceptedOrReturn(continuation)
                if (result === COROUTINE_SUSPENDED) result else Unit
            }
            10 -> {
                val state = receiver as SettingsHolder
                val stateModel = p0 as StateListModel
                val continuation = p1 as Continuation<Any?>
                val items = stateModel.list.map {
                    State(no = it.no, name = it.name)
                }
                val result = suspend {
                    withContext(Dispatchers.IO, SeedAgentsCoroutine(items, state.settings, null, 7))
                }.startCoroutineUninterceptedOrReturn(continuation)
                if (result === COROUTINE_SUSPENDED) result else Unit
            }
            11 -> {
                val model = receiver as SettingsHolder
                val list = p0 as CustomerListModel
                val continuation = p1 as Continuation<Any?>
                val items = list.list.map {
                    // telephone is copied into the entity's telePhone; all other fields keep their
                    // names.
                    Customer2(userNo = it.userNo, userName = it.userName, fullName = it.fullName, companyName = it.companyName, telePhone = it.telephone, email = it.email, mobile = it.mobile, address = it.address, cityNo = it.cityNo, regionNo = it.regionNo, paymentMethod = it.paymentMethod)
                }
                val result = suspend {
                    withContext(Dispatchers.IO, SeedAgentsCoroutine(items, model.settings, null, 4))
                }.startCoroutineUninterceptedOrReturn(continuation)
                if (result === COROUTINE_SUSPENDED) result else Unit
            }
            else -> {
                val settings = receiver as SettingsHolder
                val service = p0 as ServiceListModel
                val continuation = p1 as Continuation<Any?>
                val items = service.list.map {
                    // Only no and name are copied into each Service2.
                    Service2(no = it.no, name = it.name)
                }
                val result = suspend {
                    withContext(Dispatchers.IO, SeedAgentsCoroutine(items, settings.settings, null, 6))
                }.startCoroutineUninterceptedOrReturn(continuation)
                if (result === COROUTINE_SUSPENDED) result else Unit
            }
        }
    }
}
