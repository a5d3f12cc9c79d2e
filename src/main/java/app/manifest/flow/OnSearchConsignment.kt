/*
 * Asks for a check; the number is read from state, not from con.
 */
package app.manifest.flow

data class OnSearchConsignment(val con: String) : ManifestBase()
