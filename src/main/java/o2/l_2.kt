/*
 * Forwards each scan target unchanged to the wrapped callback; every kind takes the same branch.
 */
package o2

import app.scanner.ScanTarget

/** Hands a scan request on (2: the parcel sheet's to the create screen's scanner). */
class l_2(private val onScanRequest: (ScanTarget) -> Unit, private val kind: Int) : (ScanTarget) -> Unit {
    override fun invoke(target: ScanTarget) {
        when (kind) {
            else -> onScanRequest(target)
        }
    }
}
