/*
 * Accepts a barcode only if it matches the shared barcode pattern and is 5 to 24 characters long.
 */
package app.calendar

import common.matchesBarcodePattern

fun isValidBarcode(barcode: String): Boolean =
    matchesBarcodePattern(barcode) && barcode.length in 5..24
