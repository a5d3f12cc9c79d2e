/*
 * Implements a two-argument function whose behaviour is chosen by `variant`. Variants 0, 1, 2, 5
 * and every value outside 0 to 5 cast their arguments to an `e2.q_2` and an `Int` mask and return
 * the unit value. Variants 3 and 4 cast them to an `fl.c_2` and a list, and return what the `xa`
 * calls give. The module and the unit value are read on each call, whatever the variant. Variant 2
 * passes `ComposableSingletons.cardContent` to `b2.g_2.b`, and the final branch builds a
 * "Filled.Lock" image once and keeps it in `xc_2.a`.
 */
package app.compose

import androidx.compose.foundation.layout.FillElement
import app.components.ComposableSingletons
import app.theme.AppColors
import bg.w_2
import app.ui.ac_2
import app.ui.hd_2
import app.ui.q1_2
import app.ui.xa
import app.ui.xc_2
import app.ui.yc_2
import d3.i0_2
import e2.n1_2
import e2.x_2
import kk.a0_2
import app.layout.o0
import unnamed.ComposeOutlines
import x2.h0_2
import x2.n0_2

/**
 * One class serves several unrelated lambdas: `variant` is fixed at construction, and any value
 * other than 0 to 5, negatives included, falls to the else branch.
 */
class ConsignmentLambda(@JvmField val variant: Int) : zk.e_2 {

    /**
     * Arguments are cast with `as` per variant, so a caller passing the wrong types gets a
     * `ClassCastException` before any other work runs.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val module: w_2 = cm.a_2.a
        val unit = a0_2.a
        return when (variant) {
            0 -> {
                val composer = first as e2.q_2
                val changed = second as Int
                // The first argument is bit 0 of `changed`, and the second is false only when the
                // low two bits equal 2; for example `changed = 6` gives 0 and false, while
                // `changed = 1` gives 1 and true.
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val modifier: q2.r_2 = androidx.compose.foundation.layout.a_2.o(
                        androidx.compose.foundation.layout.c_2.a,
                        0f, 12f, 0f, 8f, 5
                    )
                    val measurePolicy: o0 = k1.o_2.d(q2.c_2.e, false)
                    val keyHash = x_2.p(composer)
                    val locals: n1_2 = composer.l()
                    val materialized: q2.r_2 = q2.a_2.c(composer, modifier)
                    val constructor: p3.a0_2 = p3.i_2.b
                    // `Z()`, the choice between `k` and `j0` on `composer.S`, the three `x_2.y`
                    // calls, the key-hash check and the child emission run in this order, and
                    // `p(true)` comes after all of them.
                    composer.Z()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.j0()
                    }
                    x_2.y(composer, measurePolicy, p3.i_2.e)
                    x_2.y(composer, locals, p3.i_2.d)
                    val setKeyHash: p3.h_2 = p3.i_2.f
                    // `applyKeyHash` runs when `composer.S` is true or when `K()` differs from the
                    // hash read before the node setup began.
                    if (composer.S || composer.K() != keyHash) {
                        ComposeOutlines.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    x_2.y(composer, materialized, p3.i_2.c)
                    // The single child is built from the fill-related modifier `q2.o_2.b` with the
                    // numbers 100 and 5, shaped by `q1.e_2.b(4f)` and given `x2.r_2.b` and
                    // `h0_2.a`.
                    k1.o_2.a(
                        androidx.compose.foundation.a_2.b(
                            q1_2.a(
                                androidx.compose.foundation.layout.c_2.d(
                                    androidx.compose.foundation.layout.c_2.n(q2.o_2.b, 100f),
                                    5f
                                ),
                                q1.e_2.b(4f)
                            ),
                            x2.r_2.b,
                            h0_2.a
                        ),
                        composer,
                        0
                    )
                    composer.p(true)
                } else {
                    composer.Q()
                }
                unit
            }
            1 -> {
                val composer = first as e2.q_2
                val changed = second as Int
                // There is no content branch here: `Q` runs only when `N` returns false, and the
                // unit value is returned either way.
                if (!composer.N(changed and 1, (changed and 3) != 2)) {
                    composer.Q()
                }
                unit
            }
            2 -> {
                val composer = first as e2.q_2
                val changed = second as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val fill: FillElement = androidx.compose.foundation.layout.c_2.a
                    val radius = 4f
                    // The same radius builds two separate shape objects: one for the background
                    // and one passed with width 1 and `AppColors.border` to `hd_2.b`.
                    val shape: q1.d_2 = q1.e_2.b(radius)
                    b2.g_2.b(
                        androidx.compose.foundation.layout.a_2.k(
                            hd_2.b(
                                androidx.compose.foundation.a_2.b(fill, x2.r_2.e, shape),
                                1f,
                                AppColors.border,
                                q1.e_2.b(radius)
                            ),
                            10f
                        ),
                        null, null, null, null,
                        ComposableSingletons.cardContent,
                        composer,
                        196608,
                        30
                    )
                } else {
                    composer.Q()
                }
                unit
            }
            3 -> {
                val clazz = first as fl.c_2
                val types = second as List<*>
                // The `!!` turns a null from `xa.d` into a `NullPointerException` before `xa.a` is
                // reached.
                val serializers = xa.d(module, types, true)!!
                // The only difference from variant 4 in this call is the 1 given to `pa.g_2`;
                // variant 4 passes 2.
                xa.a(clazz, serializers, pa.g_2(1, types))
            }
            4 -> {
                val clazz = first as fl.c_2
                val types = second as List<*>
                val serializers = xa.d(module, types, true)!!
                val serializer: vl.a_2? = xa.a(clazz, serializers, pa.g_2(2, types))
                // A null from `xa.a` is returned as null without calling `ac_2.a`, whereas variant
                // 3 returns the `xa.a` result directly.
                if (serializer != null) ac_2.a(serializer) else null
            }
            5 -> {
                val composer = first as e2.q_2
                val changed = second as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    dg.s_2.b(null, yc_2.a(), AppColors.iconTint, composer, 384, 1)
                } else {
                    composer.Q()
                }
                unit
            }
            else -> {
                val composer = first as e2.q_2
                val changed = second as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // Reading `xc_2.a` into a local lets the null check and the later use see the
                    // same value; while `xc_2.a` stays non-null, the path below is not rebuilt.
                    var icon: d3.f_2? = xc_2.a
                    // builds the lock icon once and caches it
                    if (icon == null) {
                        val builder = d3.e_2("Filled.Lock", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                        val defaultFillType = i0_2.a
                        val fill = n0_2(x2.r_2.b)
                        val path = d3.g_2()
                        // The coordinate calls are consumed in the order written, in three runs,
                        // each ended by `path.a()`; reordering or dropping a call changes the
                        // stored outline.
                        path.m(18f, 8f)
                        path.j(-1f)
                        path.k(17f, 6f)
                        path.d(0f, -2.76f, -2.24f, -5f, -5f, -5f)
                        path.n(7f, 3.24f, 7f, 6f)
                        path.r(2f)
                        path.k(6f, 8f)
                        path.d(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
                        path.r(10f)
                        path.d(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                        path.j(12f)
                        path.d(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                        path.k(20f, 10f)
                        path.d(0f, -1.1f, -0.9f, -2f, -2f, -2f)
                        path.a()
                        path.m(12f, 17f)
                        path.d(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                        path.o(0.9f, -2f, 2f, -2f)
                        path.o(2f, 0.9f, 2f, 2f)
                        path.o(-0.9f, 2f, -2f, 2f)
                        path.a()
                        path.m(15.1f, 8f)
                        path.k(8.9f, 8f)
                        path.k(8.9f, 6f)
                        path.d(0f, -1.71f, 1.39f, -3.1f, 3.1f, -3.1f)
                        path.d(1.71f, 0f, 3.1f, 1.39f, 3.1f, 3.1f)
                        path.r(2f)
                        path.a()
                        // The accumulated `path.a` and the fill built from `x2.r_2.b` go to the
                        // builder before `b()` produces the value cached in `xc_2.a`.
                        d3.e_2.a(builder, path.a, fill)
                        icon = builder.b()
                        xc_2.a = icon
                    }
                    // The cached or freshly built value goes to `dg.s_2.b` with
                    // `AppColors.iconTint`, the same call variant 5 makes with `yc_2.a()`.
                    dg.s_2.b(null, icon, AppColors.iconTint, composer, 384, 1)
                } else {
                    composer.Q()
                }
                unit
            }
        }
    }
}
