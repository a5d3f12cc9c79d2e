/*
 * Each tile pairs a drawable, a colour and a string resource; the declaration order is the drawing
 * order, so reordering constants moves the tiles.
 */
package reports

import androidx.compose.ui.graphics.Color
import veldetra.driver.sapost.R

/** The report summary's tiles, in the order they are drawn: icon, count colour and label of each. */
enum class ReportStatus(val iconRes: Int, val color: Color, val labelRes: Int) {
    /**
     * The 0xFF alpha byte makes every count colour fully opaque.
     */
    ONTIME(R.drawable.ok_otp_ic, Color(0xFF2E7D32), R.string.reportOnTime),
    RETURNED(R.drawable.retry_ic, Color(0xFF1565C0), R.string.reportReturned),
    DELAY(R.drawable.ic_time, Color(0xFFEF6C00), R.string.reportDelay),
    CANCELLED(R.drawable.retry_error_ic, Color(0xFFC62828), R.string.reportCancelled),
}
