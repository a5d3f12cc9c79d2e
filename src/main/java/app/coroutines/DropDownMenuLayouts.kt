/*
 * Builds the two composable pieces of a dropdown menu and a placement helper. DropDownMenuContent
 * turns a click handler, modifier, padding and colors into a single row node whose content lambda
 * captures colors, enabled, trailingContent and content. DropDownMenu drives a transition from
 * expandedStates, animates scale and alpha together, caches a graphics-layer block built from
 * them, and hands that block with shape, color and elevations to b2.a7_2.a. Both composables first
 * build a dirty bitmask, skip their body when it shows no change, and then store a lambda carrying
 * their arguments on the scope from composer.r() when it is non-null. computeFractionOffset works
 * separately on two m4.k_2 values.
 */
package app.coroutines

import a_2

object DropDownMenuLayouts {
    const val MenuItemHeight: Float = 48f
    const val MenuItemMinHeight: Float = 48f
    const val MenuPaddingSmall: Float = 12f
    const val MenuPaddingTiny: Float = 8f
    /**
     * MenuMaxWidth, MenuItemMinHeight and MenuWidth are the three values DropDownMenuContent
     * passes to its size-constraint call, in that order.
     */
    const val MenuMaxWidth: Float = 112f
    const val MenuWidth: Float = 280f

    @JvmStatic
    fun DropDownMenuContent(
        content: m2.c_2,
        onClick: () -> Unit,
        modifier: q2.r_2,
        trailingContent: ((e2.q_2, Int) -> Unit)?,
        enabled: Boolean,
        colors: b2.u2_2,
        padding: k1.p0_2,
        composer: e2.q_2,
        changed: Int
    ) {
        composer.X(-1325192924)
        // Collect which parameters changed since the last composition.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.h(content)) 4 else 2) or changed
        } else {
            changed
        }
        // Each parameter owns a two-bit field at bit 1, 4, 7 and so on (masks 6, 0x30, 0x180,
        // ...); a field the caller already filled is kept, otherwise the lower flag or the doubled
        // flag is set from what the composer returns for that argument.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(onClick)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.f(modifier)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            // The fourth and ninth slots test null rather than an argument, so their flag depends
            // only on what the composer returns for null.
            dirty = dirty or (if (composer.h(null)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.h(trailingContent)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer.g(enabled)) 131072 else 65536)
        }
        if ((0x180000 and changed) == 0) {
            dirty = dirty or (if (composer.f(colors)) 1048576 else 524288)
        }
        if ((0xc00000 and changed) == 0) {
            dirty = dirty or (if (composer.f(padding)) 8388608 else 4194304)
        }
        if ((0x6000000 and changed) == 0) {
            dirty = dirty or (if (composer.f(null)) 67108864 else 33554432)
        }
        // The mask 0x2492493 keeps bit 0 and the low bit of every field, so the body is skipped
        // only when bit 0 is clear and every field holds its lower flag (2, 16, 128, ...
        // 33554432), which sums to 0x2492492.
        if (composer.N(dirty and 1, (0x2492493 and dirty) != 38347922)) {
            // enabled and onClick go into the clickable wrapper here, and the same enabled value
            // is captured again by the row's content lambda along with colors.
            val clickable = androidx.compose.foundation.a_2.c(
                modifier, null, b2.n5.a(0.0f, 6, 0L, true), enabled, null, onClick, 24
            ).i(androidx.compose.foundation.layout.c_2.a)
            val minHeight = MenuItemMinHeight
            // The size limits wrap the clickable modifier first and padding wraps that result; the
            // numbers passed are 112, 48 and 280 with flag 8.
            val sized = androidx.compose.foundation.layout.a_2.j(
                androidx.compose.foundation.layout.c_2.m(clickable, MenuMaxWidth, minHeight, MenuWidth, 8),
                padding
            )
            val alignment = q2.c_2.k
            // rowPolicy is built from k1.i_2.a and the alignment q2.c_2.k with flag 48.
            val rowPolicy = k1.u0_2.a(k1.i_2.a, alignment, composer, 48)
            val compositeKey = e2.x_2.p(composer)
            val locals = composer.l()
            val materialized = q2.a_2.c(composer, sized)
            val factory = p3.i_2.b
            // Between composer.Z() and composer.p(true) a node is created with factory when
            // composer.S is true and reused through composer.j0() otherwise; the e2.x_2.y calls
            // then store policy, locals and the materialized modifier, with the composite key
            // written between the last two.
            composer.Z()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.j0()
            }
            e2.x_2.y(composer, rowPolicy, p3.i_2.e)
            e2.x_2.y(composer, locals, p3.i_2.d)
            val setCompositeKey = p3.i_2.f
            // The composite key is written only on creation or when the value from composer.K()
            // differs from it, so an unchanged key is not written again.
            if (composer.S || composer.K() != compositeKey) {
                a_2.r(compositeKey, composer, compositeKey, setCompositeKey)
            }
            e2.x_2.y(composer, materialized, p3.i_2.c)
            // The row's children are the content lambda keyed 865999929, run through b2.w7_2.a
            // together with field m of the value read from composer.j(b2.k8_2.a).
            b2.w7_2.a(
                (composer.j(b2.k8_2.a) as b2.j8_2).m,
                m2.i_2.d(865999929, b2.z2_2(colors, enabled, trailingContent, content), composer),
                composer,
                48
            )
            composer.p(true)
        } else {
            // When nothing changed, composer.Q() replaces the whole body, so none of the node
            // calls above run.
            composer.Q()
        }
        // This runs on both paths, and b2.q_2 receives the caller's changed rather than dirty, so
        // the flags above are rebuilt on the next call.
        val scope = composer.r()
        if (scope != null) {
            scope.d = b2.q_2(content, onClick, modifier, trailingContent, enabled, colors, padding, changed)
        }
    }

    @JvmStatic
    fun DropDownMenu(
        modifier: q2.r_2,
        expandedStates: e1.o0<Boolean>,
        originState: e2.z0_2<*>,
        scrollState: f1.i1_2,
        shape: x2.l0_2,
        containerColor: Long,
        tonalElevation: Float,
        shadowElevation: Float,
        content: m2.c_2,
        composer: e2.q_2,
        changed: Int
    ) {
        composer.X(848986741)
        // Unlike DropDownMenuContent, every flag is OR'ed in regardless of changed, and
        // originState gets no field, so bits 7-8 come only from changed.
        val dirty = changed or (if (composer.f(modifier)) 4 else 2) or (if (composer.f(expandedStates)) 32 else 16) or
            (if (composer.f(scrollState)) 2048 else 1024) or (if (composer.f(shape)) 16384 else 8192) or
            (if (composer.e(containerColor)) 131072 else 65536) or
            (if (composer.c(tonalElevation)) 1048576 else 524288) or
            (if (composer.c(shadowElevation)) 8388608 else 4194304) or
            (if (composer.f(null)) 67108864 else 33554432) or
            (if (composer.h(content)) 536870912 else 268435456)
        // Same rule with mask 0x12492493: the body is skipped only when bit 0 is clear and every
        // field, including bit 7 from changed and the content field at bit 28, holds its lower
        // flag, giving 0x12492492.
        if (composer.N(dirty and 1, (dirty and 0x12492493) != 306783378)) {
            // The expandedStates field moves down to bits 1-3: a flag of 32 gives (32 shr 3) and
            // 0xe = 4, then 0x34 after the OR and the 0x7e mask, while 16 gives 0x32.
            val transition = e1.a2_2.d(
                expandedStates, "DropDownMenu", composer, (((dirty shr 3) and 0xe) or 0x30) and 0x7e
            )
            val scaleSpec = b2.g_2.q(d2.u_2.FastSpatial, composer)
            val alphaSpec = b2.g_2.q(d2.u_2.FastEffects, composer)
            val floatConverter = e1.e2_2.a
            val currentState = transition.a
            val targetState = transition.d
            // Scale animates between 0.8 (collapsed) and 1.0 (expanded).
            val currentExpanded = currentState.o() as Boolean
            composer.V(143964305)
            // The initial value comes from transition.a and the target from transition.d, so a
            // change from false to true runs scale from 0.8 to 1.0 with the spatial spec.
            val initialScale = if (currentExpanded) 1.0f else 0.8f
            composer.p(false)
            val targetExpanded = targetState.value as Boolean
            composer.V(143964305)
            val targetScale = if (targetExpanded) 1.0f else 0.8f
            composer.p(false)
            transition.f()
            composer.V(-745957716)
            composer.p(false)
            val scale = e1.a2_2.c(transition, initialScale, targetScale, scaleSpec, floatConverter, composer, 0)
            // Alpha animates between 0 (hidden) and 1 (shown).
            val currentVisible = transition.a.o() as Boolean
            composer.V(892761509)
            // Alpha reads the same two states but uses the effects spec; a collapsed menu gets 0,
            // so it is fully transparent while its scale only drops to 0.8.
            val initialAlpha = if (currentVisible) 1.0f else 0.0f
            composer.p(false)
            val targetVisible = targetState.value as Boolean
            composer.V(892761509)
            val targetAlpha = if (!targetVisible) 0.0f else 1.0f
            composer.p(false)
            transition.f()
            composer.V(2839488)
            composer.p(false)
            val alpha = e1.a2_2.c(transition, initialAlpha, targetAlpha, alphaSpec, floatConverter, composer, 0)
            val inspectionMode = composer.j(q3.b2_2.a) as Boolean
            // The layer block is rebuilt when inspection mode, scale or alpha is reported changed,
            // or when the expandedStates field equals 32; otherwise the block stored in the
            // composer is reused.
            val invalid = composer.g(inspectionMode) or composer.f(scale) or ((dirty and 0x70) == 32) or
                composer.f(alpha)
            var layerBlock = composer.K()
            // A stored value identical to e2.l_2.a also forces a new block, which is then saved
            // with composer.g0.
            if (invalid || layerBlock === e2.l_2.a) {
                val block = b2.v2_2(inspectionMode, expandedStates, originState, scale, alpha)
                composer.g0(block)
                layerBlock = block
            }
            @Suppress("UNCHECKED_CAST")
            val layerModifier = androidx.compose.ui.graphics.a_2.a(q2.o_2.b, layerBlock as (Any?) -> Unit)
            // The caller's modifier goes only into this content lambda with scrollState and
            // content; layerModifier starts from q2.o_2.b instead.
            val menuContent = m2.i_2.d(-1463404422, b2.x2_2(modifier, scrollState, content), composer)
            val shifted9 = dirty shr 9
            val shifted6 = dirty shr 6
            // The flag remaps dirty fields to the callee's slots: shape's bits 13-14 shift right
            // by 9 into 0x70 (16384 becomes 32), containerColor's into 0x380, the two elevations
            // and the null slot shift by 6 into 0xe000, 0x70000 and 0x380000, and 0xc00000 is
            // fixed for menuContent.
            b2.a7_2.a(
                layerModifier, shape, containerColor, 0L, tonalElevation, shadowElevation, null, menuContent, composer,
                (shifted9 and 0x380) or ((shifted9 and 0x70) or 0xc00000) or (0xe000 and shifted6) or
                    (0x70000 and shifted6) or (shifted6 and 0x380000),
                8
            )
        } else {
            composer.Q()
        }
        val scope = composer.r()
        if (scope != null) {
            scope.d = b2.w2_2(
                modifier, expandedStates, originState, scrollState, shape, containerColor,
                tonalElevation, shadowElevation, content, changed
            )
        }
    }
}

// Returns the packed fractions of the window's width and height at the centre of its overlap with the anchor.
fun computeFractionOffset(anchor: m4.k_2, window: m4.k_2): Long {
    // Horizontal: 0 when window.a is at or past anchor.c, 1 when window.c is at or before
    // anchor.a, otherwise the midpoint of [max(anchor.a, window.a), min(anchor.c, window.c)]
    // measured from window.a over window.c(), or 0 when that is 0; e.g. anchor 100..200, window
    // 50..250 with window.c() of 200 gives (200+100)/2-50 = 100, so 0.5.
    val fx = if (window.a < anchor.c) {
        if (window.c <= anchor.a) {
            1f
        } else if (window.c() != 0) {
            val availLeft = anchor.a.coerceAtLeast(window.a)
            val midPoint = (anchor.c.coerceAtMost(window.c) + availLeft) / 2 - window.a
            midPoint.toFloat() / window.c()
        } else {
            0f
        }
    } else {
        0f
    }
    // Vertical follows the same rule with b, d and window.b(): 0 when window.b is at or past
    // anchor.d, and 1 when window.d is at or before anchor.b.
    val fy = if (window.b < anchor.d) {
        if (window.d > anchor.b) {
            if (window.b() != 0) {
                val availTop = anchor.b.coerceAtLeast(window.b)
                val midY = (anchor.d.coerceAtMost(window.d) + availTop) / 2 - window.b
                midY.toFloat() / window.b()
            } else {
                0f
            }
        } else {
            1f
        }
    } else {
        0f
    }
    return x2.h0_2.h(fx, fy)
}
