/*
 * Carries barcode feedback; the empty constructor starts hidden, with blank strings.
 */
package app.manifest.flow

data class BarcodeMessageModel(
    val barcode: String,
    val message: String,
    val showMessage: Boolean,
    val barcodeColor: String,
) {
    constructor() : this("", "", false, "")
}
