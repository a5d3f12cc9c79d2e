/*
 * Keys a theme and resource id pair by value, so equal pairs share one hash-map entry.
 */
package app.cache.keys

import android.content.res.Resources

class ThemeKey(val theme: Resources.Theme, val resourceId: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemeKey) return false

        return theme == other.theme && resourceId == other.resourceId
    }

    override fun hashCode(): Int {
        // For example, a theme hash of 2 with id 5 gives 2 * 31 + 5 = 67.
        return theme.hashCode() * 31 + resourceId
    }

    override fun toString(): String {
        return "Key(theme=$theme, id=$resourceId)"
    }
}
