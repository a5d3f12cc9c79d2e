/*
 * Declares the parcel section's back and confirm button events and the two ways parcels can be
 * counted.
 */
package app.parcel

import app.consignee.ScopeAction

/** The parcel section's buttons. */
sealed class ParcelTypeEvent : ScopeAction

object OnParcelTypeBackClick : ParcelTypeEvent()

object OnParcelTypeConfirmClick : ParcelTypeEvent()

/** Parcels by their scanned barcodes (PHYSICAL) or by a count (VIRTUAL). */
enum class ParcelType { PHYSICAL, VIRTUAL }
