/*
 * Holds a string key and a map of extras; two instances are equal exactly when both the key and
 * the extras are equal.
 */
package app.keyvalue

internal class Key(
    val key: String,
    extras: Map<String, Any?>
) {
    val extras: Map<String, Any?> = h3.c_2.d(extras)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Key && key == other.key && extras == other.extras
    }

    override fun hashCode(): Int {
        return key.hashCode() * 31 + extras.hashCode()
    }

    override fun toString(): String {
        return "Key(key=$key, extras=$extras)"
    }
}
