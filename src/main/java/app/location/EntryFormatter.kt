/*
 * Formats one entry of code or band to count as name=average, dividing the owner's stored sum for
 * that key by the entry's count.
 */
package app.location

import app.location.GnssLogger as LocationDiagnostics

class EntryFormatter(private val kind: Int, private val owner: LocationDiagnostics) : (Map.Entry<*, *>) -> Any {
    override fun invoke(entry: Map.Entry<*, *>): Any = when (kind) {
        0 -> {
            // A missing sum gives 0, and a zero count gives NaN or infinity.
            val (code, count) = entry
            "${LocationDiagnostics.constellationName((code as Number).toInt())}=${LocationDiagnostics.formatFloat((owner.cn0SumByConstellation[code] ?: 0f) / (count as Number).toFloat())}"
        }
        else -> {
            val (band, count) = entry
            "${band}=${LocationDiagnostics.formatDouble((owner.agcSumByBand[band] ?: 0.0) / (count as Number).toDouble())}/${count}"
        }
    }
}
