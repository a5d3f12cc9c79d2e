/*
 * Renders one sheet entry as a composable lambda: invoke casts its first three arguments to a
 * scope, the entry and a composer. While visibleState is false and stateHolder.d differs from
 * selectedItem, the entry is swapped for its last equal match in itemsState; a null entry renders
 * nothing, otherwise content built from b2.s_2 goes with sheetHost to mf_2.a.
 */
package app.map.route

import app.ui.mf_2
import e1.d1_2
import e2.q_2
import e2.r2_2
import e2.z0_2

class SheetItemList(
    val stateHolder: d1_2,
    val selectedItem: g6.j,
    sheetHost: n2.c_2,
    val visibleState: z0_2<*>,
    val itemsState: r2_2<*>,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    val sheetHost: n2.b_2 = sheetHost

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val animatedVisibilityScope = p1 as d1.m_2
        var entry = p2 as g6.j?
        val composer = p3 as q_2
        val isSelected = stateHolder.d.value == selectedItem
        if (!(visibleState.value as Boolean) && !isSelected) {
            // Render only an entry that is still among the current items.
            val target = entry
            // Example: an entry no longer in the list becomes null here and is skipped below.
            entry = (itemsState.value as List<*>).lastOrNull { stateEntry -> target == stateEntry as g6.j? } as g6.j?
        }
        if (entry == null) {
            composer.V(105930796)
        } else {
            composer.V(-1520603531)
            val content = m2.i_2.d(
                -1263531443,
                b2.s_2(12, entry, animatedVisibilityScope),
                composer,
            )
            mf_2.a(entry, sheetHost, content, composer, 384)
        }
        composer.p(false)
        return Unit
    }
}
