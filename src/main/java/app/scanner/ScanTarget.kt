package app.scanner

/**
 * What the full-screen scanner of the create screen fills: a parcel's barcode, the first or the last
 * number of a range (ScannerCallback routes by ordinal), or nothing (the scanner is closed).
 */
enum class ScanTarget { ITEM, RANGE_START, RANGE_END, NONE }
