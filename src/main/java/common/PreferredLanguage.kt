/*
 * Pairs each supported app language with its locale code, which TruthIntegrity.fromCode matches
 * on.
 */
package common

/** A language the app can be shown in, by its locale code. */
enum class PreferredLanguage(val code: String) {
    PERSIAN("fa"),
    ENGLISH("en")
}
