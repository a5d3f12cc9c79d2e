/*
 * Packs many unrelated two-argument callbacks into one Function2. The integer kind, fixed at
 * construction, picks the behaviour, and the captured value is the only state. Each call casts
 * captured and both arguments to the types its kind expects, so a mismatch fails with
 * ClassCastException. Most kinds pass captured, the first argument and e2.x_2.B(n) to a named
 * function and return Unit. The rest test rectangles, build offsets keyed by Hidden,
 * PartiallyExpanded and Expanded, search text, validate save lists, check which job emits, or
 * record changed sets. Kind 5 works under a lock, and kind 19 updates a shared reference by
 * compare-and-set.
 */
package app.text.style

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log

import app.calendar.AppText
import app.calendar.CropFrame
import app.calendar.fontSize
import app.compose.showRangeButton
import app.consignment.screen.PictureActions
import app.consignment.ui3.ConsignmentItemHolder
import app.map.route.RouteNode
import app.menu.MenuMode
import app.status.StatusInfo
import app.theme.AppColors
import app.theme.TextStyles
import app.ui.ItemDetailView
import app.ui.MenuModeSection
import app.ui.MessageItem
import app.ui.MessagesListView
import app.ui.RouteNodeItem
import app.ui.StatusBadge

import veldetra.app.domain.model.home.consignments.consignmentsList.ItemDetail
import veldetra.app.domain.model.profile.messages.MessageModel
import veldetra.app.domain.model.profile.messages.MessagesList
import veldetra.app.domain.model.util.timeDifference.TimeDifferenceModel
import veldetra.app.domain.model.util.timeWindow.TimeWindowModel

import consignment.ConsignmentDetails
import consignment.ConsignmentDetailsState
import consignment.DashedDivider

/**
 * Two-argument function that runs one of several behaviours, chosen by [kind],
 * each working on the value held in [captured].
 */
class LambdaAdapter(val kind: Int, val captured: Any?) : Function2<Any?, Any?, Any?> {

    /**
     * Takes captured first and kind last and ignores the middle Int, so LambdaAdapter(x, 0, 3)
     * builds the same adapter as LambdaAdapter(3, x).
     */
    constructor(captured: Any?, unused: Int, kind: Int) : this(kind, captured)

    /**
     * Wraps a save function as kind 18, whose result list is validated and copied on each call.
     */
    constructor(saveMany: Function2<*, *, *>) : this(18, saveMany)

    /**
     * Dispatches on kind; any value outside 0 to 24, negatives included, reaches the final else
     * branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?): Any? = when (kind) {
        // Kind 0 converts both RectF values through x2.h0_2.B; container.a then chooses between
        // calling g on the first result and a point test.
        0 -> run {
            val container = captured as a4.l0_2
            val first = arg1 as RectF
            val second = arg2 as RectF
            val rect1 = x2.h0_2.B(first)
            val rect2 = x2.h0_2.B(second)
            when (container.a) {
                0 -> rect1.g(rect2)
                else -> {
                    // Unpacks two floats from the packed Long: the upper 32 bits give left and the
                    // masked remaining bits give top. The point is inside when it is at or past
                    // rect2.a and rect2.b but strictly before rect2.c and rect2.d, so left 5 with
                    // a 0 and c 5 is outside.
                    val packedLongOffset = rect1.b()
                    val left = Float.fromBits((packedLongOffset shr 32).toInt())
                    val top = Float.fromBits((packedLongOffset and 4294967295L).toInt())
                    (left >= rect2.a) and (left < rect2.c) and (top >= rect2.b) and (top < rect2.d)
                }
            }
        }
        // Kind 1 hands the first argument to backStack.a together with e2.x_2.B(1).
        1 -> run {
            val backStack = captured as b2.d3_2
            val nomenclature = arg1 as e2.q_2
            backStack.a(e2.x_2.B(1), nomenclature)
            Unit
        }
        // Kind 2 builds offsets keyed by b2.l6 and picks one as the target. Example: available
        // 1000 and height 800 give Hidden 1000, PartiallyExpanded 500 and Expanded 200; height 300
        // skips PartiallyExpanded because 300 is not above 500, leaving Expanded at 700.
        2 -> run {
            val previous2 = captured as b2.k6_2
            val previous3 = arg1 as m4.l_2
            val previous4 = (arg2 as m4.a_2).a
            val available = m4.a_2.g(previous4).toFloat()
            // LinkedHashMap keeps the insertion order Hidden, PartiallyExpanded, Expanded; Hidden
            // is always present at the full available size.
            val previous5 = LinkedHashMap<b2.l6, Float>()
            val pair = b2.l6.Hidden
            previous5.put(pair, available)
            val previous = available / 2.0f
            val action = b2.l6.PartiallyExpanded
            val height = (previous3.a and 4294967295L).toInt()
            val skipPartial = previous2.a
            // PartiallyExpanded is added only when the height is above half the available size and
            // previous2.a is false.
            if (height > previous && !skipPartial) {
                previous5.put(action, previous)
            }
            val expandedHeight = (previous3.a and 4294967295L).toInt()
            // A zero height adds no Expanded entry; max clamps the offset at 0 when the height
            // exceeds the available size.
            if (expandedHeight != 0) {
                val expandedOffset = Math.max(0.0f, available - expandedHeight)
                val config = b2.l6.Expanded
                previous5.put(config, expandedOffset)
            }
            val saver = c2.n0_2(previous5)
            val currentValue = previous2.d.h.value as b2.l6
            // Maps the current value's ordinal to a key present in the map: 0 gives Hidden, 1
            // prefers Expanded, and 2 prefers PartiallyExpanded, then Expanded; both fall back to
            // Hidden. Any other ordinal throws a5.l_2.
            val previous6 = when (currentValue.ordinal) {
                0 -> pair
                1 -> {
                    if (!previous5.containsKey(b2.l6.Expanded)) pair else {
                        b2.l6.Expanded
                    }
                }
                2 -> {
                    if (previous5.containsKey(action)) action else {
                        if (previous5.containsKey(b2.l6.Expanded)) b2.l6.Expanded else pair
                    }
                }
                else -> throw a5.l_2()
            }
            // Returns the map wrapped in c2.n0_2, paired with the chosen target.
            saver to previous6
        }
        // Kind 3 passes the captured function and the first argument on to b2.j7_2.c.
        3 -> run {
            val present = captured as Function2<Any?, Any?, Any?>
            val previous15 = arg1 as e2.q_2
            b2.j7_2.c(present, previous15, e2.x_2.B(1))
            Unit
        }
        // Kind 4 tests arg2 against three types independently, so a value matching several types
        // runs every matching branch in order.
        4 -> run {
            val target = captured as cg.dg_2
            if (arg2 is e2.j) {
                // target.g is created on the first e2.j value and reused afterwards.
                var second = target.g as b1.k0_2?
                if (second == null) {
                    second = b1.k0_2()
                    target.g = second
                }
                second.k(arg2)
                (target.k as g2.e_2).b(arg2)
            }
            if (arg2 is e2.a2_2) target.d(arg2)
            if (arg2 is e2.t1_2) arg2.d()
            Unit
        }
        // Kind 5 records changed elements into container2.g and may obtain a continuation to
        // resume.
        5 -> run {
            val container2 = captured as e2.y1
            val previous12 = arg1 as Set<*>
            var continuation: Any? = null
            // All reads of container2 state happen under the lock on container2.b; nothing is
            // recorded when the state compares below Idle.
            synchronized(container2.b) {
                if ((container2.t.value as e2.u1_2).compareTo(e2.u1_2.Idle) >= 0) {
                    val g = container2.g
                    // A g2.g_2 set is walked through its backing arrays; other sets are iterated
                    // normally with the same filter.
                    if (previous12 is g2.g_2) {
                        val scatterSet = previous12.a
                        val keys = scatterSet.b
                        val metadata = scatterSet.a
                        val lastGroup = metadata.size - 2
                        if (lastGroup >= 0) {
                            // Walks the metadata groups, visiting only the occupied slots.
                            var j = 0
                            while (true) {
                                var p = metadata[j]
                                if (p.inv() shl 7 and p and -9187201950435737472L != -9187201950435737472L) {
                                    // Every group but the last has 8 slots. When j equals
                                    // lastGroup, (0).inv() ushr 31 is 1, giving 7; a smaller j
                                    // makes the difference negative, its inverse non-negative, and
                                    // the shift 0.
                                    val slots = 8 - ((j - lastGroup).inv() ushr 31)
                                    for (i in 0 until slots) {
                                        if ((p and 255L) < 128L) {
                                            // Slot i of group j maps to key index j * 8 + i, so
                                            // group 2 slot 3 is keys[19].
                                            val combination = keys[(j shl 3) + i]
                                            // An o2.w_2 element is skipped unless e(1) returns
                                            // true; every other element is recorded.
                                            if (combination !is o2.w_2 || combination.e(1)) {
                                                g.a(combination)
                                            }
                                        }
                                        p = p shr 8
                                    }
                                    if (slots != 8) break
                                }
                                if (j == lastGroup) break
                                j++
                            }
                        }
                    } else {
                        for (element in previous12) {
                            if (element is o2.w_2 && !element.e(1)) continue
                            g.a(element)
                        }
                    }
                    // container2.y() is read while the lock is still held.
                    continuation = container2.y()
                }
            }
            // The continuation is resumed only after the lock is released, so resumed code does
            // not run while container2.b is held.
            if (continuation != null) {
                (continuation as kl.i_2).resumeWith(Result.success(Unit))
            }
            Unit
        }
        // Kind 6 calls alert.j with the whole set at most once. It fires as soon as one element is
        // not an o2.w_2 or returns true from e(4). An empty set, or one holding only o2.w_2
        // elements that return false, triggers nothing.
        6 -> run {
            val alert: ml.v_2 = captured as ml.f_2
            val label = arg1 as Set<*>
            if (label is g2.g_2) {
                val scatterSet = label.a
                val keys2 = scatterSet.b
                val levelList2 = scatterSet.a
                val reference = levelList2.size - 2
                if (reference >= 0) {
                    // Walks the metadata groups, visiting only the occupied slots.
                    var group = 0
                    while (true) {
                        var slotBits = levelList2[group]
                        if (slotBits.inv() shl 7 and slotBits and -9187201950435737472L != -9187201950435737472L) {
                            val slots = 8 - ((group - reference).inv() ushr 31)
                            for (i in 0 until slots) {
                                if ((slotBits and 255L) < 128L) {
                                    val element = keys2[(group shl 3) + i]
                                    if (element !is o2.w_2 || element.e(4)) {
                                        alert.j(label)
                                        return@run Unit
                                    }
                                }
                                slotBits = slotBits shr 8
                            }
                            if (slots != 8) break
                        }
                        if (group == reference) break
                        group++
                    }
                }
                return@run Unit
            }
            // Same test as the array walk above, for sets of other types.
            if (label.any { it !is o2.w_2 || it.e(4) }) {
                alert.j(label)
            }
            Unit
        }
        // Kinds 7 to 11 pass the captured model and the first argument to a function. Kind 7 alone
        // passes e2.x_2.B(7) rather than B(1).
        7 -> run {
            val captured2 = captured as ConsignmentDetailsState
            val previous13 = arg1 as e2.q_2
            ConsignmentDetails(captured2, previous13, e2.x_2.B(7))
            Unit
        }
        8 -> run {
            val receiver4 = captured as q2.r_2
            val context3 = arg1 as e2.q_2
            DashedDivider(receiver4, context3, e2.x_2.B(1))
            Unit
        }
        9 -> run {
            val cons = captured as ItemDetail
            val typefacesProvider3 = arg1 as e2.q_2
            ItemDetailView(cons, typefacesProvider3, e2.x_2.B(1))
            Unit
        }
        10 -> run {
            val previous7 = captured as StatusInfo
            val context2 = arg1 as e2.q_2
            StatusBadge(previous7, context2, e2.x_2.B(1))
            Unit
        }
        11 -> run {
            val key3 = captured as RouteNode
            val typefacesProvider2 = arg1 as e2.q_2
            RouteNodeItem(key3, typefacesProvider2, e2.x_2.B(1))
            Unit
        }
        // Kind 12 finds the first character from captured at or after index arg2,
        // case-sensitively. It returns that index paired with 1, or null when there is none, so
        // "a,b" with [','] from 0 gives (1, 1).
        12 -> run {
            arg1 as CharSequence
            arg1.indexOfAny(captured as CharArray, arg2 as Int, false).let {
                if (it >= 0) it to 1 else null
            }
        }
        // Kind 13 forwards the bitmap and optional uri to onSelectedPicture, then logs
        // selectedPictures under the tag picTest.
        13 -> run {
            val pictureActions = captured as PictureActions
            val bitmap = arg1 as Bitmap
            val uri = arg2 as String?
            pictureActions.onSelectedPicture.invoke(bitmap, uri)
            Log.d("picTest", "after clicking ${pictureActions.selectedPictures}")
            Unit
        }
        // Kinds 14 to 16 draw AppText only when composer.N accepts. N receives changed and 1, plus
        // whether changed and 3 differs from 2, so changed 2 passes 0 and false. Otherwise Q is
        // called and nothing is drawn.
        14 -> run {
            val consHolder = captured as ConsignmentItemHolder
            val composer = arg1 as e2.q_2
            val changed = arg2 as Int
            if (composer.N(changed and 1, (changed and 3) != 2)) {
                // The title goes through cg.pa_2.b with the composer before display; kind 14
                // styles it with AppColors.secondaryText at font size 11.
                AppText(
                    null,
                    cg.pa_2.b(consHolder.title, composer),
                    a4.r0_2.a(TextStyles.bodyStyle, AppColors.secondaryText, fontSize(11), null, null, 0L, 0, 0L, null, null, 16777212),
                    0,
                    0,
                    0,
                    composer,
                    0,
                    57
                )
            } else {
                composer.Q()
            }
            Unit
        }
        15 -> run {
            val captured3 = captured as TimeDifferenceModel
            val context5 = arg1 as e2.q_2
            val changed = arg2 as Int
            if (context5.N(changed and 1, (changed and 3) != 2)) {
                // Kinds 15 and 16 show the model's name as it is, with 0L in the slot where kind
                // 14 passes a colour, at font size 12.
                AppText(
                    null,
                    captured3.name,
                    a4.r0_2.a(TextStyles.bodyStyle, 0L, fontSize(12), null, null, 0L, 0, 0L, null, null, 16777213),
                    0,
                    0,
                    0,
                    context5,
                    0,
                    57
                )
            } else {
                context5.Q()
            }
            Unit
        }
        16 -> run {
            val captured4 = captured as TimeWindowModel
            val context4 = arg1 as e2.q_2
            val changed = arg2 as Int
            if (context4.N(changed and 1, (changed and 3) != 2)) {
                AppText(
                    null,
                    captured4.name,
                    a4.r0_2.a(TextStyles.bodyStyle, 0L, fontSize(12), null, null, 0L, 0, 0L, null, null, 16777213),
                    0,
                    0,
                    0,
                    context4,
                    0,
                    57
                )
            } else {
                context4.Q()
            }
            Unit
        }
        // Kinds 17 and 21 to 24 likewise pass captured, the first argument and e2.x_2.B(1) to a
        // function.
        17 -> run {
            val bounds = captured as Rect
            val crop = arg1 as e2.q_2
            CropFrame(bounds, crop, e2.x_2.B(1))
            Unit
        }
        // Kind 18 calls the save function and checks each non-null item with receiver.b.b,
        // throwing IllegalArgumentException that names the first rejected index. Null items are
        // skipped, and a null receiver.b skips every check.
        18 -> run {
            val saveMany = captured as Function2<n2.a_2, Any?, List<*>>
            val receiver = arg1 as n2.a_2
            val previous9 = arg2
            val collection2 = saveMany.invoke(receiver, previous9)
            for (index in 0 until collection2.size) {
                val space = collection2[index]
                if (space != null) {
                    val registry = receiver.b
                    if (registry != null && !registry.b(space)) {
                        throw IllegalArgumentException("item at index $index can't be saved: $space")
                    }
                }
            }
            // An empty result becomes null; otherwise a new ArrayList copy is returned.
            if (!collection2.isEmpty()) ArrayList(collection2) else null
        }
        // Kind 19 appends the set to reconnect.b. A null value becomes the set itself, a single
        // set becomes a two-element list, and a list grows by one, so sets A, B and C end up as
        // [A, B, C].
        19 -> run {
            val reconnect = captured as o2.t_2
            val processor2 = arg1 as Set<*>
            val reference = reconnect.b
            while (true) {
                val previousChannel = reference.get()
                val merged: Any? = when {
                    previousChannel == null -> processor2
                    previousChannel is Set<*> -> listOf(previousChannel, processor2)
                    previousChannel is List<*> -> (previousChannel as Collection<Any?>) + listOf<Any?>(processor2)
                    else -> e2.r_2.d("Unexpected notification")
                }
                // If another thread changed the reference first, compareAndSet fails and the merge
                // is recomputed from the new value.
                if (reference.compareAndSet(previousChannel, merged)) {
                    // Only after a successful swap, and only when reconnect.c() is true, is
                    // reconnect.a invoked with a new o2.r_2.
                    if (reconnect.c()) {
                        (reconnect.a as Function1<Any?, Any?>).invoke(o2.r_2(0, reconnect))
                    }
                    return@run Unit
                }
            }
        }
        // Kind 20 is a fold step: count comes in as arg1 and the updated count is returned. Each
        // element is compared with the entry that wrapper.b.K gives for the same key.
        20 -> run {
            val wrapper = captured as ol.p_2
            var count = arg1 as Int
            val element = arg2 as ok.f_2
            val key = element.key
            val collectElement = wrapper.b.K(key)
            // For the key kl.t_2.b, the emitting job must reach the collecting job through pl.q_2
            // jobs only, or an IllegalStateException is thrown.
            if (key === kl.t_2.b) {
                val collectJob = collectElement as kl.c1_2?
                var emissionJob = element as kl.c1_2?
                var parent: Any? = null
                // Climbs past scope coroutines to the job that actually emits.
                while (emissionJob != null) {
                    if (emissionJob === collectJob || emissionJob !is pl.q_2) {
                        parent = emissionJob
                        break
                    }
                    // A null handle ends the climb with parent null, which passes only when
                    // collectJob is also null.
                    val handle = kl.j1_2.b.get(emissionJob) as kl.l_2?
                    emissionJob = handle?.parent
                }
                if (parent !== collectJob) {
                    throw IllegalStateException(
                        "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of ${parent}, expected child of ${collectJob}.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    )
                }
                // A null collectJob adds nothing to the count.
                if (collectJob != null) {
                    count++
                }
            } else if (element !== collectElement) {
                // A mismatch sets count to Int.MIN_VALUE; later increments of one per element keep
                // it negative.
                count = Int.MIN_VALUE
            } else {
                count++
            }
            count
        }
        21 -> run {
            val handler = captured as zk.a_2
            val context6 = arg1 as e2.q_2
            showRangeButton(handler, context6, e2.x_2.B(1))
            Unit
        }
        22 -> run {
            val clickAction = captured as MessagesList
            val composer = arg1 as e2.q_2
            MessagesListView(clickAction, composer, e2.x_2.B(1))
            Unit
        }
        23 -> run {
            val action4 = captured as MessageModel
            val action5 = arg1 as e2.q_2
            MessageItem(action4, action5, e2.x_2.B(1))
            Unit
        }
        24 -> run {
            val menuMode = captured as MenuMode
            val opts = arg1 as e2.q_2
            MenuModeSection(menuMode, opts, e2.x_2.B(1))
            Unit
        }
        else -> run {
            // Any other kind casts captured to z1.h_2 and passes the Float argument to its e.i.
            val boolean = captured as z1.h_2
            val floatValue = arg1 as Float
            boolean.e.i(floatValue)
            Unit
        }
    }
}
