// SwitchCallback's library kinds, moved here unchanged and out of the build: runtime-saveable registry, Compose/ui internals, Firebase heartbeat storage, kotlinx.serialization's polymorphic and Triple descriptors over obfuscated classes that exist nowhere (n2.c_2, o2.t_2, p6.q_2, tl.c_2, vh.g_2, xl.i_2, b0.v_2, z1.h_2, x2.i0_2, zl.r1_2).
package app.consignment.ui2

import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.buildSerialDescriptor

/**
 * A one-argument callback that dispatches on kind. payload is the receiver each branch casts to,
 * and p1 is the input of each call. The secondary constructor takes marker only to pick this form
 * and does not store it. Any kind not listed falls to the last branch.
 */
class SwitchCallbackLibraryKinds(
    private val kind: Int,
    private val payload: Any?
) : (Any?) -> Any? {

    /**
     * Always selects branch 10 with target as the payload.
     */
    constructor(
        target: tl.c_2,
        marker: tl.b_2
    ) : this(10, target)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            6 -> {
                val holder = payload as n2.c_2
                // A null holder field or a null result both yield true.
                holder.c?.b(p1) ?: true
            }
            7 -> {
                val queue = payload as o2.t_2
                // Lazy creation and the call run under one lock, so concurrent calls share a
                // single created item. Either !! throws if its value is null.
                synchronized(queue.g) {
                    // Precondition: queue.i and its b must be set before any call of this kind.
                    val current = queue.i!!
                    val lastBefore = current.b!!
                    val token = current.d
                    val currentItem = current.c ?: b1.d0_2().also {
                        current.c = it
                        // The new item is registered through f.m with the previous last item
                        // before it is used, so later calls find it in c and create nothing.
                        current.f.m(lastBefore, it)
                    }
                    current.c(p1, token, lastBefore, currentItem)
                }
                Unit
            }
            8 -> {
                val holder = payload as p6.q_2
                // p1 must be a y6.a_2 or this throws; the holder keeps only the latest value.
                holder.i = p1 as y6.a_2
                Unit
            }
            // Reached through the secondary constructor. f always gets null, whatever p1 is.
            10 -> {
                (payload as tl.c_2).f(null)
                Unit
            }
            13 -> {
                val service = payload as vh.g_2
                val registry = p1 as q5.b_2
                // The summary entry holds a Long, not a Set, so the loop below leaves it alone and
                // it is written after the loop.
                val key = vh.g_2.c

                var validCount = 0L

                // Set-valued entries are cut down to just the current key, or removed if they lack
                // it. Other entries are left alone.
                for ((k, v) in registry.a()) {
                    if (v is Set<*>) {
                        val hourKey = k as q5.e_2
                        // Time is read once per entry, so entries can be checked against different
                        // keys across an hour boundary.
                        val currentHourKey = service.d(System.currentTimeMillis())

                        // Example: an entry holding h1 and h2, with h2 as the current key, is
                        // rewritten as just h2 and counts 1; an entry holding only h1 is removed.
                        if (v.contains(currentHourKey)) {
                            registry.e(hourKey, setOf(currentHourKey))
                            // This counts entries kept rather than keys inside them, since every
                            // kept set holds exactly one key.
                            validCount++
                        } else {
                            registry.d(hourKey)
                        }
                    }
                }

                // A zero count removes the key instead of storing 0. The branch returns null.
                if (validCount == 0L) {
                    registry.d(key)
                } else {
                    registry.e(key, validCount)
                }
                null
            }
            14 -> {
                // The base class's simpleName goes into the serial name; a class with no simple
                // name gives the text null there.
                val serializer = payload as PolymorphicSerializer<*>
                (p1 as ClassSerialDescriptorBuilder).run {
                    // Elements are "type" and then "value". This order is the serialized order.
                    element(
                        elementName = "type",
                        descriptor = String.serializer().descriptor
                    )
                    // The descriptor for value is built from just a serial name and a kind, with
                    // no elements of its own.
                    element(
                        elementName = "value",
                        descriptor = buildSerialDescriptor(
                            serialName = "kotlinx.serialization.Polymorphic<${serializer.baseClass.simpleName}>",
                            kind = xl.i_2.b,
                        )
                    )
                }
            }
            // p1 can only be null and is otherwise ignored.
            15 -> {
                (p1 as Void?)
                (payload as b0.v_2).m
            }
            17 -> {
                // Example: if the low 32 bits of layer.o hold the bits of 40f and holder.e.h()
                // gives 100f, n receives 60f; the high 32 bits play no part.
                val holder = payload as z1.h_2
                // The low 32 bits of the packed Long are reinterpreted as Float bits, not
                // converted numerically.
                val layer = p1 as x2.i0_2
                // Shift up by the layer's packed height
                layer.n(holder.e.h() - Float.intBitsToFloat((0xffffffffL and layer.o).toInt()))
                Unit
            }

            else -> {
                // Kinds 9, 11, 12 and any other unlisted kind land here. The a, b and c
                // descriptors of payload become the elements in that order.
                val sc = payload as zl.r1_2
                (p1 as ClassSerialDescriptorBuilder).run {

                    // Element names first, second and third follow Triple's property names, in
                    // that order.
                    element(
                        elementName = "first",
                        descriptor = sc.a.descriptor
                    )

                    element(
                        elementName = "second",
                        descriptor = sc.b.descriptor
                    )

                    element(
                        elementName = "third",
                        descriptor = sc.c.descriptor
                    )
                }
            }
        }
    }
}
