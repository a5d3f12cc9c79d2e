/*
 * Carries a scanned barcode, which goes into state and is then checked.
 */
package app.manifest.flow

data class OnBarcodeCaptured(val barcode: String) : ManifestBase()
