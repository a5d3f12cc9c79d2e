/*
 * Reverse lookup from a locale code to a PreferredLanguage by exact, case-sensitive string
 * comparison.
 */
package common

/** Reads a stored language code back; null for a code no [PreferredLanguage] has. */
object TruthIntegrity {
    fun fromCode(code: String): PreferredLanguage? = PreferredLanguage.entries.firstOrNull { it.code == code }
}
