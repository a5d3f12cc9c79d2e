/*
 * Packs ten coroutine bodies into one SuspendLambda. caseIndex picks the body, and the three Any?
 * slots hold its captured values, which are cast to concrete types only inside that body. A run
 * starts through invoke, which calls create to build a fresh instance for the same caseIndex and
 * then calls invokeSuspend with a Unit result; for cases 0, 6 and 8, create also stores the
 * launching scope in firstArg. Every body is a two-state machine on label: state 0 runs up to one
 * suspending call, and a resume with label 1 rethrows any failure carried by result. Most bodies
 * collect a flow; case 1 builds a floating text toolbar, case 6 launches nine sync jobs and awaits
 * them, and case 8 awaits a deferred value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package v1

import android.content.ClipData
import android.view.ActionMode
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import repository.LocalRepository
import repository.RemoteRepository

/**
 * Several coroutine bodies sharing one class; [caseIndex] selects the block that runs.
 */
class b0_2(
    @JvmField var firstArg: Any?,
    @JvmField var secondArg: Any?,
    @JvmField val thirdArg: Any?,
    completion: Continuation<*>?,
    @JvmField val caseIndex: Int
) : SuspendLambda(2, completion as Continuation<Any?>?),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Resume state shared by every body: 0 means the body has not started, and 1 means it is
     * parked at its one suspension point. Any other value makes invokeSuspend throw before any
     * work is redone.
     */
    @JvmField
    var label: Int = 0

    /**
     * Leaves firstArg null; for cases 0, 6 and 8, create fills it right after construction with
     * the scope value it receives.
     */
    constructor(secondArg: Any?, thirdArg: Any?, completion: Continuation<*>?, caseIndex: Int) :
        this(null, secondArg, thirdArg, completion, caseIndex)

    /**
     * Case 1 keeps only the manager, in thirdArg. firstArg and secondArg start null and are used
     * later to carry the copy and cut actions across the clipboard suspension.
     */
    constructor(manager: n0_2, completion: Continuation<*>?) :
        this(null, null, manager, completion, 1)

    /**
     * Case 5 layout: fetch goes in firstArg, name in secondArg and save in thirdArg, matching the
     * casts in create and invokeSuspend.
     */
    constructor(
        fetch: () -> Any?,
        name: String,
        save: suspend (Nothing) -> Any?,
        completion: Continuation<*>?
    ) : this(fetch, name, save, completion, 5)

    companion object {
        /** Launches a job that collects the flow from [fetch] and hands each item to [save]. */
        @JvmStatic
        fun launchTask(
            scope: CoroutineScope,
            name: String,
            fetch: () -> Any?,
            save: suspend (Nothing) -> Any?
        ): kl.q1_2 {
            // The instance passed here has a null completion. invoke never runs a body on its
            // receiver; it builds a fresh copy bound to the continuation it receives, so this
            // instance serves only as a template.
            return kl.z_2.x(scope, null, b0_2(fetch, name, save, null), 3)
        }
    }

    /**
     * Returns a new instance each time, so a started body's label and slots are never shared with
     * the template it was copied from. value is the CoroutineScope passed by invoke; only cases 0,
     * 6 and 8 keep it, storing it in firstArg, and the other cases drop it.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (caseIndex) {
            0 -> {
                val task = b0_2(secondArg, thirdArg, completion, 0)
                task.firstArg = value
                return task as Continuation<Unit>
            }
            // Rebuilds from the manager alone, so a copy starts with the copy and cut slots empty
            // and label 0.
            1 -> return b0_2(thirdArg as n0_2, completion) as Continuation<Unit>
            2 -> return b0_2(firstArg, secondArg, thirdArg, completion, 2) as Continuation<Unit>
            3 -> return b0_2(firstArg, secondArg, thirdArg, completion, 3) as Continuation<Unit>
            4 -> return b0_2(firstArg, secondArg, thirdArg, completion, 4) as Continuation<Unit>
            5 -> return b0_2(
                firstArg as () -> Any?,
                secondArg as String,
                thirdArg as suspend (Nothing) -> Any?,
                completion
            ) as Continuation<Unit>
            6 -> {
                val task = b0_2(secondArg, thirdArg, completion, 6)
                task.firstArg = value
                return task as Continuation<Unit>
            }
            7 -> return b0_2(firstArg, secondArg, thirdArg, completion, 7) as Continuation<Unit>
            8 -> {
                val task = b0_2(secondArg, thirdArg, completion, 8)
                task.firstArg = value
                return task as Continuation<Unit>
            }
            else -> return b0_2(firstArg, secondArg, thirdArg, completion, 9) as Continuation<Unit>
        }
    }

    /**
     * Combines create and invokeSuspend. Passing success(Unit) with label 0 makes the body take
     * its start branch. The return value is the body's result or COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as b0_2).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (caseIndex) {
            0 -> {
                // A resume reaches this branch with label 1. getOrThrow rethrows a failure from
                // the awaited call, and otherwise the body just finishes with Unit.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = firstArg as CoroutineScope
                    // Builds the flow from an a0_2 that wraps secondArg with index 1. It is
                    // collected into an a2.h_2 made from thirdArg and the launching scope.
                    val flow = e2.x_2.z(a0_2(secondArg as e2.r2_2, 1))
                    val collector = a2.h_2(10, thirdArg as e1.e_2, scope)
                    // label is set before the suspending call so that a later resume enters the
                    // label 1 branch instead of running the setup again.
                    label = 1
                    if (flow.a(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            1 -> {
                val manager = thirdArg as n0_2
                var copyAction: l0_2? = null
                var cutAction: l0_2? = null
                // The block labelled paste yields the paste action or null. Its early exits skip
                // the clipboard read when manager.h() is false or manager.h is null.
                val pasteAction: l0_2? = run paste@{
                    val clipResult: Any?
                    if (label != 0) {
                        if (label != 1) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        // The resume path restores copy from firstArg and cut from secondArg,
                        // where they were stored before label became 1.
                        cutAction = secondArg as l0_2?
                        copyAction = firstArg as l0_2?
                        clipResult = result.getOrThrow()
                    } else {
                        result.getOrThrow()
                        // When manager.i() is false, or when state.q holds false, no actions are
                        // built and the toolbar is left untouched.
                        if (!manager.i()) {
                            return Unit
                        }
                        val state = manager.d
                        if (state != null && !(state.q.getValue() as Boolean)) {
                            return Unit
                        }
                        // When manager.f is an f4.s_2, neither copy nor cut is offered.
                        val isPassword = manager.f is f4.s_2
                        // The selection is a packed long, with its start in the high 32 bits and
                        // its end in the low 32 bits. Copy and cut need a4.q0_2.b of it to be
                        // false. The index 0 action at the autofill line needs that same check to
                        // be true, so copy and that action never appear together.
                        copyAction = if (!a4.q0_2.b(manager.k().b) && !isPassword) {
                            l0_2(manager, 1)
                        } else {
                            null
                        }
                        // Cut adds the manager.h() condition. Paste also depends on that
                        // condition, so without it neither cut nor paste is offered.
                        cutAction = if (!a4.q0_2.b(manager.k().b) && manager.h() && !isPassword) {
                            l0_2(manager, 2)
                        } else {
                            null
                        }
                        if (!manager.h()) {
                            return@paste null
                        }
                        val clipboard = manager.h ?: return@paste null
                        // The actions are stored in the slots before label is set, because locals
                        // do not survive a suspension.
                        firstArg = copyAction
                        secondArg = cutAction
                        label = 1
                        // A null primaryClip leaves clipResult null, and then no paste action is
                        // built.
                        val primaryClip: ClipData? = (clipboard as q3.h_2).a.a.primaryClip
                        clipResult = if (primaryClip != null) q3.l1_2(primaryClip) else null
                        if (clipResult === suspended) {
                            return suspended
                        }
                    }
                    // Both the first run and a resumed run meet here with the clipboard result in
                    // hand.
                    val clipEntry = clipResult as q3.l1_2?
                    // Paste is offered only when the clipboard holds text.
                    if (clipEntry != null && clipEntry.a.description.hasMimeType("text/*")) {
                        l0_2(manager, 3)
                    } else {
                        null
                    }
                }
                // Select-all is offered only when a4.q0_2.c of the selection differs from the text
                // length. For example, with text of length 10, a result of 10 builds no action.
                val selectAllAction = if (a4.q0_2.c(manager.k().b) != manager.k().a.b.length) {
                    l0_2(manager, 4)
                } else {
                    null
                }
                val autofillAction = if (manager.h() && a4.q0_2.b(manager.k().b)) l0_2(manager, 0) else null
                // With no toolbar in manager.j, the actions built above are discarded and the body
                // returns Unit.
                val textToolbar = manager.j
                if (textToolbar != null) {
                    val state = manager.d
                    val rect: w2.b_2
                    if (state != null) {
                        // The layout is used only when state.p is false. Otherwise, or with no
                        // state at all, the anchor rect falls back to w2.b_2.e.
                        val layoutState = if (!state.p) state else null
                        if (layoutState != null) {
                            // Unpacks the selection long into its two ends and maps each through
                            // manager.b.l. For example, 0x0000000300000007 gives 3 for the start
                            // and 7 for the end.
                            val startOffset = manager.b.l((manager.k().b shr 32).toInt())
                            val endOffset = manager.b.l((manager.k().b and 0xffffffffL).toInt())
                            val startCoordinates = manager.d?.c()
                            var endHandle = 0L
                            // Each handle position from manager.j(true) or manager.j(false) is
                            // transformed by R into a packed long: x float bits in the high half
                            // and y float bits in the low half. The value stays 0 when no
                            // coordinates are available.
                            val startHandle = if (startCoordinates != null) {
                                startCoordinates.R(manager.j(true))
                            } else {
                                0L
                            }
                            val endCoordinates = manager.d?.c()
                            if (endCoordinates != null) {
                                endHandle = endCoordinates.R(manager.j(false))
                            }
                            val startTopCoordinates = manager.d?.c()
                            val startTop: Float
                            if (startTopCoordinates != null) {
                                val layoutResult: r1.k1_2? = layoutState.d()
                                val top = if (layoutResult != null) layoutResult.a.c(startOffset).b else 0.0f
                                // Packs (0, top) as two float bit patterns in one long, transforms
                                // it with R, and keeps only the low 32 bits. Those bits are the
                                // transformed y, read back as a float.
                                startTop = Float.fromBits(
                                    (startTopCoordinates.R(
                                        (0.0f.toRawBits().toLong() shl 32) or
                                            (top.toRawBits().toLong() and 0xffffffffL)
                                    ) and 0xffffffffL).toInt()
                                )
                            } else {
                                startTop = 0.0f
                            }
                            val endTopCoordinates = manager.d?.c()
                            val endTop: Float
                            if (endTopCoordinates != null) {
                                val layoutResult: r1.k1_2? = layoutState.d()
                                val top = if (layoutResult != null) layoutResult.a.c(endOffset).b else 0.0f
                                val zeroBits = 0.0f.toRawBits().toLong()
                                // Same packing as for the start, with the operands of the or
                                // swapped, which yields the same long.
                                endTop = Float.fromBits(
                                    (endTopCoordinates.R(
                                        (top.toRawBits().toLong() and 0xffffffffL) or (zeroBits shl 32)
                                    ) and 0xffffffffL).toInt()
                                )
                            } else {
                                endTop = 0.0f
                            }
                            // The high halves hold the handle x values as float bits.
                            val startX = (startHandle shr 32).toInt()
                            val endX = (endHandle shr 32).toInt()
                            // min and max keep the rect well formed whatever order the handles are
                            // in. For example, start x 120 and end x 40 give left 40 and right
                            // 120.
                            val left = Math.min(Float.fromBits(startX), Float.fromBits(endX))
                            val right = Math.max(Float.fromBits(startX), Float.fromBits(endX))
                            val top = Math.min(startTop, endTop)
                            // The larger of the two handle y values becomes the base for the
                            // bottom edge.
                            val lowestHandle = Math.max(
                                Float.fromBits((startHandle and 0xffffffffL).toInt()),
                                Float.fromBits((endHandle and 0xffffffffL).toInt())
                            )
                            // Leaves room for the selection handles below the text.
                            val bottom = layoutState.a.g.a() * 25 + lowestHandle
                            rect = w2.b_2(left, top, right, bottom)
                        } else {
                            rect = w2.b_2.e
                        }
                    } else {
                        rect = w2.b_2.e
                    }
                    // The rect and all five actions are written into the shared callback before
                    // the toolbar is shown or refreshed. A null action is still written, which
                    // clears any action left from an earlier run.
                    val toolbar = textToolbar as q3.t0_2
                    val callback = toolbar.c
                    callback.b = rect
                    callback.c = copyAction
                    callback.e = cutAction
                    callback.d = pasteAction
                    callback.f = selectAllAction
                    callback.g = autofillAction
                    val actionMode: ActionMode? = toolbar.b
                    // With no ActionMode yet, the state is set to Shown and a floating mode is
                    // started. An existing mode is invalidated instead, so Android prepares its
                    // menu again from the updated callback.
                    if (actionMode == null) {
                        toolbar.d = q3.o2_2.Shown
                        toolbar.b = toolbar.a.startActionMode(s3.a_2(callback), ActionMode.TYPE_FLOATING)
                    } else {
                        actionMode.invalidate()
                    }
                }
                return Unit
            }
            // Cases 2, 3 and 4 share one shape. They differ only in the type cast from firstArg
            // and in the index, 6, 7 or 8, passed to ac.g_2 along with secondArg and thirdArg.
            2 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val events = (firstArg as v9.n_2).f
                    val handler = ac.g_2(secondArg as zk.c_2, thirdArg as k9.d_2, null, 6)
                    label = 1
                    // The handler is wrapped in an a2.h_2 together with ol.o_2.a before the events
                    // flow is collected into it.
                    if (events.a(a2.h_2(ol.o_2.a, handler), this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            3 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val events = (firstArg as x9.i_2).f
                    val handler = ac.g_2(secondArg as zk.c_2, thirdArg as k9.d_2, null, 7)
                    label = 1
                    if (events.a(a2.h_2(ol.o_2.a, handler), this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            4 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val events = (firstArg as zb.b_2).f
                    val handler = ac.g_2(secondArg as zk.c_2, thirdArg as k9.d_2, null, 8)
                    label = 1
                    if (events.a(a2.h_2(ol.o_2.a, handler), this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            5 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // fetch is called once, at the start, to obtain the flow. Two nl.r_2 wrappers
                    // are applied, the second built with the name. b2.n_2 then hands each
                    // collected item to save.
                    val source = (firstArg as () -> Any?).invoke() as nl.f_2
                    val handled = nl.r_2(source, ke.m_2(2, null, 4), 2)
                    val named = nl.r_2(handled, p5.j(secondArg as String, null))
                    val collector = b2.n_2(thirdArg as Function2<Any?, Any?, Any?>)
                    label = 1
                    if (named.a(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            6 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = firstArg as CoroutineScope
                    val remote = secondArg as RemoteRepository
                    val local = thirdArg as LocalRepository
                    // All nine tasks are launched before any is awaited, so they run concurrently
                    // within the scope. Each pairs a remote fetch with the local insert for the
                    // same data.
                    val jobs = listOf<kl.c1_2>(
                        launchTask(scope, "Cities", remote::fetchCitiesFromServer, local::insertCityList),
                        launchTask(scope, "States", remote::fetchStatesFromServer, local::insertStateList),
                        launchTask(scope, "Customers", remote::fetchCustomersFromServer, local::insertCustomerList),
                        launchTask(scope, "Services", remote::fetchServicesFromServer, local::insertServicesList),
                        launchTask(scope, "Statuses", remote::fetchStatusesFromServer, local::insertStatusesList),
                        launchTask(scope, "Agents", remote::fetchAgentsFromServer, local::insertAgentsList),
                        launchTask(scope, "Drivers", remote::fetchDriversFromServer, local::insertDriversList),
                        launchTask(scope, "Boxes", remote::fetchBoxesFromServer, local::insertBoxesList),
                        launchTask(scope, "Contents", remote::fetchContentFromServer, local::insertContentList)
                    )
                    // Clears the scope reference before suspending, so the parked lambda no longer
                    // holds it while the jobs run.
                    firstArg = null
                    label = 1
                    // kl.z_2.v suspends on the list of jobs. A failure it reports comes back
                    // through result and is rethrown on resume.
                    if (kl.z_2.v(jobs, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            7 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Collects the events flow of the ba.b_2 into a b2.n_2 built from secondArg
                    // and thirdArg.
                    val events = (firstArg as ba.b_2).f
                    val collector = b2.n_2(secondArg as k9.d_2, thirdArg as zk.c_2)
                    label = 1
                    if (events.a(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            8 -> {
                // Unlike the other cases, this body returns a value: the result of the deferred,
                // passed through from result on resume.
                val owner = thirdArg as nd.g_2
                val contextHolder = secondArg as zc.q_2
                val value: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    value = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = firstArg as CoroutineScope
                    // Starts the deferred work in the scope, using the CoroutineContext held in
                    // contextHolder.a.c. The t1.b_2 body is built from contextHolder and owner
                    // with index 13.
                    val deferred = kl.z_2.d(
                        scope,
                        contextHolder.a.c.getValue() as CoroutineContext,
                        t1.b_2(contextHolder, owner, null, 13),
                        2
                    )
                    owner.c
                    firstArg = null
                    label = 1
                    // If n suspends, value is COROUTINE_SUSPENDED, and returning it tells the
                    // caller that this body is parked.
                    value = deferred.n(this)
                }
                return value
            }
            else -> {
                // This branch handles index 9 and any other index. It moves toward the center of
                // the area described by the size state, shifted by an offset.
                val sizeState: e2.r2_2 = thirdArg as e2.z0_2
                val positionSource = firstArg as zm.k_2
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The offset comes from w2.a_2.g, applied to the stored value in secondArg and
                    // the current value from positionSource.c.
                    val offset = w2.a_2.g(
                        ((secondArg as e2.z0_2).getValue() as w2.a_2).a,
                        (positionSource.c.invoke() as w2.a_2).a
                    )
                    val offsetX = w2.a_2.d(offset)
                    // The size is packed as width in the high 32 bits and height in the low 32
                    // bits. For example, a size of 200 by 80 with an offset of (10, 5) gives a
                    // target of (110, 45).
                    val centerX = ((sizeState.getValue() as m4.l_2).a shr 32).toInt() / 2.0f + offsetX
                    val offsetY = w2.a_2.e(offset)
                    val target = cg.fb_2.b(
                        centerX,
                        ((sizeState.getValue() as m4.l_2).a and 0xffffffffL).toInt() / 2.0f + offsetY
                    )
                    val handler = positionSource.a
                    val key = positionSource.b
                    label = 1
                    // Hands the key and the computed target to the handler held in
                    // positionSource.a, and suspends until its g call completes.
                    if (handler.g(key, target, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
