/*
 * Marks the end of the barcode message timer; only the message is hidden.
 */
package app.manifest.flow

data class OnBarcodeMessageIntervalFinish(val barcode: String) : ManifestBase()
