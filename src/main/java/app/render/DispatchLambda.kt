/*
 * Implements one reusable one-argument function object whose body is chosen by the integer kind
 * given at construction, so a single class serves many call sites. invoke switches on kind, casts
 * p1 and captured to the types that branch expects, and runs it. A kind paired with the wrong
 * captured value fails with ClassCastException. The class keeps no state of its own; branches
 * change fields on the captured object instead, such as the renderer cache that branch 10 keeps in
 * captured.q for later calls. Any kind above 28 reaches the else branch, which expects captured to
 * be Resources.
 */
package app.render

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.content.res.Resources
import android.view.View

import java.io.File

import kotlin.math.ceil

import p3.o1_2

import u.w_2

/**
 * Single-argument lambda shared by many call sites: [kind] selects the body that runs and
 * [captured] holds the value that body closes over.
 */
class DispatchLambda(@JvmField val kind: Int, @JvmField val captured: Any?) :
    kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Fixes kind to 9, so the two-argument callback becomes captured and only branch 9 ever runs
     * for instances built this way.
     */
    constructor(callback: (Any?, Any?) -> Any?) : this(9, callback)

    /**
     * Needed for the unchecked casts to Collection<Any?>, Map<n3.a_2, Number>, Set<n3.a_2> and the
     * two-argument function type in the branches below.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Branch 0 takes the knock path only when candidate.n, candidate.w and a non-null l
            // all hold; otherwise it calls candidate.c directly. Both paths return Unit.
            0 -> {
                val scope = p1 as z2.d_2
                val candidate = captured as a3.c_2
                val knock = candidate.l

                if (candidate.n && candidate.w && knock != null) {
                    val canvas = scope.O()
                    // The value of y() is read before s().h() so the finally block can pass it to
                    // v0_2.t even when i(knock) or c(scope) throws.
                    val previousSize: Long = canvas.y()
                    canvas.s().h()
                    try {
                        ((canvas.b as w_2).a as n1.u0_2).s().i(knock)
                        candidate.c(scope)
                    } finally {
                        com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.t(canvas, previousSize)
                    }
                } else {
                    candidate.c(scope)
                }
                Unit
            }

            // Branch 1 is a predicate: true when the value e5.e0_2.e gives for the entry's View is
            // in names. The entry's key is never read.
            1 -> {
                val entry = p1 as Map.Entry<*, *>
                val names = captured as Collection<Any?>
                val view = entry.value as View
                names.contains(e5.e0_2.e(view))
            }

            // Branches 2 to 4 compare by identity (!==), not equals, and print "(this)" for the
            // captured object itself, so a container that holds itself prints a marker instead of
            // calling its own toString again.
            2 -> if (p1 !== captured as b1.e0_2?) p1.toString() else "(this)"
            3 -> if (p1 !== captured as b1.f0_2?) p1.toString() else "(this)"
            4 -> if (p1 !== captured as b1.k0_2?) p1.toString() else "(this)"
            // Uses ==, so it calls equals, and a null argument matches a null captured value.
            5 -> p1 == captured
            6 -> {
                val change = p1 as e1.r_2
                // Clamps blend and scale to [0, 1] and x and y to [-0.5, 0.5]. For example,
                // change.c of 0.8 becomes 0.5 and change.a of -0.2 becomes 0.
                val blend = change.b.coerceIn(0.0f, 1.0f)
                val x = change.c.coerceIn(-0.5f, 0.5f)
                val y = change.d.coerceIn(-0.5f, 0.5f)
                val scale = change.a.coerceIn(0.0f, 1.0f)
                val shader = captured as y2.c_2
                x2.r_2(x2.r_2.a(x2.h0_2.b(blend, x, y, scale, y2.d_2.x), shader))
            }
            // captured.value must be a Number. It is converted to Float before being passed to b.
            7 -> {
                (p1 as x2.i0_2).b(((captured as e2.r2_2).value as Number).toFloat())
                Unit
            }
            // g runs before the optional i, and both get the same callback. i is skipped when it
            // is null.
            8 -> {
                val callback = p1 as d3.d0_2
                captured as d3.c_2
                captured.g(callback)
                captured.i?.invoke(callback)
                Unit
            }
            // block.f must be an e1.o_2. Its a is passed as the second argument, after block.e's
            // current value.
            9 -> {
                val block = p1 as e1.l_2
                val cooldown = captured as (Any?, Any?) -> Any?
                val q = block.e
                val value = q.value
                cooldown.invoke(value, (block.f as e1.o_2).a)
                Unit
            }

            // Branch 10 does its work only when a() times captured.r is non-negative and w2.d_2.c
            // of the packed size f() is positive. Otherwise it hands f1.n_2.h to b.
            10 -> {
                val measuredWidth = p1 as u2.c_2
                captured as f1.q_2
                val boxPath = captured.r

                if (measuredWidth.a() * boxPath >= 0.0f && w2.d_2.c(measuredWidth.a.f()) > 0.0f) {
                    // u is 1 when m4.f_2.a reports r against 0; otherwise it is the product
                    // rounded up. For example, a() = 2.5 and r = 1.5 give 3.75, so u is 4.
                    val u = if (m4.f_2.a(captured.r, 0.0f)) 1.0f else ceil((measuredWidth.a() * captured.r).toDouble()).toFloat()
                    // Caps the radius at half of c(size), rounded up. If c gives 5, the cap is
                    // ceil(2.5) = 3, so u = 4 becomes filterRadius = 3 and cornerSize = 1.5.
                    val filterRadius = u.coerceAtMost(ceil((w2.d_2.c(measuredWidth.a.f()) / 2.0f).toDouble()).toFloat())
                    val cornerSize = filterRadius / 2.0f
                    // Two floats packed into one long: high 32 bits and low 32 bits.
                    val broken = (cornerSize.toRawBits().toLong() shl 32) or (cornerSize.toRawBits().toLong() and 0xffffffffL)
                    // f() holds two floats, in the high and low 32 bits. Each one is reduced by
                    // filterRadius and repacked as mainBox. For example, 100 x 40 with radius 3
                    // becomes 97 x 37.
                    val currentScale = Float.fromBits((measuredWidth.a.f() shr 32).toInt()) - filterRadius
                    val previousScale = Float.fromBits((measuredWidth.a.f() and 0xffffffffL).toInt()) - filterRadius
                    val mainBox = (currentScale.toRawBits().toLong() shl 32) or (previousScale.toRawBits().toLong() and 0xffffffffL)
                    val combined = filterRadius * 2.0f
                    // True when twice the radius exceeds c(size). With c = 5 and radius 3, 6 > 5
                    // holds. This flag picks the simpler output in each of the three outline
                    // branches.
                    val viewSize = combined > w2.d_2.c(measuredWidth.a.f())

                    // The subtype of the object returned here picks one of three branches. Any
                    // other subtype throws a5.l_2.
                    val backgroundLayer = captured.t.a(measuredWidth.a.f(), measuredWidth.a.layoutDirection, measuredWidth)
                    if (backgroundLayer is x2.c0_2) {
                        val brush = captured.s
                        val bounds = backgroundLayer.e

                        // When viewSize holds, the layer goes straight to b inside d1.c_2(7, ...),
                        // with no offscreen drawing.
                        if (viewSize) {
                            val info = d1.c_2(7, backgroundLayer, brush)
                            measuredWidth.b(info)
                        } else {
                            var colorFilter: x2.k_2? = null
                            var bitmapConfig = 0
                            // When v(brush) holds, the brush's a becomes a colour filter and
                            // bitmapConfig becomes 1. Otherwise the filter stays null and the
                            // config is 0. The config is used both to create a new texture and to
                            // test whether the cached one can be reused.
                            if (unnamed.a_2.v(brush)) {
                                colorFilter = x2.k_2(x2.r_2.b(1.0f, brush.a), 5)
                                bitmapConfig = 1
                            }
                            val clipped = bounds.a()
                            val top = clipped.b
                            val left = clipped.a

                            // captured.q is created once and then reused by every later call. It
                            // caches the path d, texture a, canvas b and c, so repeated draws
                            // avoid new allocations.
                            if (captured.q == null) captured.q = f1.m_2()
                            val filterRenderer = captured.q!!
                            var outputPath = filterRenderer.d
                            if (outputPath == null) {
                                outputPath = x2.j.a()
                                filterRenderer.d = outputPath
                            }
                            // d() is called on the cached path on every call, before it is filled
                            // from clipped and then combined with bounds through c(..., 0).
                            outputPath.d()
                            o1_2.c(outputPath, clipped)
                            outputPath.c(outputPath, bounds, 0)

                            // The ref stays empty until the very end, when it receives the texture
                            // that is bundled into f1.o_2.
                            val pendingRef = kotlin.jvm.internal.Ref.ObjectRef<x2.e_2>()
                            // Whole-pixel width and height packed into one long.
                            val destinationArea = (ceil((clipped.c - left).toDouble()).toFloat().toInt().toLong() shl 32) or
                                (ceil((clipped.d - top).toDouble()).toFloat().toInt().toLong() and 0xffffffffL)
                            // destinationArea packs clipped's width and height, each rounded up.
                            // For example, a span from 10.2 to 50.7 is 40.5 and becomes 41.
                            val holder = filterRenderer.a
                            val previousFiltered = filterRenderer.b
                            val heldTarget: x2.y_2? = if (holder != null) x2.y_2(holder.a()) else null

                            val effect: Boolean
                            // effect is true outright when the held value's a is 0. Otherwise it
                            // needs v to accept the current value and that value's a to equal
                            // bitmapConfig.
                            if (heldTarget == null || heldTarget.a != 0) {
                                val currentConfig: x2.y_2? = if (holder != null) x2.y_2(holder.a()) else null
                                effect = unnamed.a_2.v(currentConfig) && bitmapConfig == currentConfig!!.a
                            } else {
                                effect = true
                            }

                            val targetTexture: x2.e_2
                            val targetCanvas: x2.b_2
                            // The cached texture and canvas are reused only when both exist,
                            // effect holds, and the float width and height packed in f() each fit
                            // within holder.a's width and height. Otherwise a texture of
                            // destinationArea's size is created and stored in the cache together
                            // with its canvas.
                            if (holder != null && previousFiltered != null &&
                                !(Float.fromBits((measuredWidth.a.f() shr 32).toInt()) > holder.a.width.toFloat()) &&
                                !(Float.fromBits((measuredWidth.a.f() and 0xffffffffL).toInt()) > holder.a.height.toFloat()) &&
                                effect
                            ) {
                                targetTexture = holder
                                targetCanvas = previousFiltered
                            } else {
                                targetTexture = x2.h0_2.f((destinationArea shr 32).toInt(), (destinationArea and 0xffffffffL).toInt(), bitmapConfig)
                                filterRenderer.a = targetTexture
                                targetCanvas = x2.h0_2.a(targetTexture)
                                filterRenderer.b = targetCanvas
                            }

                            // Like the path and texture, c is created once and kept on the
                            // renderer cache.
                            var filteredTexture = filterRenderer.c
                            if (filteredTexture == null) {
                                filteredTexture = z2.b_2()
                                filterRenderer.c = filteredTexture
                            }
                            val sourceCanvas = filteredTexture.b
                            val sourceState = filteredTexture.a

                            // The four sourceState fields are saved in locals and replaced for
                            // this draw only. They are put back after targetCanvas.r(), so
                            // filteredTexture uses these values only while the drawing below runs.
                            val targetBounds = dg.e7_2.b(destinationArea)
                            val targetLayoutDirection = measuredWidth.a.layoutDirection
                            val targetDensity = sourceState.a
                            val targetDirection = sourceState.b
                            val targetBlurredTexture = sourceState.c
                            val targetSize = sourceState.d
                            sourceState.a = measuredWidth
                            sourceState.b = targetLayoutDirection
                            sourceState.c = targetCanvas
                            sourceState.d = targetBounds

                            // Paired with targetCanvas.r() after both try blocks finish.
                            targetCanvas.h()

                            val wipeColor = x2.r_2.b
                            // Fills targetBounds with x2.r_2.b before any drawing, so a reused
                            // texture does not show its earlier content.
                            o1_2.n(filteredTexture, wipeColor, targetBounds, 0.0f, 58)

                            // h is called with the negated corner of clipped. The outer finally
                            // calls h with the opposite values, so the shift is undone even if
                            // drawing throws.
                            val offsetX = -left
                            val offsetY = -top

                            (sourceCanvas.b as w_2).h(offsetX, offsetY)

                            try {
                                val edgeBleed = combined
                                // The first pass draws the layer's e with a z2.h_2 whose first
                                // value is twice the radius.
                                o1_2.k(filteredTexture, backgroundLayer.e, brush, 0.0f, z2.h_2(edgeBleed, 0.0f, 0, 0, 30), 52)

                                // Each scale factor is (size + 1) / size for one half of the
                                // canvas size. A width of 40 gives 41 / 40 = 1.025. The scale is
                                // applied with the seed, the path is drawn, and the finally block
                                // calls s().r() and restores the layer with J.
                                val normalizedX = (Float.fromBits((sourceCanvas.y() shr 32).toInt()) + 1.0f) /
                                    Float.fromBits((sourceCanvas.y() shr 32).toInt())
                                val normalizedY = (Float.fromBits((sourceCanvas.y() and 0xffffffffL).toInt()) + 1.0f) /
                                    Float.fromBits((sourceCanvas.y() and 0xffffffffL).toInt())
                                val previousSeed = filteredTexture.Y()
                                val previousLayer = sourceCanvas.y()
                                sourceCanvas.s().h()
                                try {
                                    (sourceCanvas.b as w_2).g(normalizedX, normalizedY, previousSeed)
                                    o1_2.k(filteredTexture, outputPath, brush, 0.0f, null, 28)
                                } finally {
                                    sourceCanvas.s().r()
                                    sourceCanvas.J(previousLayer)
                                }
                            } finally {
                                (sourceCanvas.b as w_2).h(-offsetX, -offsetY)
                            }

                            targetCanvas.r()
                            sourceState.a = targetDensity
                            sourceState.b = targetDirection
                            sourceState.c = targetBlurredTexture
                            sourceState.d = targetSize

                            // prepareToDraw is called on targetTexture.a before the texture is
                            // published in pendingRef.
                            targetTexture.a.prepareToDraw()
                            pendingRef.element = targetTexture
                            // The result bundles clipped, the ref holding the texture, the
                            // whole-pixel size and the optional colour filter, and hands them to
                            // b.
                            val result = f1.o_2(clipped, pendingRef, destinationArea, colorFilter)
                            measuredWidth.b(result)
                        }
                    } else if (backgroundLayer is x2.e0_2) {
                        val brush = captured.s
                        val source = backgroundLayer.e
                        // When cg.hb.d accepts the source, one f1.p_2 is built from the values
                        // computed above. Otherwise a path is built.
                        if (cg.hb.d(source)) {
                            val cornerRadius = source.e
                            val stroke = z2.h_2(filterRadius, 0.0f, 0, 0, 30)
                            val shape = f1.p_2(viewSize, brush, cornerRadius, cornerSize, filterRadius, broken, mainBox, stroke)
                            measuredWidth.b(shape)
                        } else {
                            // Shares the same lazily created captured.q cache, and its cached path
                            // d, with the raster branch.
                            if (captured.q == null) captured.q = f1.m_2()
                            val shapeRenderer = captured.q!!
                            val outputShape = shapeRenderer.d ?: x2.j.a().also {
                                shapeRenderer.d = it
                            }
                            outputShape.d()
                            o1_2.d(outputShape, source)
                            // When the flag is false, a second rounded shape is built from
                            // source.b() and source.a() minus the radius, with each corner passed
                            // through cg.hd_2.c. It is combined into outputShape with operation 0.
                            if (!viewSize) {
                                val borderShape = x2.j.a()
                                val borderLeft = source.b() - filterRadius
                                val borderTop = source.a() - filterRadius
                                val borderRight = cg.hd_2.c(filterRadius, source.e)
                                val borderBottom = cg.hd_2.c(filterRadius, source.f)
                                val borderTopStart = cg.hd_2.c(filterRadius, source.h)
                                val borderTopEnd = cg.hd_2.c(filterRadius, source.g)
                                val borderPath = w2.c_2(filterRadius, filterRadius, borderLeft, borderTop, borderRight, borderBottom, borderTopEnd, borderTopStart)
                                o1_2.d(borderShape, borderPath)
                                outputShape.c(outputShape, borderShape, 0)
                            }
                            val drawResult = d1.c_2(8, outputShape, brush)
                            measuredWidth.b(drawResult)
                        }
                    } else if (backgroundLayer is x2.d0_2) {
                        val brush = captured.s
                        // When viewSize holds, the rectangle starts at 0 and covers the full f()
                        // size with z2.g_2.a. Otherwise it starts at the cornerSize pair and uses
                        // the shrunk mainBox with a z2.h_2 whose first value is filterRadius, for
                        // example (1.5, 1.5) and 97 x 37.
                        val topLeft = if (viewSize) 0L else broken
                        val rectSize = if (viewSize) measuredWidth.a.f() else mainBox
                        val style: z2.e_2 = if (viewSize) z2.g_2.a else z2.h_2(filterRadius, 0.0f, 0, 0, 30)
                        measuredWidth.b(d1.p0_2(brush, topLeft, rectSize, style, 1))
                    } else {
                        // Reached for any outline subtype other than the three handled above.
                        throw a5.l_2()
                    }
                } else {
                    // Used when the product is negative or c(size) is not positive.
                    measuredWidth.b(f1.n_2.h)
                }
            }
            // The argument's a is read but never used. block.v runs only when block.u is set.
            11 -> {
                val size = (p1 as w2.a_2).a
                val block = captured as f1.v_2
                if (block.u) {
                    block.v.invoke()
                }
                Unit
            }
            // Branch 12 adds value and the carried remainder e to h(), clamps the sum to [0,
            // padding.h()], applies the whole part through i and keeps the fraction in e for the
            // next call. With h = 10, value 2.3, e 0.4 and limit 20: f is 12.7, i(13) is called, e
            // becomes -0.3, and 2.3 is returned. With limit 12: f is clamped to 12, i(12) is
            // called, e becomes 0, and 2.0 is returned.
            12 -> {
                val value = (p1 as Number).toFloat()
                val bounds = captured as f1.i1_2
                val maxScale = bounds.a
                val padding = bounds.d
                val f = maxScale.h() + value + bounds.e
                val viewSize = cg.ed_2.c(f, 0.0f, padding.h().toFloat())
                val unclamped = f == viewSize

                val extraSpace = viewSize - maxScale.h()
                val rounded = Math.round(extraSpace)
                maxScale.i(maxScale.h() + rounded)
                bounds.e = extraSpace - rounded

                if (unclamped) {
                    value
                } else {
                    extraSpace
                }
            }
            // s is stored every time. The z0 and A0 check runs only while u is set, and u is
            // cleared afterwards, so the check happens at most once until u is set again.
            13 -> {
                val value = p1 as n3.y_2
                val shape = captured as h1.v1_2
                val scale = shape.F
                scale.s = value
                if (scale.u) {
                    val pendingViewSize = scale.z0()
                    if (pendingViewSize != null && !scale.A0(pendingViewSize, scale.v)) {
                        scale.t = true
                        scale.B0()
                    }
                }
                scale.u = false
                Unit
            }
            // Wraps the result of h1.e2_2.a, called with j, the size and i, in a new w2.a_2.
            14 -> {
                val size = (p1 as w2.a_2).a
                val blurred = captured as h1.e2_2
                val result = h1.e2_2.a(blurred, blurred.j, size, blurred.i)
                w2.a_2(result)
            }
            // holder.c is cleared after use, so only the first invocation forwards the throwable,
            // which may be null, to h. Later invocations see null and skip the call.
            15 -> {
                val ghost = p1 as Throwable?
                val holder = captured as j3.h0_2
                val warning = holder.c
                warning?.h(ghost)
                holder.c = null
                Unit
            }
            // Always throws the value returned by v0_2.k. This branch never returns.
            16 -> throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.k(p1)
            // The branch's result is whatever hole.a returns for hole.c and the int value of the
            // argument.
            17 -> {
                val maxSpace = (p1 as Number).toInt()
                val hole = captured as m1.l_2
                val sweep = hole.c
                hole.a(sweep, maxSpace)
            }
            // Branch 18 negates the argument. It accepts a negative delta only when d() holds and
            // a positive one only when c() holds; zero always passes. The delta is added to g, and
            // once |g| exceeds 0.5 the rounded step is applied. For example, an input of -0.8
            // gives g = 0.8 and a step of 1.
            18 -> {
                val peeked = (p1 as Number).toFloat()
                val indicator = captured as m1.x_2
                var value = -peeked
                var consumed = 0.0f
                if ((!(value < 0.0f) || indicator.d()) && (!(value > 0.0f) || indicator.c())) {
                    if (!(Math.abs(indicator.g) <= 0.5f)) {
                        // Called when more than 0.5 of g remains from an earlier call. The branch
                        // then continues in the same way.
                        j1.b_2.c("entered drag with non-zero pending scroll")
                    }
                    indicator.g += value
                    if (Math.abs(indicator.g) > 0.5f) {
                        val fireOrder = indicator.g
                        val costume = Math.round(fireOrder)
                        val seated = (indicator.e.value as m1.q_2).f(costume, !indicator.b)
                        var target: m1.q_2? = null
                        // A target is chosen only when e.value's f finds one and, if c is set, c
                        // also moves by the same step. In that case c is replaced with the moved
                        // value.
                        if (seated != null) {
                            val pending = indicator.c
                            if (pending != null) {
                                val moved = pending.f(costume, true)
                                if (moved != null) {
                                    indicator.c = moved
                                    target = seated
                                }
                            } else {
                                target = seated
                            }
                        }
                        if (target != null) {
                            indicator.g(target, indicator.b, true)
                            indicator.u.value = Unit
                            indicator.i(fireOrder - indicator.g, target)
                        } else {
                            // With no target, j_2's k runs when j_2 is set, and i receives the
                            // value of h().
                            indicator.j_2?.k()
                            indicator.i(fireOrder - indicator.g, indicator.h())
                        }
                    }
                    // Any amount of g left above 0.5 is not consumed: it is taken out of value and
                    // g is reset to 0. The negated remainder is returned.
                    if (!(Math.abs(indicator.g) <= 0.5f)) {
                        value -= indicator.g
                        indicator.g = 0.0f
                    }
                    consumed = value
                }
                -consumed
            }
            // A non-null cause is reported through block.h.p before closing. The lazy value is
            // closed only when a() reports true, so it is not read otherwise.
            19 -> {
                val cause = p1 as Throwable?
                val block = captured as m5.a0_2
                val lazyTarget = block.j
                if (cause != null) {
                    block.h.p(m5.k0_2(cause))
                }
                if (lazyTarget.a()) {
                    (lazyTarget.value as m5.h0_2).close()
                }
                Unit
            }
            // Builds a new m5.s0_2 from captured's a and the file.
            20 -> {
                val extraBody = p1 as File
                val shape = captured as pl.d_2
                m5.s0_2(shape.a, extraBody)
            }
            // Branches 21 and 22 only cast the argument. Each returns b2.x1 with its fixed first
            // value and the captured object.
            21 -> {
                p1 as e2.i0_2
                b2.x1(7, captured as n1.y_2)
            }
            22 -> {
                p1 as e2.i0_2
                b2.x1(9, captured as n1.d0_2)
            }
            // A null captured value makes this predicate true.
            23 -> {
                val headerPath = captured as n2.e_2?
                headerPath?.b(p1) ?: true
            }

            // The argument must be a Context, but only the captured Context is passed to
            // MeasurementManager.get.
            24 -> {
                p1 as Context
                val context = captured as Context
                val manager = MeasurementManager.get(context)
                n6.b_2(manager)
            }

            // Branch 25 works only when L() holds, running H() first when c().b is set. Every
            // entry of c().i is applied with node.g(). It then follows q links from node.g().q
            // until it reaches lines.a's g(), applying every key recorded for each node on the
            // way. The !! throws if the chain runs out first.
            25 -> {
                val node = p1 as p3.a_2
                val lines = captured as p3.i0_2

                if (node.L()) {
                    if (node.c().b) {
                        node.H()
                    }

                    for (attr in (node.c().i as Map<n3.a_2, Number>).entries) {
                        p3.i0_2.a(lines, attr.key, attr.value.toInt(), node.g())
                    }

                    var cursor = node.g().q!!

                    while (cursor != (lines.a as p3.a_2).g()) {
                        for (attr in lines.b(cursor).keys as Set<n3.a_2>) {
                            p3.i0_2.a(lines, attr, lines.c(cursor, attr), cursor)
                        }
                        cursor = cursor.q!!
                    }
                }
                Unit
            }

            // Always returns true after handing the argument to b.
            26 -> {
                val focus = p1 as q2.p_2
                (captured as g2.e_2).b(focus)
                true
            }

            // Passes the argument to c0 on the captured object and returns Unit.
            27 -> {
                val density = p1 as m4.c_2
                (captured as p3.h0_2).c0(density)
                Unit
            }

            // Returns the result of a called with the item's g.
            28 -> {
                val item = p1 as x3.o_2
                (captured as b1.l_2).a(item.g)
            }

            else -> q3.m0_2.c(p1 as x3.o_2, captured as Resources)
        }
}
