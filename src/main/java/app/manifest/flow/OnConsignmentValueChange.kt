/*
 * Carries the typed consignment text while the user edits it.
 */
package app.manifest.flow

data class OnConsignmentValueChange(val con: String) : ManifestBase()
