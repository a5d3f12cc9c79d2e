/*
 * Composes one of two layouts chosen by index. For 0 to 3 it builds a node from a measure policy,
 * the composer's local map and a materialized modifier, then runs content inside that node. For
 * any other index it passes content to w7_2.a together with a value derived from d2.b0_2.f. Every
 * branch first tests the low two bits of the changed flags through composer.N, and calls only
 * composer.Q when that returns false. Indices 1, 2 and 3 run identical code, and index 0 differs
 * only in wrapping q2.o_2.b with d2.s_2.j before materializing.
 */
package b2

/**
 * Content lambdas that place [content] in a box, or, for the last index, in a text-styled provider.
 */
class y2_2(val index: Int, val content: (Any?, Any?) -> Any?) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each branch returns Unit. p1 must be an e2.q_2 and p2 a Number, otherwise the casts
        // throw ClassCastException.
        return when (index) {
            0 -> {
                val composer = p1 as e2.q_2
                val changed = (p2 as Number).toInt()
                // The first argument keeps only bit 0 of changed, and the second is false only
                // when the low two bits equal 2. For example, changed = 2 gives N(0, false),
                // changed = 3 gives N(1, true) and changed = 0 gives N(0, true).
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val size = d2.s_2.j
                    // Only index 0 sizes the modifier: q2.o_2.b and d2.s_2.j go through c_2.b with
                    // 0.0f and the flag 2, and the result is what gets materialized below.
                    val modifier = androidx.compose.foundation.layout.c_2.b(q2.o_2.b, size, 0.0f, 2)
                    val measurePolicy = k1.o_2.d(q2.c_2.a, false)
                    val keyHash = e2.x_2.p(composer)
                    val localMap = composer.l()
                    val materialized = q2.a_2.c(composer, modifier)
                    val factory = p3.i_2.b
                    // The node steps run in a fixed order: composer.Z, then k(factory) when
                    // composer.S is true or j0 otherwise, then the measure policy, local map, key
                    // hash and modifier setters, then content, and last composer.p(true).
                    composer.Z()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.j0()
                    }
                    e2.x_2.y(composer, measurePolicy, p3.i_2.e)
                    e2.x_2.y(composer, localMap, p3.i_2.d)
                    val setKeyHash = p3.i_2.f
                    // The key hash setter runs when composer.S is true or when composer.K()
                    // returns something other than the keyHash read above. Otherwise this step is
                    // skipped.
                    if (composer.S || composer.K() != keyHash) {
                        unnamed.a_2.r(keyHash, composer, keyHash, setKeyHash)
                    }
                    e2.x_2.y(composer, materialized, p3.i_2.c)
                    // content always receives 0 as its changed flags, whatever was passed in p2.
                    content.invoke(composer, 0)
                    composer.p(true)
                } else {
                    // When composer.N returns false, no node is built and content is not called.
                    composer.Q()
                }
                Unit
            }
            1 -> {
                val composer = p1 as e2.q_2
                val changed = (p2 as Number).toInt()
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val measurePolicy = k1.o_2.d(q2.c_2.a, false)
                    val keyHash = e2.x_2.p(composer)
                    val localMap = composer.l()
                    // Indices 1 to 3 materialize q2.o_2.b as it is, with no size wrapping, so
                    // their node differs from index 0 only here.
                    val materialized = q2.a_2.c(composer, q2.o_2.b)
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
                    content.invoke(composer, 0)
                    composer.p(true)
                } else {
                    composer.Q()
                }
                Unit
            }
            2 -> {
                val composer = p1 as e2.q_2
                val changed = (p2 as Number).toInt()
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val measurePolicy = k1.o_2.d(q2.c_2.a, false)
                    val keyHash = e2.x_2.p(composer)
                    val localMap = composer.l()
                    val materialized = q2.a_2.c(composer, q2.o_2.b)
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
                    content.invoke(composer, 0)
                    composer.p(true)
                } else {
                    composer.Q()
                }
                Unit
            }
            3 -> {
                val composer = p1 as e2.q_2
                val changed = (p2 as Number).toInt()
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val measurePolicy = k1.o_2.d(q2.c_2.a, false)
                    val keyHash = e2.x_2.p(composer)
                    val localMap = composer.l()
                    val materialized = q2.a_2.c(composer, q2.o_2.b)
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
                    content.invoke(composer, 0)
                    composer.p(true)
                } else {
                    composer.Q()
                }
                Unit
            }
            else -> {
                // Any index other than 0 to 3, including negative ones, ends up here.
                val composer = p1 as e2.q_2
                val changed = (p2 as Number).toInt()
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // a4.r0_2.a receives k8_2.a(d2.b0_2.f, composer) plus fixed arguments. Its
                    // result goes to w7_2.a together with content and flags 0, and this branch
                    // builds no node of its own.
                    w7_2.a(
                        a4.r0_2.a(k8_2.a(d2.b0_2.f, composer), 0L, 0L, null, null, 0L, 3, 0L, null, null, 16744447),
                        content, composer, 0
                    )
                } else {
                    composer.Q()
                }
                Unit
            }
        }
    }
}
