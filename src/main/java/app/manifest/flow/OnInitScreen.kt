/*
 * Sets the sender code and whether the scanner opens at start.
 */
package app.manifest.flow

data class OnInitScreen(val isNavigatedFromScanner: Boolean, val senderCode: String) : ManifestBase()
