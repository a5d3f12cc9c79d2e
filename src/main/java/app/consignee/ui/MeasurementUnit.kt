/*
 * Each unit carries the string resource id of its label.
 */
package app.consignee.ui

import veldetra.driver.sapost.R

/** The unit a parcel field is measured in, shown after its value. */
enum class MeasurementUnit(val labelRes: Int) {
    KILOGRAM(R.string.kilogram),
    CENTIMETER(R.string.centimeter),
}
