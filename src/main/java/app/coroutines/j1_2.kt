/*
 * Forwards a scan icon click to an untyped callback, cast to take a ScanTarget naming which range
 * end to fill.
 */
package app.coroutines

import app.scanner.ScanTarget

/** A range field's scan icon (3: the first number, 4: the last) asks the scanner for that number. */
class j1_2(private val onScanRequest: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val request = onScanRequest as (ScanTarget) -> Unit
        when (kind) {
            // Any kind but 3 targets the range's end.
            3 -> request(ScanTarget.RANGE_START)
            else -> request(ScanTarget.RANGE_END)
        }
    }
}
