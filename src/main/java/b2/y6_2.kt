/*
 * Composes a box that draws through a7_2, carries a semantics block and a pointer handler, and
 * places content inside it. The color, radius, density-scaled stroke width, brush and state all
 * feed a single draw modifier. The semantics modifier and then the pointer modifier wrap it, in
 * that order, before it is materialized. When composer.N returns false, only composer.Q is called
 * and nothing is built.
 */
package b2

import androidx.compose.ui.input.pointer.PointerInputEventHandler

/**
 * Draws a surface-styled box that consumes pointer input and places [content] inside it.
 */
class y6_2(val modifier: q2.r_2,
           val state: x2.l0_2,
           val color: Long,
           val radius: Float,
           val brush: f1.r_2,
           val strokeWidth: Float,
           val content: (Any?, Any?) -> Any?) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as e2.q_2
        val changed = (p2 as Number).toInt()
        val shouldCompose = composer.N(changed and 1, (changed and 3) != 2)
        if (shouldCompose) {
            val dotColor = a7_2.d(color, radius, composer)
            val density = composer.j(q3.r1_2.h)
            // strokeWidth is converted through M on the density read from q3.r1_2.h before it is
            // passed to a7_2.c.
            val strokeWidthPx = (density as m4.c_2).M(strokeWidth)
            val drawModifier = a7_2.c(modifier, state, dotColor, brush, strokeWidthPx)
            val empty = e2.l_2.a
            var semanticsBlock = composer.K()
            // A new am.t_2(10) is created and handed to composer.g0 only when composer.K() returns
            // the e2.l_2.a instance. Any other returned value is used as the semantics block. The
            // pointer handler below follows the same rule with x6_2.a.
            if (semanticsBlock === empty) {
                semanticsBlock = am.t_2(10)
                composer.g0(semanticsBlock)
            }
            val semanticsModifier = x3.m_2.a(drawModifier, false, semanticsBlock as (Any?) -> Unit)
            var pointerHandler = composer.K()
            if (pointerHandler === empty) {
                pointerHandler = x6_2.a
                composer.g0(pointerHandler)
            }
            val pointerModifier = j3.e0_2.a(semanticsModifier, Unit, pointerHandler as PointerInputEventHandler)
            // Unlike the nodes in y2_2, this measure policy is built with true.
            val measurePolicy = k1.o_2.d(q2.c_2.a, true)
            val keyHash = e2.x_2.p(composer)
            val localMap = composer.l()
            val materialized = q2.a_2.c(composer, pointerModifier)
            val factory = p3.i_2.b
            composer.Z()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.j0()
            }
            e2.x_2.y(composer, measurePolicy, p3.i_2.e)
            e2.x_2.y(composer, localMap, p3.i_2.d)
            val setKeyHash = p3.i_2.f
            if (composer.S || composer.K() != keyHash) {
                unnamed.a_2.r(keyHash, composer, keyHash, setKeyHash)
            }
            e2.x_2.y(composer, materialized, p3.i_2.c)
            // content always receives 0 as its flags.
            content.invoke(composer, 0)
            composer.p(true)
            return Unit
        }
        composer.Q()
        return Unit
    }
}
