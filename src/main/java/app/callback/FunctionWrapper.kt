/*
 * Casts the handler to p_2 when constructed, throwing ClassCastException if it is not one.
 */
package app.callback

import kotlin.jvm.internal.p_2
import handlers.ActionClickHandler

class FunctionWrapper(handler: ActionClickHandler) {
    val function: p_2 = handler as p_2
}
