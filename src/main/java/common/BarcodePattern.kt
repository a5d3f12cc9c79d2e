/*
 * Checks a barcode against a pattern of ASCII letters and digits. An empty string fails, because +
 * needs at least one character.
 */
package common

private val barcodePattern = Regex("^[A-Za-z0-9]+$")

/** A barcode is letters and digits only (no spaces or punctuation); its length is checked by the caller. */
fun matchesBarcodePattern(barcode: String): Boolean = barcodePattern.matches(barcode)
