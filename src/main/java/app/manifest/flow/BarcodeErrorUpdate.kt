/*
 * Builds a state-update function for a rejected barcode scan. Given a ConsScreenState, it returns
 * a copy whose barcodeMessageState holds the scanned barcode, a message chosen by kind, and
 * showMessage set to true.
 */
package app.manifest.flow

import veldetra.driver.sapost.R

// kind 0: wrong barcode format, otherwise: duplicate barcode
class BarcodeErrorUpdate(
    private val holder: ManifestViewModel,
    private val barcode: String,
    private val kind: Int
) : (Any?) -> Any? {
    /**
     * The argument must be a ConsScreenState, or the cast throws. The message model is copied from
     * holder.state.value, not from p1; only the other fields come from p1.
     */
    override fun invoke(p1: Any?): Any? {
        val p1 = p1 as ConsScreenState
        return when(kind) {
            0 -> {
                p1.copy(
                    barcodeMessageState = (holder.state.value as ConsScreenState).barcodeMessageState.copy(
                        barcode = barcode,
                        message = R.string.wrongBarcodeFormat.toString(),
                        showMessage = true
                    )
                )
            }
            else -> {
                // Every kind other than 0, negatives included, takes this branch.
                p1.copy(
                    barcodeMessageState = (holder.state.value as ConsScreenState).barcodeMessageState.copy(
                        barcode = barcode,
                        message = R.string.duplicateBarcode.toString(),
                        showMessage =  true
                    )
                )
            }
        }
    }
}
