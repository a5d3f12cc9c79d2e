/*
 * Holds a model, an alignment and five one-argument actions, and when invoked passes all seven to
 * pf_2.b with its first argument cast as the composer. The variant field picks the branch in
 * invoke. The only constructor sets it to 0, so every instance takes that branch.
 */
package app.map.route

import app.ui.pf_2
import e2.x_2

// Variant 0 of SignatureContent, moved here unchanged; this file stays out of the build: the bar it
// forwards to (pf_2.b: a NavController, a modifier and five actions) is in no file of the tree, and
// nothing in the tree constructs this variant.
class SignatureContentBar {
    /**
     * Read in invoke to pick the branch, and any value other than 0 returns Unit without a call.
     */
    val variant: Int
    val first: Any
    val second: Any
    val third: Any
    val fourth: Any
    val fifth: Any
    val sixth: Any
    /**
     * The fields are typed Any and cast back in invoke, so a wrong type fails when invoked, not
     * when constructed.
     */
    val seventh: Any

    /**
     * Sets variant 0. model, alignment and the five actions fill first to seventh in order.
     */
    constructor(
        model: g6.z_2,
        alignment: q2.e_2,
        firstAction: Function1<*, *>,
        secondAction: Function1<*, *>,
        thirdAction: Function1<*, *>,
        fourthAction: Function1<*, *>,
        fifthAction: Function1<*, *>,
        tag: Int,
    ) {
        variant = 0
        first = model
        second = alignment
        third = firstAction
        fourth = secondAction
        fifth = thirdAction
        sixth = fourthAction
        seventh = fifthAction
    }

    fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            // Forwards the seven stored values, with p1 as composer, to pf_2.b; p2 is not used in
            // this variant.
            0 -> {
                // x_2.B(385) is passed as the final argument, the same on every call.
                pf_2.b(
                    first as g6.z_2,
                    second as q2.e_2,
                    third as Function1<*, *>,
                    fourth as Function1<*, *>,
                    fifth as Function1<*, *>,
                    sixth as Function1<*, *>,
                    seventh as Function1<*, *>,
                    p1 as e2.q_2,
                    x_2.B(385),
                )
                return Unit
            }
        }
        return Unit
    }
}
