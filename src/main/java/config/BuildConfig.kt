/*
 * Abstracts the version code so implementations such as BuildConfigProviderImpl can supply it.
 */
package config

/** The app's own build values as the repositories send them to the server. */
interface BuildConfig {
    val VERSION_CODE: Int
}
