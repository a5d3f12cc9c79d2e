package app.consignment

/**
 * The extension form of consignment.isValidMobile (ConsignmentDetails.kt) that the cards call: a
 * 10-character value starting with "9" or an 11-character one starting with "09".
 */
fun String?.isValidMobile(): Boolean =
    this != null && ((length == 10 && startsWith("9")) || (length == 11 && startsWith("09")))
