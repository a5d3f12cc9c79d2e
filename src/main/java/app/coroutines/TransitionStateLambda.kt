/*
 * Holds two unrelated callbacks in one class: the constructor used fixes kind, and the four
 * reference fields hold different types depending on kind. invoke branches on kind and casts each
 * field back to the type that constructor stored, so the fields only make sense together with
 * kind.
 */
package app.coroutines

import kotlin.jvm.internal.Ref

/** Merged lambdas: kind 0 sets scale, alpha and transform origin on a graphics layer; kind 1 flags both refs and hands the entry to the controller. */
class TransitionStateLambda : Function1<Any?, Unit> {
    /**
     * Set once by each constructor: 1 for the flags-and-controller form and 0 for the layer form.
     * invoke treats any value other than 0 like 1.
     */
    val kind: Int
    val enabled: Boolean
    val firstRef: Any?
    val secondRef: Any?
    val valueRef: Any?
    val lastRef: Any?

    constructor(
        firstFlag: Ref.BooleanRef,
        secondFlag: Ref.BooleanRef,
        controller: j6.e_2,
        enabled: Boolean,
        savedStates: ArrayDeque<g6.k_2>
    ) {
        kind = 1
        firstRef = firstFlag
        secondRef = secondFlag
        valueRef = controller
        this.enabled = enabled
        lastRef = savedStates
    }

    constructor(
        enabled: Boolean,
        transitionState: e1.o0,
        origin: e2.z0_2,
        scale: e1.t1_2,
        alpha: e1.t1_2
    ) {
        kind = 0
        this.enabled = enabled
        firstRef = transitionState
        secondRef = origin
        valueRef = scale
        lastRef = alpha
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val shown = (firstRef as e1.o0).d
                val origin = secondRef as e2.z0_2
                val scale = valueRef as e2.r2_2
                val alpha = lastRef as e2.r2_2
                val transition = p1 as x2.i0_2
                val b = enabled
                // When enabled, the scale is 1.0 while shown and 0.8 while hidden; when disabled,
                // the current animated scale is used. Both axes get the same value.
                transition.e(if (!b) ((scale.value as Number).toFloat()) else if (shown.value as Boolean) 1.0f else 0.8f)
                transition.g(if (!b) ((scale.value as Number).toFloat()) else if (shown.value as Boolean) 1.0f else 0.8f)
                // Alpha follows the same rule: when enabled it is 1.0 while shown and 0.0 while
                // hidden, otherwise it is the animated alpha.
                transition.b(if (!b) ((alpha.value as Number).toFloat()) else if (!(shown.value as Boolean)) 0.0f else 1.0f)
                transition.l((origin.value as x2.o0).a)
            }
            else -> {
                val firstFlag = firstRef as Ref.BooleanRef
                val secondFlag = secondRef as Ref.BooleanRef
                val controller = valueRef as j6.e_2
                @Suppress("UNCHECKED_CAST")
                val savedStates = lastRef as ArrayDeque<g6.k_2>
                val entry = p1 as g6.j
                // Both flags are set before the controller call, so they already read true if that
                // call checks them.
                firstFlag.element = true
                secondFlag.element = true
                controller.p(entry, enabled, savedStates)
            }
        }
    }
}
