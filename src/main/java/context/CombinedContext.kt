/*
 * Stores a coroutine context as a left-leaning chain in which each node holds one element plus
 * everything added before it in left, ending in a node that is not a CombinedContext. Lookup,
 * size, containment and removal walk from the newest element back to the oldest, while fold visits
 * them oldest first. Equality ignores chain order and compares size and membership.
 */
package context

import app.coroutines.ComposeBlocks
import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element

/**
 * Combines [left] context with [element]. Both [left] context and [element] are present in the
 * resulting combined context.
 */
@PublishedApi
internal class CombinedContext(
    private val element: Element,
    private val left: CoroutineContext
) : CoroutineContext, Serializable {

    override fun <E : Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            // Returning on the first hit means a newer element shadows an older one with the same
            // key.
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    private fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            // Starts at 2 to count this element and the terminal left, e.g. C over
            // CombinedContext(B, A) gives 3.
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: Element): Boolean = get(element.key) == element

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // The terminal left must be a single Element here, since the cast has no fallback.
                return contains(next as Element)
            }
        }
    }

    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyContext) this else context.fold(
            this,
            ComposeBlocks(22)
        ) as CoroutineContext

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // A match here makes left the whole result; otherwise, an unchanged remainder reuses this
        // node and an empty remainder collapses to the bare element.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    override fun toString(): String =
        "[" + (fold("", ComposeBlocks(21)) as String) + "]"
}
