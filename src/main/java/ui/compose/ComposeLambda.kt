/*
 * Runs one of nine three-argument bodies chosen by kind, each using caseId as its captured value.
 * Kinds 0, 1 and 5 pass constraints to measurable.w and give the placeable's a and b to
 * measureScope.x with a placement callback. Kinds 2, 3, 4, 6 and the default wrap their work in
 * composerImpl.V with a fixed key and p(false), keeping objects in slots read by K and written by
 * g0. Kind 7 applies a selection range and returns whether it took effect.
 */
package ui.compose

import ui.compose.f0_2
import ui.compose.z_2

/**
 * Three-argument lambda bodies merged into one class; [kind] selects the body,
 * [caseId] is the value it closes over.
 */
class ComposeLambda(
    val kind: Int,
    val caseId: Any?
) : (Any?, Any?, Any?) -> Any? {
    /**
     * A wrong argument type for the chosen kind fails with ClassCastException at the first cast.
     */
    override fun invoke(composer: Any?, composer2: Any?, composer3: Any?): Any? = when (kind) {
        0 -> {
            val measureScope = composer as n3.q0_2
            val placeable = (composer2 as n3.n0_2).w((composer3 as m4.a_2).a)
            val width = placeable.a
            val height = placeable.b
            // Only the f0_2 reference is captured here, and DispatchLambda kind 0 reads
            // visibility.c.h() each time placement runs.
            val visibility = caseId as f0_2
            measureScope.x(width, height, emptyMap(), DispatchLambda(0, placeable, visibility))
        }
        1 -> {
            val measureScope = composer as n3.q0_2
            val placeable = (composer2 as n3.n0_2).w((composer3 as m4.a_2).a)
            var size = 0L
            // If J() is true, the placeable's size is used only when the flag in caseId's d is
            // true; otherwise size stays 0L and both dimensions are 0. If J() is false, the
            // placeable's size is used.
            if (measureScope.J()) {
                val visible = (caseId as e1.x1).d.getValue() as Boolean
                if (visible) {
                    // Width goes in the high 32 bits and height in the low 32. For example, 120 by
                    // 40 packs to 0x0000007800000028, and the call below splits that back into 120
                    // and 40.
                    size = (placeable.b.toLong() and 0xffffffffL) or (placeable.a.toLong() shl 32)
                }
            } else {
                size = (placeable.b.toLong() and 0xffffffffL) or (placeable.a.toLong() shl 32)
            }
            measureScope.x((size shr 32).toInt(), (size and 0xffffffffL).toInt(), emptyMap(), z_2(placeable, 0))
        }
        2 -> {
            val composerImpl = composer2 as e2.q_2
            // caseId is returned unchanged, and no slot is read or written.
            composerImpl.V(438406499)
            val state = caseId as e1.c2_2
            composerImpl.p(false)
            state
        }
        3 -> {
            val composerImpl = composer2 as e2.q_2
            composerImpl.V(788931215)
            val insets = caseId as k1.b0_2
            // A new k1.a1_2 is built and stored with g0 only when f(insets) is true or K() still
            // returns the sentinel e2.l_2.a; otherwise the stored instance is reused.
            val changed = composerImpl.f(insets)
            var cached = composerImpl.K()
            if (changed || cached === e2.l_2.a) {
                cached = k1.a1_2(insets)
                composerImpl.g0(cached)
            }
            val modifier = cached as k1.a1_2
            composerImpl.p(false)
            modifier
        }
        4 -> {
            val composerImpl = composer2 as e2.q_2
            composerImpl.V(-1415685722)
            val insets = caseId as k1.e1_2
            // Kind 4 uses the same caching, with a k1.e1_2 input producing a k1.e0_2.
            val changed = composerImpl.f(insets)
            var cached = composerImpl.K()
            if (changed || cached === e2.l_2.a) {
                cached = k1.e0_2(insets)
                composerImpl.g0(cached)
            }
            val modifier = cached as k1.e0_2
            composerImpl.p(false)
            modifier
        }
        5 -> {
            val measureScope = composer as n3.q0_2
            val measurable = composer2 as n3.n0_2
            val constraints = (composer3 as m4.a_2).a
            // minSize packs two Ints. The high half goes into cg.ed_2.d with j and h of
            // constraints, and the low half with i and g, so 0x0000006400000032 contributes 100
            // and 50 to the constraints passed to w.
            val minSize = (caseId as r1.j1_2).f
            val placeable = measurable.w(
                m4.a_2.a(
                    constraints,
                    cg.ed_2.d((minSize shr 32).toInt(), m4.a_2.j(constraints), m4.a_2.h(constraints)),
                    0,
                    cg.ed_2.d((minSize and 0xffffffffL).toInt(), m4.a_2.i(constraints), m4.a_2.g(constraints)),
                    0,
                    10
                )
            )
            measureScope.x(placeable.a, placeable.b, emptyMap(), z_2(placeable, 13))
        }
        6 -> {
            val composerImpl = composer2 as e2.q_2
            // Four slots follow in a fixed order: resolved style, typeface state, calculator and
            // measure lambda. Each later slot uses values from the earlier ones.
            composerImpl.V(1582736677)
            val density = composerImpl.j(q3.r1_2.h) as m4.c_2
            val fontResolver = composerImpl.j(q3.r1_2.k) as e4.i_2
            val layoutDirection = composerImpl.j(q3.r1_2.n) as m4.m_2
            val style = caseId as a4.r0_2
            // Boolean or does not short-circuit, so f is called for both style and
            // layoutDirection.
            val styleChanged = composerImpl.f(style) or composerImpl.f(layoutDirection)
            var resolvedStyleSlot = composerImpl.K()
            if (styleChanged || resolvedStyleSlot === e2.l_2.a) {
                resolvedStyleSlot = a4.g0_2.h(style, layoutDirection)
                composerImpl.g0(resolvedStyleSlot)
            }
            val resolvedStyle = resolvedStyleSlot as a4.r0_2
            val fontChanged = composerImpl.f(fontResolver) or composerImpl.f(resolvedStyle)
            var typefaceSlot = composerImpl.K()
            if (fontChanged || typefaceSlot === e2.l_2.a) {
                val spanStyle = resolvedStyle.a
                val fontFamily = spanStyle.f
                // Null parts fall back to defaults: weight to e4.t_2.f, font style to 0 and
                // synthesis to 65535.
                val weight = spanStyle.c ?: e4.t_2.f
                val fontStyle = spanStyle.d
                val fontStyleValue = if (fontStyle != null) fontStyle.a else 0
                val synthesis = spanStyle.e
                val synthesisValue = if (synthesis != null) synthesis.a else 65535
                typefaceSlot = (fontResolver as e4.k_2).b(fontFamily, weight, fontStyleValue, synthesisValue)
                composerImpl.g0(typefaceSlot)
            }
            val typefaceState = typefaceSlot as e2.r2_2
            var calculatorSlot = composerImpl.K()
            // The calculator slot is filled once and afterwards updated in place. Because d starts
            // as style rather than resolvedStyle, the check below may refresh it in the same pass.
            if (calculatorSlot === e2.l_2.a) {
                val typeface = typefaceState.getValue()
                val created = r1.j1_2()
                calculatorSlot = created
                created.a = layoutDirection
                created.b = density
                created.c = fontResolver
                created.d = style
                created.e = typeface
                created.f = r1.z0_2.b(style, density, fontResolver)
                composerImpl.g0(calculatorSlot)
            }
            val calculator = calculatorSlot as r1.j1_2
            val typeface = typefaceState.getValue()
            // layoutDirection is compared by identity and the others with equals. Any difference
            // rewrites all five inputs and recomputes f from resolvedStyle.
            if (layoutDirection !== calculator.a || density != calculator.b || fontResolver != calculator.c
                || resolvedStyle != calculator.d || typeface != calculator.e
            ) {
                calculator.a = layoutDirection
                calculator.b = density
                calculator.c = fontResolver
                calculator.d = resolvedStyle
                calculator.e = typeface
                calculator.f = r1.z0_2.b(resolvedStyle, density, fontResolver)
            }
            // Since the calculator is mutated in place, only h(calculator) decides whether a new
            // kind 5 lambda replaces the cached one.
            val calculatorChanged = composerImpl.h(calculator)
            var measureSlot = composerImpl.K()
            if (calculatorChanged || measureSlot === e2.l_2.a) {
                measureSlot = ComposeLambda(5, calculator)
                composerImpl.g0(measureSlot)
            }
            val measure = measureSlot as (Any?, Any?, Any?) -> Any?
            val modifier = androidx.compose.ui.layout.a_2.b(q2.o_2.b, measure)
            composerImpl.p(false)
            modifier
        }
        7 -> {
            var start = (composer as Number).toInt()
            var end = (composer2 as Number).toInt()
            val isOriginal = composer3 as Boolean
            val state = caseId as t1.h_2
            var handled = true
            // When isOriginal is false, both ends are mapped through state.w.g before any check.
            if (!isOriginal) {
                start = state.w.g(start)
            }
            if (!isOriginal) {
                end = state.w.g(end)
            }
            // handled stays true only if three things hold: state.u is true, the range differs
            // from the selection packed in state.r.b (start high, end low), and both ends lie in 0
            // to the text length, in either order. For example, selection 0x0000000200000005 with
            // a request of 2 to 5 returns false and changes nothing.
            if (state.u) {
                val selection = state.r.b
                if (start != (selection shr 32).toInt() || end != (0xffffffffL and selection).toInt()) {
                    if (Math.min(start, end) >= 0 && Math.max(start, end) <= state.r.a.b.length) {
                        // A mapped, non-empty range calls state.x.f(true); an original or
                        // collapsed range resets the manager with q(false) and o(None) instead.
                        if (!isOriginal && start != end) {
                            state.x.f(true)
                        } else {
                            val manager = state.x
                            manager.q(false)
                            manager.o(r1.f0_2.None)
                        }
                        val onValueChange = state.s.v
                        val text = state.r.a
                        val range = a4.g0_2.b(start, end)
                        onValueChange.invoke(f4.y_2(text, range, null))
                    } else {
                        // An out-of-range request still resets the manager before returning false.
                        val manager = state.x
                        manager.q(false)
                        manager.o(r1.f0_2.None)
                        handled = false
                    }
                } else {
                    handled = false
                }
            } else {
                handled = false
            }
            handled
        }
        else -> {
            val modifier = composer as q2.r_2
            val composerImpl = composer2 as e2.q_2
            val manager = caseId as v1.n0_2
            composerImpl.V(1980580247)
            val density = composerImpl.j(q3.r1_2.h) as m4.c_2
            var sizeSlot = composerImpl.K()
            // The size state is created once from m4.l_2(0L), so the center function and the size
            // callback share it across passes.
            if (sizeSlot === e2.l_2.a) {
                sizeSlot = e2.x_2.t(m4.l_2(0L))
                composerImpl.g0(sizeSlot)
            }
            val magnifierSize = sizeSlot as e2.z0_2
            val managerChanged = composerImpl.h(manager)
            var centerSlot = composerImpl.K()
            // The center function is rebuilt when h(manager) is true, and the size callback when
            // f(density) is true. Both capture magnifierSize and go through g1.j(4, ...) to
            // q2.a_2.a with modifier.
            if (managerChanged || centerSlot === e2.l_2.a) {
                centerSlot = e1.g_2(15, manager, magnifierSize)
                composerImpl.g0(centerSlot)
            }
            val center = centerSlot as () -> Any?
            val densityChanged = composerImpl.f(density)
            var sizeChangedSlot = composerImpl.K()
            if (densityChanged || sizeChangedSlot === e2.l_2.a) {
                sizeChangedSlot = v1.r0_2(density, magnifierSize, 1)
                composerImpl.g0(sizeChangedSlot)
            }
            val onSizeChanged = sizeChangedSlot as (Any?) -> Any?
            val result = q2.a_2.a(modifier, g1.j(4, center, onSizeChanged))
            composerImpl.p(false)
            result
        }
    }
}
