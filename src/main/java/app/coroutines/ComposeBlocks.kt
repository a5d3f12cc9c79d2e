/*
 * Implements many small two-argument lambdas in one class, with the kind field choosing which body
 * runs on each invoke call. Most Compose branches take an e2.q_2 and an Int of flags, ask rf.N
 * whether to emit, and either draw a fixed icon, label or card or call rf.Q. Other branches are
 * coroutine context fold steps: they join element names, count, find and update
 * ThreadContextElement entries, and merge an element into an accumulated context. Two larger
 * branches save state: one walks a packed hash table of registries, and one writes navigation
 * state into a Bundle.
 */
package app.coroutines

import android.os.Bundle

import androidx.compose.foundation.layout.FillElement

import app.calendar.CalendarContent
import app.calendar.IconViews
import app.calendar.TextUnits
import app.calendar.TextViews
import app.cards.CardContent
import app.lists.ListViews
import app.sections.SectionViews
import app.theme.AppColors
import app.theme.AppTypography
import app.ui.AddIconHolder
import app.ui.Borders
import app.ui.PrimaryIconVector
import app.ui.SavedStateWriter
import app.ui.SecondaryIconVector
import app.ui.StringResources
import app.util.Helpers

import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.driver.sapost.R

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.ThreadContextElement

import unnamed.StringHelpers

/**
 * kind is fixed at construction, so each instance always runs the same branch; any kind not listed
 * falls through to the last branch, which renders card content.
 */
class ComposeBlocks(val kind: Int) : (Any?, Any?) -> Any? {

    /**
     * The first Int is discarded; only kind selects behaviour.
     */
    constructor(ignored: Int, kind: Int) : this(kind)

    override fun invoke(rv: Any?, flags: Any?): Any? = when (kind) {
        // Builds a filled, bordered box: the same 4f radius goes to q1.e_2.b twice, once for the
        // fill shape and once for the 1f border, and 10f is passed to the outer wrapper.
        28 -> {
            val rf = rv as e2.q_2
            val flags = flags as Int
            // rf.N gets the lowest flag bit and whether the two low bits differ from 2; when it
            // returns false nothing is drawn and rf.Q is called instead. Every branch below that
            // takes an e2.q_2 and an Int flags uses the same test.
            if (rf.N(flags and 1, flags and 3 != 2)) {
                val fill: FillElement = androidx.compose.foundation.layout.c_2.a
                val radius = 4f
                val shape = q1.e_2.b(radius)
                BoxLayout.render(
                    androidx.compose.foundation.layout.a_2.k(
                        Borders.border(
                            androidx.compose.foundation.a_2.b(fill, x2.r_2.e, shape),
                            1f, AppColors.border, q1.e_2.b(radius)
                        ), 10f
                    ), null, null, null, null, CardContent.content, rf, 196608, 30
                )
            } else {
                rf.Q()
            }
            Unit
        }

        // Fold step: for each ThreadContextElement it calls updateThreadContext with state.a,
        // stores the returned old value in state.b and the element in state.c at the same index d,
        // then advances d. The two arrays therefore stay aligned for a later restore in the same
        // order. Other elements leave state unchanged.
        27 -> {
            val state = rv as pl.x_2
            val element = flags as CoroutineContext.Element
            if (element is ThreadContextElement<*>) {
                val oldValue = element.updateThreadContext(state.a)
                val values = state.b
                val index = state.d
                values[index] = oldValue
                val elements = state.c
                state.d = index + 1
                elements[index] = element
            }
            state
        }

        // Fold step that keeps the first ThreadContextElement seen: once found is non-null it is
        // returned unchanged, so later elements are ignored.
        26 -> {
            val found = rv as ThreadContextElement<*>?
            val element = flags as CoroutineContext.Element
            found ?: if (element is ThreadContextElement<*>) element else null
        }

        // Fold step counting ThreadContextElement entries from a start of 0. Worked: the first
        // such element sees rv 0 and returns the element itself; the next sees a non-Int, takes 1
        // and returns 2; the next returns 3. Other elements pass rv through, so a lone match
        // yields the element rather than a count.
        25 -> {
            val element = flags as CoroutineContext.Element
            var result = rv
            if (element is ThreadContextElement<*>) {
                val count = if (rv is Int) rv else null
                val current = count ?: 1
                result = if (current == 0) element else current + 1
            }
            result
        }

        24 -> {
            CalendarContent.render(e2.x_2.B(1), rv as e2.q_2)
            Unit
        }

        // Returns the next position, e.g. 0 becomes 1; flags is not read.
        23 -> {
            val position = rv as Int
            position + 1
        }

        // Fold step that adds element to acc while keeping any ContinuationInterceptor apart. The
        // element's key is removed first, so it replaces an older entry with the same key. An
        // empty remainder returns element alone; with no interceptor, ok.b_2 gets element and the
        // remainder; otherwise the interceptor is taken out and passed as the first argument of
        // the outer ok.b_2.
        22 -> {
            val acc = rv as CoroutineContext
            val element = flags as CoroutineContext.Element
            acc.minusKey(element.key).let { folded ->
                if (folded === EmptyCoroutineContext) element else {
                    val interceptor = folded[ContinuationInterceptor]
                    if (interceptor == null) ok.b_2(element, folded) else {
                        val left = folded.minusKey(ContinuationInterceptor)
                        // Worked: if the remainder held only the interceptor, left is empty and
                        // interceptor is paired with element directly, with no empty inner part.
                        if (left === EmptyCoroutineContext) ok.b_2(interceptor, element) else ok.b_2(interceptor, ok.b_2(element, left))
                    }
                }
            }
        }

        // Joins element strings with a comma and space; the empty start adds no leading separator,
        // so A then B yields A, B.
        21 -> {
            val acc = rv as String
            val element = flags as CoroutineContext.Element
            if (acc.isEmpty()) "$element" else "$acc, $element"
        }


        // Draws nothing either way; rf.Q is called only when rf.N returns false.
        20 -> {
            val rf = rv as e2.q_2
            val flags = flags as Int
            if (!rf.N(flags and 1, flags and 3 != 2)) {
                rf.Q()
            }
            Unit
        }
        19 -> {
            val rf = rv as e2.q_2
            val flags = flags as Int
            if (rf.N(flags and 1, flags and 3 != 2)) {
                // Shows the not-found string resource as a plain label.
                TextViews.label(null, StringResources.text(R.string.notFound, rf), null, 0, 0, 0, rf, 0, 61)
            } else {
                rf.Q()
            }
            Unit
        }

        // Compares the two arguments with equals.
        18 -> {
            rv == flags
        }
        // Returns the second argument unchanged; the first is ignored.
        17 -> {
            flags
        }

        16 -> {
            // Saves every registry; registries with nothing to save are dropped from the result.
            val holder = flags as n2.c_2

            // result is the map being filled; the table's a, b and c arrays hold control words,
            // keys and values, with keys and values sharing the slot index s.
            val result = holder.a
            val table = holder.b
            val ctrls = table.b
            val values = table.c
            val ctrl = table.a
            // ctrl ends with one extra word, so the last group read is size - 2; with fewer than
            // two words the scan is skipped and only the final emptiness check runs.
            val lastIndex = ctrl.size - 2
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    var group = ctrl[i]
                    // Skips whole groups in which no control byte can mark an occupied slot; only
                    // the remaining groups are scanned byte by byte.
                    if ((group.inv() shl 7 and group and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // Worked: for i below lastIndex, i - lastIndex is negative, its inverse is
                        // non-negative and ushr 31 gives 0, so count is 8; at i == lastIndex the
                        // inverse is -1, ushr 31 gives 1 and count is 7.
                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                        for (j in 0 until count) {
                            // The lowest byte of group is slot j's control byte; a value under 128
                            // selects it, and the shift by 8 after each j moves on to the next
                            // slot.
                            if ((0xffL and group) < 128L) {
                                // Slot index is group number times eight plus byte position, e.g.
                                // i 2 and j 3 give 19.
                                val s = (i shl 3) + j
                                val k = ctrls[s]
                                val saved = (values[s] as n2.e_2).d()
                                // An empty save removes any earlier entry for that key instead of
                                // storing an empty value.
                                if (saved.isEmpty()) {
                                    result.remove(k)
                                } else {
                                    result.put(k, saved)
                                }
                            }
                            group = group shr 8
                        }
                        // Only the last group is partial, so the scan ends there.
                        if (count != 8) {
                            break
                        }
                    }
                    if (i == lastIndex) {
                        break
                    }
                    i++
                }
            }

            // An empty map is returned as null rather than as an empty result.
            if (result.isNotEmpty()) result else null
        }

        // Adds the element with the standard context plus, which replaces any entry with the same
        // key.
        15 -> (rv as CoroutineContext).plus(flags as CoroutineContext.Element)

        14 -> (rv as CoroutineContext).plus(flags as CoroutineContext.Element)

        // Returns the first argument as a Boolean; the second is ignored.
        13 -> rv as Boolean

        12 -> {
            ListViews.renderList(e2.x_2.B(1), rv as e2.q_2)
            Unit
        }

        11 -> {
            val rf = rv as e2.q_2
            val flags = flags as Int
            if (rf.N(flags and 1, flags and 3 != 2)) {
                // The Add vector is built once and cached in AddIconHolder.vector; later calls
                // reuse it and skip the path construction.
                var image = AddIconHolder.vector
                if (image == null) {
                    val builder = d3.e_2("Filled.Add", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = d3.i0_2.a
                    val fill = x2.n0_2(x2.r_2.b)
                    val path = d3.g_2()
                    path.m(19.0f, 13.0f)
                    path.j(-6.0f)
                    path.r(6.0f)
                    path.j(-2.0f)
                    path.r(-6.0f)
                    val nodes = path.a
                    nodes.add(d3.m_2(5.0f))
                    path.r(-2.0f)
                    path.j(6.0f)
                    path.q(5.0f)
                    path.j(2.0f)
                    path.r(6.0f)
                    path.j(6.0f)
                    path.r(2.0f)
                    path.a()
                    d3.e_2.a(builder, nodes, fill)
                    image = builder.b()
                    AddIconHolder.vector = image
                }
                IconViews.vectorIcon(androidx.compose.foundation.layout.c_2.j(q2.o_2.b, 25f), image, x2.r_2.b, rf, 390, 0)
            } else {
                rf.Q()
            }
            Unit
        }

        // This branch and the next draw drawables at the same 25f size and tint; only the drawable
        // differs.
        10 -> {
            val rf = rv as e2.q_2
            val flags = flags as Int
            if (rf.N(flags and 1, flags and 3 != 2)) {
                IconViews.drawableIcon(R.drawable.multi_delivery_icon, androidx.compose.foundation.layout.c_2.j(q2.o_2.b, 25f), x2.r_2.b, rf, 432, 0)
            } else {
                rf.Q()
            }
            Unit
        }

        9 -> {
            val rf = rv as e2.q_2
            val flags = flags as Int
            if (rf.N(flags and 1, flags and 3 != 2)) {
                IconViews.drawableIcon(R.drawable.manifest_ic, androidx.compose.foundation.layout.c_2.j(q2.o_2.b, 25f), x2.r_2.b, rf, 432, 0)
            } else {
                rf.Q()
            }
            Unit
        }

        8 -> {
            SectionViews.renderBody(e2.x_2.B(1), rv as e2.q_2)
            Unit
        }

        7 -> {
            SectionViews.renderHeader(e2.x_2.B(1), rv as e2.q_2)
            Unit
        }

        // Builds a key from the consignment number with a con_ prefix; the position in rv is not
        // part of the key.
        6 -> {
            rv as Int
            val model = flags as ConModel

            StringHelpers.combine("con_", model.consignmentNo)
        }
        5 -> {
            val rf = rv as e2.q_2
            val flags = flags as Int
            if (rf.N(flags and 1, flags and 3 != 2)) {
                IconViews.drawableIcon(R.drawable.retry_ic, androidx.compose.foundation.layout.c_2.c, AppColors.iconTint, rf, 432, 0)
            } else {
                rf.Q()
            }
            Unit
        }

        // Same layout as the next branch; only the vector source differs.
        4 -> {
            val rf = rv as e2.q_2
            val flags = flags as Int
            if (rf.N(flags and 1, flags and 3 != 2)) {
                val image = SecondaryIconVector.get()
                val tint = AppColors.iconTint
                IconViews.vectorIcon(androidx.compose.foundation.layout.c_2.c, image, tint, rf, 390, 0)
            } else {
                rf.Q()
            }
            Unit
        }

        3 -> {
            val rf = rv as e2.q_2
            val flags = flags as Int
            if (rf.N(flags and 1, flags and 3 != 2)) {
                val image = PrimaryIconVector.get()
                val tint = AppColors.iconTint
                IconViews.vectorIcon(androidx.compose.foundation.layout.c_2.c, image, tint, rf, 390, 0)
            } else {
                rf.Q()
            }
            Unit
        }

        2 -> {
            // Writes the navigation state into a Bundle; null when there is nothing to write.
            val x = flags as g6.z_2
            val b = x.b
            val backStackStates = b.m
            val backStack = b.f
            val backStackMap = b.l
            val names = ArrayList<String>()
            val navigators = Helpers.createBundle()
            for (entry in b.s.a.toMap().entries) {
                entry.key as String
                entry.value as g6.l0_2
            }
            // parcel starts null and each section below creates it only if it is still null, so
            // all sections write into one Bundle and an all-empty state returns null.
            var parcel: Bundle? = null
            if (!names.isEmpty()) {
                parcel = Helpers.createBundle()
                SavedStateWriter.putStringList(navigators, "android-support-nav:controller:navigatorState:names", names)
                SavedStateWriter.putBundle(parcel, "android-support-nav:controller:navigatorState", navigators)
            }

            if (!backStack.isEmpty()) {
                if (parcel == null) {
                    parcel = Helpers.createBundle()
                }
                val entries = ArrayList<Bundle>()
                // One Bundle per entry, in back stack order, holding its id, destination id,
                // arguments and saved state.
                for (item in backStack) {
                    val entry = item as g6.j
                    val destinationId = entry.b.b.b
                    val id = entry.f
                    val entryImpl = entry.h
                    var args = entryImpl.a()
                    val savedState = Helpers.createBundle()
                    entryImpl.h.c(savedState)
                    val entryState = Helpers.createBundle()
                    SavedStateWriter.putString("nav-entry-state:id", id, entryState)
                    entryState.putInt("nav-entry-state:destination-id", destinationId)
                    // Missing arguments are stored as an empty Bundle, so a reader always finds
                    // the args key.
                    if (args == null) {
                        args = Helpers.createBundle()
                    }
                    SavedStateWriter.putBundle(entryState, "nav-entry-state:args", args)
                    SavedStateWriter.putBundle(entryState, "nav-entry-state:saved-state", savedState)
                    entries.add(entryState)
                }
                parcel.putParcelableArrayList("android-support-nav:controller:backStack", entries)
            }

            if (!backStackMap.isEmpty()) {
                if (parcel == null) {
                    parcel = Helpers.createBundle()
                }
                // Destination ids and string ids go out as two parallel lists in map iteration
                // order, with a null id stored as an empty string. Worked: entries 5 to a and 7 to
                // null give [5, 7] and [a, empty string].
                val destinationIds = IntArray(backStackMap.size)
                val ids = ArrayList<String>()
                var index = 0
                for (entry in backStackMap.entries) {
                    val destinationId = (entry.key as Number).toInt()
                    var id = entry.value as String?
                    val next = index + 1
                    destinationIds[index] = destinationId
                    if (id == null) {
                        id = ""
                    }
                    ids.add(id)
                    index = next
                }
                parcel.putIntArray("android-support-nav:controller:backStackDestIds", destinationIds)
                SavedStateWriter.putStringList(parcel, "android-support-nav:controller:backStackIds", ids)
            }

            if (!backStackStates.isEmpty()) {
                if (parcel == null) {
                    parcel = Helpers.createBundle()
                }
                // Each key gets its own list under the backStackStates prefix plus the key, and
                // the list of keys is written after all of them so a reader can find those lists.
                val keys = ArrayList<String>()
                for (entry in backStackStates.entries) {
                    val str = entry.key as String
                    val states = entry.value as ArrayDeque<*>
                    keys.add(str)
                    val stateBundles = ArrayList<Bundle>()
                    for (item in states) {
                        val stateImpl = (item as g6.k_2).a
                        val stateBundle = Helpers.createBundle()
                        SavedStateWriter.putString("nav-entry-state:id", stateImpl.b as String, stateBundle)
                        stateBundle.putInt("nav-entry-state:destination-id", stateImpl.a)
                        var args = stateImpl.c as Bundle?
                        if (args == null) {
                            args = Helpers.createBundle()
                        }
                        SavedStateWriter.putBundle(stateBundle, "nav-entry-state:args", args)
                        // Unlike args, a null saved state is passed through as is.
                        SavedStateWriter.putBundle(stateBundle, "nav-entry-state:saved-state", stateImpl.d as Bundle?)
                        stateBundles.add(stateBundle)
                    }
                    parcel.putParcelableArrayList("android-support-nav:controller:backStackStates:" + str, stateBundles)
                }
                SavedStateWriter.putStringList(parcel, "android-support-nav:controller:backStackStates", keys)
            }

            // The flag is written only when true, so a false value adds no key and can leave the
            // result null.
            if (x.e) {
                if (parcel == null) {
                    parcel = Helpers.createBundle()
                }
                parcel.putBoolean("android-support-nav:controller:deepLinkHandled", x.e)
            }
            parcel
        }

        // Shows the amount input string as a label in body typography at 16 sp.
        1 -> {
            val rf = rv as e2.q_2
            val flags = flags as Int
            if (rf.N(flags and 1, flags and 3 != 2)) {
                TextViews.label(
                    androidx.compose.foundation.layout.c_2.a,
                    StringResources.text(R.string.amountInput, rf),
                    a4.r0_2.a(AppTypography.body, 0L, TextUnits.sp(16), null, null, 0L, 3, 0L, null, null, 16744445),
                    3, 0, 3, rf, 196614, 16
                )
            } else {
                rf.Q()
            }
            Unit
        }

        // Returns the current anchor value of the draggable state carried in flags; rv is ignored.
        0 -> {
            (flags as AnchoredState).draggableState.currentState.value as AnchorValue
        }
        else -> { val rf = rv as e2.q_2 ; CardContent.render(e2.x_2.B(1), rf) ; Unit }
    }
}
