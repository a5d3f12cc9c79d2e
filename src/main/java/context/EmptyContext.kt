/*
 * Acts as the identity context: lookups find nothing, fold returns its initial value untouched,
 * plus returns its argument, and removing a key changes nothing; CombinedContext.plus and minusKey
 * test for it by reference.
 */
package context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

/** An empty coroutine context. */
public object EmptyContext : CoroutineContext, Serializable {

    override fun <E : Element> get(key: Key<E>): E? = null
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R = initial
    override fun plus(context: CoroutineContext): CoroutineContext = context

    override fun minusKey(key: Key<*>): CoroutineContext = this

    override fun hashCode(): Int = 0
    override fun toString(): String = "EmptyCoroutineContext"
}
