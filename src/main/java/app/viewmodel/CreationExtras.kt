/*
 * Keeps creation extras in an insertion-ordered map keyed by AcceptanceBasis. Equality, hash and
 * text come only from that map, so subclasses differ only in how they look values up.
 */
package app.viewmodel

import java.util.LinkedHashMap

abstract class CreationExtras internal constructor() {

    val extras = LinkedHashMap<AcceptanceBasis, Any?>()

    abstract operator fun <T : Any?> get(key: AcceptanceBasis): T?

    final override fun equals(other: Any?): Boolean =
        other is CreationExtras && extras == other.extras

    final override fun hashCode(): Int = extras.hashCode()

    final override fun toString(): String = "CreationExtras(extras=$extras)"

}
