/*
 * Bundles many unrelated callbacks into one function object whose constructor tag picks the branch
 * that `invoke` runs. Every branch casts `captured`, `extra` and the call argument to the types it
 * expects, so each tag must be created with matching values or the cast throws ClassCastException.
 * The branches cover several kinds of work: accessibility and layer callbacks, drawing, reducers
 * that copy screen states, lazy-list population, lifecycle and listener registration, recomposer
 * shutdown, navigation options, map view startup, and a font resolver with weight fallback and a
 * cache. Tags 0 through 28 have their own branches, and any other tag runs the map view branch.
 */
package app.coroutines

import android.graphics.Typeface
import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.base.ConsignmentListState
import app.calendar.isValidBarcode
import app.compose.ui.CleanupTask
import app.compose.ui.LifecycleForwarder
import app.compose.ui.ScreenContentLambda
import app.consignment.actions.ConsignmentStateReducer
import app.consignment.actions.ConsignmentViewModel
import app.consignment.actions.ConsignmentsState
import app.consignment.actions.OnSearchConQueryChange
import app.consignment.actions.StatusAction
import app.consignment.status.ConDetailState
import app.consignment.status.ConsignmentDetailViewModel
import app.consignment.ui.ConsignmentItemContent
import app.consignments.ConsignmentListViewModel
import app.form.FormState
import app.lists.ListContentType
import app.lists.ListItemContent
import app.manifest.flow.ConsScreenState
import app.manifest.flow.ManifestTab
import app.manifest.flow.ManifestViewModel
import app.manifest.flow.OnSearchConsignment
import app.manifest.flow.ReducerLambda
import app.render.FailureReason
import app.wallet.TransactionItemRenderer
import veldetra.app.domain.model.home.consignments.consignmentDetail.statusList.StatusModel as DetailStatusModel
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.app.domain.model.login.userFetchData.UserMainInfo
import veldetra.app.domain.model.util.agent.AgentModel
import veldetra.app.domain.model.util.driver.DriverModel
import veldetra.app.domain.model.util.status.StatusModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import org.maplibre.android.maps.MapView
import ui.compose.DispatchLambda

/**
 * `tag` selects the branch in `invoke`, and `captured` and `extra` are the two values bound in
 * advance. The argument passed to `invoke` is the third input, and its meaning depends on the tag.
 */
class TaggedLambda(
    @JvmField val tag: Int,
    @JvmField val captured: Any?,
    @JvmField val extra: Any?,
) : (Any?) -> Any? {

    /**
     * Creates a tag 9 instance, so `invoke` scales a packed offset by `scale` and writes it into
     * `offset`.
     */
    constructor(owner: b2.t7, scale: e1.t1_2, offset: MutableState<*>) : this(9, scale, offset)

    /**
     * Creates a tag 0 instance with `owner` as `captured` and `node` as `extra`, for the first
     * branch of `invoke`.
     */
    constructor(
        flag: Boolean,
        firstText: String?,
        secondText: String?,
        thirdText: String?,
        owner: b2.m1_2,
        node: q3.m2_2,
    ) : this(0, owner, node)

    /**
     * Runs for tag 18. When the request's family is an `e4.m_2`, it narrows that family's font
     * list to the fonts with one chosen weight, then takes the first match from the cache or the
     * loader. Without a match it uses the default typeface. Any other family leaves `result` null
     * and drops to the platform fallback at the end. That fallback throws IllegalStateException
     * when no typeface can be produced.
     */
    private fun resolveTypeface(arg: Any?): Any? {
        val resolver = captured as e4.k_2
        val request = extra as e4.a0_2
        val onAsyncCompletion = arg as (Any?) -> Any?
        val fontListAdapter = resolver.d
        val fontLoader = resolver.a
        val createDefaultTypeface = resolver.f
        val fontFamily = request.a
        var result: Any?
        if (fontFamily !is e4.m_2) {
            result = null
        } else {
            var fonts: List<*> = fontFamily.d
            val weight = request.b
            val style = request.c
            // Fonts with exactly the requested weight and style
            var matched = ArrayList<Any?>(fonts.size)
            for (i in 0 until fonts.size) {
                val font = fonts[i]
                // A font qualifies only when its `a` equals the requested weight and the requested
                // style is 0, so any other style makes this pass yield nothing.
                if ((font as e4.x_2).a == weight && style == 0) {
                    matched.add(font)
                }
            }
            // No exact match: keep narrowing, first by style, then by nearest weight in a
            // direction that depends on where the requested weight falls.
            if (matched.isEmpty()) {
                val sameStyle = ArrayList<Any?>(fonts.size)
                for (i in 0 until fonts.size) {
                    val font = fonts[i]
                    // This pass keeps every font when style is 0 and none otherwise. An empty
                    // result leaves `fonts` as the full list rather than emptying it.
                    if (style == 0) {
                        sameStyle.add(font)
                    }
                }
                if (!sameStyle.isEmpty()) {
                    fonts = sameStyle
                }
                // A negative result means the requested weight orders before `e4.t_2.b`, which
                // selects the first of the three search strategies.
                val weightOrder = weight.a(e4.t_2.b)
                val targetWeight = weight.a
                if (weightOrder < 0) {
                    // Light weight requested: prefer the closest lighter font, else the closest heavier one
                    var below: e4.t_2? = null
                    var above: e4.t_2? = null
                    for (i in 0 until fonts.size) {
                        val candidate = (fonts[i] as e4.x_2).a
                        val value = candidate.a
                        // Tracks the closest weight below the target and the closest at or above
                        // it. An exact hit sets both to that font and ends the search. For
                        // example, with weights 300, 500 and 700 and a request of 400, `below`
                        // ends at 300 and `above` at 500.
                        if (value.compareTo(targetWeight) < 0) {
                            if (below == null || value.compareTo(below.a) > 0) {
                                below = candidate
                            }
                        } else {
                            if (value.compareTo(targetWeight) <= 0) {
                                below = candidate
                                above = below
                                break
                            }
                            if (above == null || value.compareTo(above.a) < 0) {
                                above = candidate
                            }
                        }
                    }
                    // Lighter wins here. With 300, 500 and 700 and a request of 400, 300 is
                    // chosen; 500 is used only when no font is lighter than the target.
                    if (below == null) {
                        below = above
                    }
                    // Gathers every font carrying the chosen weight, since several fonts can share
                    // one weight; only the first of them is loaded later.
                    matched = ArrayList(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        if ((font as e4.x_2).a == below) {
                            matched.add(font)
                        }
                    }
                } else {
                    val boundary = e4.t_2.c
                    // A positive comparison with `e4.t_2.c` selects the heavy strategy; weights
                    // between the two constants take the medium path below.
                    if (weight.a(boundary) > 0) {
                        // Heavy weight requested: prefer the closest heavier font, else the closest lighter one
                        var below: e4.t_2? = null
                        var above: e4.t_2? = null
                        for (i in 0 until fonts.size) {
                            val candidate = (fonts[i] as e4.x_2).a
                            val value = candidate.a
                            if (value.compareTo(targetWeight) < 0) {
                                if (below == null || value.compareTo(below.a) > 0) {
                                    below = candidate
                                }
                            } else {
                                if (value.compareTo(targetWeight) <= 0) {
                                    below = candidate
                                    above = below
                                    break
                                }
                                if (above == null || value.compareTo(above.a) < 0) {
                                    above = candidate
                                }
                            }
                        }
                        // Heavier wins here. With 300, 500 and 700 and a request of 400, 500 is
                        // chosen; the lighter one is used only when nothing is heavier.
                        if (above != null) {
                            below = above
                        }
                        matched = ArrayList(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if ((font as e4.x_2).a == below) {
                                matched.add(font)
                            }
                        }
                    } else {
                        // Medium weight requested: look up to the boundary first, then above it
                        var below: e4.t_2? = null
                        var above: e4.t_2? = null
                        for (i in 0 until fonts.size) {
                            val candidate = (fonts[i] as e4.x_2).a
                            // Only fonts whose weight is at or below the boundary take part in
                            // this first pass.
                            if (candidate.a.compareTo(boundary.a) <= 0) {
                                val value = candidate.a
                                if (value.compareTo(targetWeight) < 0) {
                                    if (below == null || value.compareTo(below.a) > 0) {
                                        below = candidate
                                    }
                                } else {
                                    if (value.compareTo(targetWeight) <= 0) {
                                        below = candidate
                                        above = below
                                        break
                                    }
                                    if (above == null || value.compareTo(above.a) < 0) {
                                        above = candidate
                                    }
                                }
                            }
                        }
                        // Within that range the closest heavier font wins. With fonts at 300, 400
                        // and 700, a request of 350 and a boundary between 400 and 700, `above` is
                        // 400, so 400 is chosen.
                        if (above != null) {
                            below = above
                        }
                        matched = ArrayList(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if ((font as e4.x_2).a == below) {
                                matched.add(font)
                            }
                        }
                        // Nothing at or below the boundary matched, so repeat the search over
                        // fonts at or above it, again preferring the closest heavier weight and
                        // falling back to the closest lighter one.
                        if (matched.isEmpty()) {
                            val lowerBound = e4.t_2.c
                            var lower: e4.t_2? = null
                            var upper: e4.t_2? = null
                            for (i in 0 until fonts.size) {
                                val candidate = (fonts[i] as e4.x_2).a
                                if (lowerBound == null || candidate.a.compareTo(lowerBound.a) >= 0) {
                                    val value = candidate.a
                                    if (value.compareTo(targetWeight) < 0) {
                                        if (lower == null || value.compareTo(lower.a) > 0) {
                                            lower = candidate
                                        }
                                    } else {
                                        if (value.compareTo(targetWeight) <= 0) {
                                            lower = candidate
                                            upper = lower
                                            break
                                        }
                                        if (upper == null || value.compareTo(upper.a) < 0) {
                                            upper = candidate
                                        }
                                    }
                                }
                            }
                            if (upper != null) {
                                lower = upper
                            }
                            matched = ArrayList(fonts.size)
                            for (i in 0 until fonts.size) {
                                val font = fonts[i]
                                if ((font as e4.x_2).a == lower) {
                                    matched.add(font)
                                }
                            }
                        }
                    }
                }
            }
            // The cache check and the load below use only the first matched font. An empty match
            // list skips straight to the default typeface.
            val asyncCache = fontListAdapter.a
            val loaded: Pair<List<*>?, Any?>
            if (matched.size > 0) {
                val font = matched[0] as e4.x_2
                // Both lookups run under the lock on `asyncCache.d`: first in the `b` store, then
                // in the `c` store. The first non-null entry is used.
                val cached = synchronized(asyncCache.d) {
                    val key = e4.f_2(font)
                    var entry = (asyncCache.b as b1.s_2).b(key) as e4.e_2?
                    if (entry == null) {
                        entry = (asyncCache.c as b1.j0_2).g(key) as e4.e_2?
                    }
                    entry
                }
                val typeface: Any?
                if (cached != null) {
                    typeface = cached.a
                } else {
                    // Not cached yet: load synchronously and remember the result
                    typeface = try {
                        // A loader exception is replaced by the default typeface. That fallback is
                        // still handed to `b0.x1.u` with the cache, so the next lookup for this
                        // font finds an entry.
                        fontLoader.d(font)
                    } catch (e: Exception) {
                        createDefaultTypeface.invoke(request)
                    }
                    b0.x1.u(asyncCache, font, fontLoader, typeface)
                }
                // A null typeface from the cache or the loader is replaced with the default before
                // it is passed to `cg.qc_2.b`.
                val loadedTypeface = if (typeface == null) createDefaultTypeface.invoke(request) else typeface
                // Passes the request's `d`, the typeface, the chosen font, and the requested
                // weight and style to `cg.qc_2.b`; its return value becomes the resolved typeface.
                val synthesized = cg.qc_2.b(request.d, loadedTypeface, font, request.b, request.c)
                loaded = Pair(null, synthesized)
            } else {
                val fallbackTypeface = createDefaultTypeface.invoke(request)
                loaded = Pair(null, fallbackTypeface)
            }
            val pendingFonts = loaded.first
            val initialTypeface = loaded.second
            // A null first element means there is nothing to load later, so the typeface is
            // wrapped directly in an `e4.c0_2` marked `true`.
            if (pendingFonts == null) {
                result = e4.c0_2(initialTypeface, true)
            } else {
                // Pending fonts are wrapped with the completion callback and the loader. The work
                // is launched on the coroutine scope held in `fontListAdapter.b`, and `e4.b0_2`
                // wraps the same object as the immediate result.
                val asyncResult = e4.d_2(pendingFonts, initialTypeface, request, fontListAdapter.a, onAsyncCompletion, fontLoader)
                fontListAdapter.b.launch(start = CoroutineStart.DEFAULT, block = b2.e3_2(asyncResult, null, 8))
                result = e4.b0_2(asyncResult)
            }
        }
        // Also reached for families other than `e4.m_2`.
        if (result == null) {
            // Fall back to the platform typefaces
            val platformTypefaces = resolver.e.b as e4.w_2
            val family = request.a
            val style = request.c
            val weight = request.b
            var fallback: e4.c0_2? = null
            // A null family or an `e4.g_2` uses the weight-and-style lookup. An `e4.v_2` uses the
            // family-specific lookup. Any other family type leaves `fallback` null and throws.
            if (family != null && family !is e4.g_2) {
                if (family is e4.v_2) {
                    val typeface: Typeface = platformTypefaces.l(family, weight, style)
                    fallback = e4.c0_2(typeface, true)
                }
            } else {
                val typeface: Typeface = platformTypefaces.f(weight, style)
                fallback = e4.c0_2(typeface, true)
            }
            if (fallback == null) {
                throw IllegalStateException("Could not load font")
            }
            result = fallback
        }
        return result
    }

    /**
     * Runs for tag 19. It takes the lock on `cache.a` so the check and the write cannot interleave
     * with another thread's update of `cache.b` under the same lock.
     */
    private fun updateCache(arg: Any?): Any? {
        val cache = captured as m7.i_2
        val request = extra as e4.a0_2
        val result = arg as e4.d0_2
        synchronized(cache.a) {
            // When `result.a()` is true, `c` is called with the request and the result; otherwise
            // `d` is called with the request alone.
            if (result.a()) {
                (cache.b as b1.s_2).c(request, result)
            } else {
                (cache.b as b1.s_2).d(request)
            }
        }
        return Unit
    }

    /**
     * Branches that only cause effects return Unit. The reducer, factory and registration branches
     * return a new value that the caller uses.
     */
    override fun invoke(arg: Any?): Any? {
        when (tag) {
            // Calls `x3.v_2.c` on the receiver before attaching the `x3.a_2` that wraps `owner`
            // and `node` under `x3.j.b`.
            0 -> {
                val owner = captured as b2.m1_2
                val node = extra as q3.m2_2
                val receiver = arg as x3.k_2
                x3.v_2.c(receiver, 6)
                val action = androidx.lifecycle.p0_2(owner, node)
                receiver.j(x3.j.b, x3.a_2(null, action))
                return Unit
            }
            1 -> {
                val view = captured as View
                val callback = extra as Function0<*>
                val wrapper = b2.w1_2(view, callback)
                return b2.x1(0, wrapper)
            }
            // The branch does nothing when the offset is NaN, or when the height is NaN or zero,
            // which keeps the division below from producing Infinity or NaN.
            2 -> {
                val host = captured as b2.k6_2
                val progress = extra as e1.e_2
                val layerScope = arg as x2.i0_2
                val offset = host.d.i.h()
                // The layer's `o` packs two floats in one Long. The mask keeps the low 32 bits,
                // which hold the second float's bits, and `fromBits` reinterprets them.
                val height = Float.fromBits((0xffffffffL and layerScope.o).toInt())
                if (!offset.isNaN() && !height.isNaN() && height != 0.0f) {
                    val fraction = (progress.d() as Number).toFloat()
                    layerScope.e(b2.a4_2.d(layerScope, fraction))
                    layerScope.g(b2.a4_2.e(layerScope, fraction))
                    // The first value is fixed at 0.5. The second grows with the offset: an offset
                    // of 20 and a height of 100 give 120 / 100 = 1.2.
                    layerScope.l(x2.h0_2.h(0.5f, (offset + height) / height))
                }
                return Unit
            }
            3 -> {
                val label = captured as String
                val callback = extra as Function0<*>
                val receiver = arg as x3.k_2
                x3.t_2.s.a(receiver, 1.0f)
                x3.v_2.b(receiver, label)
                val action = b2.l3_2(0, callback)
                receiver.j(x3.j.b, x3.a_2(null, action))
                return Unit
            }
            // The first call draws with a `z2.h_2` built from the stroke width. Its radius is
            // `M(size / 2)` minus half the stroke: a stroke of 4 takes 2 off.
            4 -> {
                val colorState = captured as State<*>
                val thicknessState = extra as State<*>
                val drawScope = arg as z2.d_2
                val strokeWidth = drawScope.M(b2.l5.c)
                val color = (colorState.value as x2.r_2).a
                val size = d2.d0_2.c
                val divisor = 2f
                val radius = drawScope.M(size / divisor)
                val halfStroke = strokeWidth / divisor
                p3.o1_2.h(drawScope, color, radius - halfStroke, 0L, z2.h_2(strokeWidth, 0.0f, 0, 0, 30), 108)
                // The second, filled call runs only for a positive thickness, so a thickness of 0
                // draws only the first shape.
                if ((thicknessState.value as m4.f_2).a.compareTo(0f) > 0) {
                    p3.o1_2.h(
                        drawScope,
                        (colorState.value as x2.r_2).a,
                        drawScope.M((thicknessState.value as m4.f_2).a) - halfStroke,
                        0L,
                        z2.g_2.a,
                        108
                    )
                }
                return Unit
            }
            // Combines the bound value and the incoming one into `k1.z_2` and stores it through
            // `holder.a`.
            5 -> {
                val holder = captured as c2.t0_2
                val first = extra as k1.e1_2
                val second = arg as k1.e1_2
                val combined = k1.z_2(first, second)
                holder.a.setValue(combined)
                return Unit
            }
            // Reducer: returns a copy of the list state with `false` in the second argument and
            // the view model's mapped error message in the third.
            6 -> {
                val viewModel = captured as ConsignmentListViewModel
                val error = extra as FailureReason
                return ConsignmentListState.copyWithDefaults(
                    arg as ConsignmentListState,
                    false,
                    viewModel.errorMapper.map(error),
                    null,
                    10
                )
            }
            // Only ON_RESUME does anything; every other lifecycle event returns Unit without
            // registering.
            7 -> {
                val listener = captured as c2.m0_2
                val manager = extra as AccessibilityManager
                if (arg as Lifecycle.Event == Lifecycle.Event.ON_RESUME) {
                    // Each current value is written into its state before the listener is
                    // registered, so the state holds the present value even when no change event
                    // follows.
                    val enabled = manager.isEnabled
                    listener.c.setValue(enabled)
                    manager.addAccessibilityStateChangeListener(listener)
                    val touchListener = listener.d
                    if (touchListener != null) {
                        val touchExplorationEnabled = manager.isTouchExplorationEnabled
                        touchListener.a.setValue(touchExplorationEnabled)
                        manager.addTouchExplorationStateChangeListener(touchListener)
                    }
                    // The services listener is set up only on API level 33 and above, and only
                    // when `listener.e` is non-null.
                    if (Build.VERSION.SDK_INT >= 33) {
                        val servicesListener = listener.e
                        if (servicesListener != null) {
                            val first = c2.m0_2.b(manager)
                            servicesListener.a.setValue(first)
                            val second = c2.m0_2.c(manager)
                            servicesListener.b.setValue(second)
                            c2.j0_2.a(manager, ah.e_2.i(servicesListener))
                        }
                    }
                }
                return Unit
            }
            // Starts a coroutine on `scope` built from the focus state and `host`, so `invoke`
            // returns before that work runs.
            8 -> {
                val scope = captured as CoroutineScope
                val host = extra as b2.i8_2
                val focusState = arg as v2.r_2
                scope.launch(block = a2.i_2(focusState, host, null, 6))
                return Unit
            }
            // Created by the secondary constructor that fixes tag 9.
            9 -> {
                val scale = captured as State<*>
                val offsetState = extra as MutableState<Any?>
                val offset = arg as w2.d_2
                val factor = (scale.value as Number).toFloat()
                // The packed offset holds x in the high 32 bits and y in the low 32 bits. Each is
                // decoded and multiplied by the scale: a scale of 2 and an offset of (3, 4) give
                // (6, 8).
                val x = Float.fromBits((offset.a shr 32).toInt()) * factor
                val y = Float.fromBits((offset.a and 0xffffffffL).toInt()) * factor
                // The state is written only when either coordinate differs, so an unchanged result
                // does not replace the state with an equal value.
                if (Float.fromBits(((offsetState.value as w2.d_2).a shr 32).toInt()) != x ||
                    Float.fromBits(((offsetState.value as w2.d_2).a and 0xffffffffL).toInt()) != y
                ) {
                    val high = x.toRawBits().toLong()
                    // The mask keeps y to 32 bits; without it, a negative y would sign-extend and
                    // overwrite the x bits in the high word.
                    val packed = (0xffffffffL and y.toRawBits().toLong()) or (high shl 32)
                    offsetState.value = w2.d_2(packed)
                }
                return Unit
            }
            // The outline is computed once here, from the shape, the cache scope's size and layout
            // direction.
            10 -> {
                val shape = captured as x2.l0_2
                val colorSource = extra as b2.s7_2
                val cacheScope = arg as u2.c_2
                val outline = shape.a(cacheScope.a.f(), cacheScope.a.layoutDirection, cacheScope)
                // The tag 11 instance reads `colorSource.a()` on each draw, so colour changes do
                // not require recomputing the outline.
                val draw = TaggedLambda(11, outline, colorSource)
                return cacheScope.b(q3.o0(10, draw))
            }
            11 -> {
                val outline = captured as x2.h0_2
                val colorSource = extra as b2.s7_2
                x2.h0_2.l(arg as z2.d_2, outline, colorSource.a())
                return Unit
            }
            // Reducer: like tag 6, but the mapped error goes into the fourth argument of the
            // detail state copy.
            12 -> {
                val viewModel = captured as ConsignmentDetailViewModel
                val error = extra as FailureReason
                return ConDetailState.copyWithDefaults(
                    arg as ConDetailState,
                    false,
                    null,
                    viewModel.errorMapper.map(error),
                    null,
                    null,
                    null,
                    123
                )
            }
            // Adds three items to the list scope in order: header, details and footer. The details
            // item is built from the same consignment and view model as the header.
            13 -> {
                val consignment = captured as ConModel
                val viewModel = extra as ConsignmentDetailViewModel
                val scope = arg as LazyListScope
                val header = ConsignmentItemContent(consignment, viewModel, 0)
                h0.d1_2.S(scope, m2.c_2(header, true, -1639169939))
                val details = ConsignmentItemContent(consignment, viewModel, 1)
                h0.d1_2.S(scope, m2.c_2(details, true, 1705650070))
                val footer = ScreenContentLambda(1, consignment)
                h0.d1_2.S(scope, m2.c_2(footer, true, 951625781))
                return Unit
            }
            // The item count is taken from the list at this call, and each item's key comes from
            // `ConsignmentStateReducer(11)` applied through `DispatchLambda`.
            14 -> {
                val state = captured as ConsignmentsState
                val viewModel = extra as ConsignmentViewModel
                val scope = arg as LazyListScope
                val consignments = state.consignments
                val keySelector = ConsignmentStateReducer(11)
                val size = consignments.size
                val key = DispatchLambda(1, keySelector, consignments)
                val contentType = ListContentType(0, consignments)
                val content = ListItemContent(0, consignments, viewModel)
                scope.items(size, key, contentType, m2.c_2(content, true, -632812321))
                return Unit
            }
            // Text that fails `isValidBarcode` sends no events and leaves the dialog open. Valid
            // text sends the query change before `StatusAction`, then closes the dialog.
            15 -> {
                val viewModel = captured as ConsignmentViewModel
                val showDialog = extra as MutableState<Boolean>
                val text = arg as String
                if (isValidBarcode(text)) {
                    viewModel.onEvent(OnSearchConQueryChange(text))
                    viewModel.onEvent(StatusAction)
                    showDialog.value = false
                }
                return Unit
            }
            // Passes the value to `state.z` first and then to `onChange`. A null `onChange` just
            // skips the second call.
            16 -> {
                val state = captured as e2.w_2
                val onChange = extra as b1.k0_2?
                state.z(arg)
                onChange?.a(arg)
                return Unit
            }
            // Builds the final cause under the lock on `recomposer.b`. The close cause is primary,
            // and a runner cause is attached as suppressed unless it is null or a
            // CancellationException.
            17 -> {
                val recomposer = captured as e2.y1
                val closeCause = extra as Throwable?
                val runnerCause = arg as Throwable?
                synchronized(recomposer.b) {
                    var cause = closeCause
                    // With no close cause, the stored cause is null even when the runner failed.
                    // For example, an IllegalStateException close cause with an IOException runner
                    // cause is stored with the IOException suppressed.
                    if (cause != null) {
                        var suppressed = runnerCause
                        if (suppressed != null) {
                            if (suppressed is CancellationException) {
                                suppressed = null
                            }
                            if (suppressed != null) {
                                cause.addSuppressed(suppressed)
                            }
                        }
                    } else {
                        cause = null
                    }
                    // The cause is stored and `ShutDown` is passed to `recomposer.t.j` inside the
                    // same lock, so both writes happen together.
                    recomposer.d = cause
                    recomposer.t.j(null, e2.u1_2.ShutDown)
                }
                return Unit
            }
            // Both this tag and the next delegate to the private helpers above.
            18 -> return resolveTypeface(arg)
            19 -> return updateCache(arg)
            // Reducer: takes the first status whose code is "PU", and the first driver and agent
            // whose numbers match the logged-in user's `userNo` and `agentNo`. When a list has no
            // match, the value from `initial` is kept, and with duplicates the first match wins.
            20 -> {
                val initial = captured as ConsScreenState
                val userInfo: UserMainInfo = (extra as ManifestViewModel).userInfo
                val state = arg as ConsScreenState
                val status: StatusModel = state.statuses.firstOrNull { it.code == "PU" }
                    ?: initial.selectedStatus
                val driver: DriverModel = state.drivers.firstOrNull { it.userNo == userInfo.userNo }
                    ?: initial.selectedDriver
                val agent: AgentModel = state.agents.firstOrNull { it.userNo == userInfo.agentNo }
                    ?: initial.selectedAgent
                return ConsScreenState.copyWithDefaults(
                    state,
                    false,
                    null,
                    false,
                    null,
                    status,
                    null,
                    agent,
                    null,
                    driver,
                    null,
                    false,
                    null,
                    false,
                    false,
                    32087
                )
            }
            // Both `e` and `f` on the options builder are reset to 0 first. The rest runs only
            // when the destination is a `g6.w_2`; any other destination leaves just those two
            // writes.
            21 -> {
                val destination = captured as g6.u_2
                val controller = (extra as g6.z_2).b
                val optionsBuilder = arg as g6.d0_2
                val builder = optionsBuilder.a
                builder.e = 0
                builder.f = 0
                if (destination is g6.w_2) {
                    // Walks `g6.g_2.b(destination)`. If any element equals the current entry's
                    // `c`, the loop stops and no further options are set.
                    val hierarchy = g6.g_2.b(destination).iterator()
                    while (true) {
                        if (!hierarchy.hasNext()) {
                            // Pop up to the deepest start destination of the graph
                            val graph = controller.i()
                            val chain = gl.m_2.d(ReducerLambda(10), graph).iterator()
                            // An empty chain throws NoSuchElementException instead of leaving the
                            // options partly set.
                            if (!chain.hasNext()) {
                                throw NoSuchElementException("Sequence is empty.")
                            }
                            var last = chain.next()
                            while (chain.hasNext()) {
                                last = chain.next()
                            }
                            // The last element of the chain supplies `d`, with `f` set to false
                            // and `g` to true.
                            optionsBuilder.d = (last as g6.u_2).b.b
                            optionsBuilder.f = false
                            optionsBuilder.g = true
                            break
                        }
                        val candidate = hierarchy.next() as g6.u_2
                        val current = controller.h()
                        if (candidate == current?.c) {
                            break
                        }
                    }
                }
                return Unit
            }
            // Reads `state.value` when the lambda runs, so the current lists of the screen state
            // are used.
            22 -> {
                val tab = captured as ManifestTab
                val state = extra as State<*>
                val scope = arg as LazyListScope
                // Ordinals 0, 1 and 2 map to the first, second and third tab lists. Each list has
                // its own content-type tag (3, 4, 2) and renderer tag (2, 3, 1). Keys are null, so
                // Compose identifies items by position.
                when (tab.ordinal) {
                    0 -> {
                        val items = (state.value as ConsScreenState).tabLists.firstTab
                        val size = items.size
                        val contentType = ListContentType(3, items)
                        val content = TransactionItemRenderer(2, items)
                        scope.items(size, null, contentType, m2.c_2(content, true, -632812321))
                    }
                    1 -> {
                        val items = (state.value as ConsScreenState).tabLists.secondTab
                        val size = items.size
                        val contentType = ListContentType(4, items)
                        val content = TransactionItemRenderer(3, items)
                        scope.items(size, null, contentType, m2.c_2(content, true, -632812321))
                    }
                    2 -> {
                        val items = (state.value as ConsScreenState).tabLists.thirdTab
                        val size = items.size
                        val contentType = ListContentType(2, items)
                        val content = TransactionItemRenderer(1, items)
                        scope.items(size, null, contentType, m2.c_2(content, true, -632812321))
                    }
                    else -> {
                        // Any other ordinal throws `a5.l_2` rather than showing an empty list.
                        throw a5.l_2()
                    }
                }
                return Unit
            }
            // Reads the search query when invoked, not when the instance is created, so the latest
            // text is sent with `OnSearchConsignment`.
            23 -> {
                val viewModel = captured as ManifestViewModel
                val state = extra as State<*>
                viewModel.onEvent(OnSearchConsignment((state.value as ConsScreenState).searchQuery))
                return Unit
            }
            24 -> {
                val state = captured as State<*>
                val entry = extra as h6.i_2
                return e1.k0_2(5, state, entry)
            }
            // When the owner changes, the shared observer `impl.r` is moved from the previous
            // owner's lifecycle to the new one. Passing the same owner again is a no-op, so the
            // observer is never added twice to one lifecycle.
            25 -> {
                val navController = captured as g6.z_2
                val owner = extra as LifecycleOwner
                val impl = navController.b
                val observer = impl.r
                if (owner != impl.n) {
                    val previousOwner = impl.n
                    if (previousOwner != null) {
                        val lifecycle = previousOwner.lifecycle
                        lifecycle?.removeObserver(observer)
                    }
                    impl.n = owner
                    owner.lifecycle.addObserver(observer)
                }
                return h6.w_2()
            }
            // Reducer: puts `firstValue` in the third argument and `secondValue` in the tenth of
            // the form state copy.
            26 -> {
                val firstValue = captured as String
                val secondValue = extra as String
                return FormState.copyWithDefaults(
                    arg as FormState,
                    false,
                    firstValue,
                    null,
                    false,
                    null,
                    null,
                    false,
                    false,
                    secondValue,
                    0L,
                    0,
                    0,
                    520189
                )
            }
            // Each item gets the shared `selected` state through `ListItemContent(1, ...)`; keys
            // are null, so items are identified by position.
            27 -> {
                val items = captured as List<*>
                val selected = extra as MutableState<*>
                val scope = arg as LazyListScope
                val size = items.size
                val contentType = ListContentType(5, items)
                val content = ListItemContent(1, items, selected)
                scope.items(size, null, contentType, m2.c_2(content, true, -632812321))
                return Unit
            }
            // Stores the id of the tapped status in `selectedId`.
            28 -> {
                val selectedId = captured as MutableState<Any?>
                val status = extra as DetailStatusModel
                selectedId.value = status.id
                return Unit
            }
            else -> {
                // Reached for tag 29 and for any tag outside 0 to 28.
                val mapView = captured as MapView
                val owner = extra as LifecycleOwner
                // The map view is started and resumed immediately, before the forwarding observer
                // is added to the owner's lifecycle.
                mapView.onStart()
                mapView.onResume()
                val observer = LifecycleForwarder(1, mapView)
                owner.lifecycle.addObserver(observer)
                // The returned task holds the owner, the observer and the map view, so the
                // observer can be matched to the lifecycle it was added to.
                return CleanupTask(owner, observer, mapView)
            }
        }
    }
}
