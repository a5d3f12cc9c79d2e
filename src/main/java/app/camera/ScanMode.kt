/*
 * Two enums configure the scanner: ScanMode picks barcode decoding or photo capture, and
 * OverlayShape fixes the scan area's width and height in dp.
 */
package app.camera

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** What the scanner screen does: decode barcodes inside the scan area, or take a photo. */
enum class ScanMode { BARCODE_CAPTURE, PICTURE_CAPTURE }

/** Size of the scanner's scan area. */
enum class OverlayShape(val width: Dp, val height: Dp) {
    RECTANGLE(280.dp, 160.dp),
}
