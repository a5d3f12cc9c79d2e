/*
 * Gives a single coroutine context element the lookup, key-removal and merge rules of a context
 * that holds only that element.
 */
package app.calendar

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

fun <E : Element> Element.getElement(key: Key<E>): E? =
    @Suppress("UNCHECKED_CAST") if (this.key == key) this as E else null

fun Element.minusKeyOf(key: Key<*>): CoroutineContext =
    if (this.key == key) EmptyCoroutineContext else this

public fun Element.plusContext(context: CoroutineContext): CoroutineContext =
    if (context === EmptyCoroutineContext) this else context.fold<CoroutineContext>(this) { acc, element ->
        val removed = acc.minusKey(element.key)
        // Removing the key first lets a later element replace one with the same key; for example,
        // an element keyed K plus a context holding another K element gives just that other
        // element.
        if (removed === EmptyCoroutineContext) element else removed + element
    }
