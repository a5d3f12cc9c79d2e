/*
 * Two enums for the detail flow: the sheet a consignment is on, and the pair of buttons offered
 * for it.
 */
package app.consignment.sheet

import app.consignment.status.ConsignmentType2

/** The sheet a consignment is on, by ConModel.state. */
enum class ConStatusSheet { PickupSheet, Runsheet, ReturnSheet, NsdSheet }

/**
 * What the detail screen offers for a consignment: the status of its first button and, where the
 * status can fail, the negative status of its second.
 */
enum class ConActionKind(val status: ConsignmentType2?, val negative: ConsignmentType2?) {
    Pickup(ConsignmentType2.Pickup, ConsignmentType2.NotPickup),
    /**
     * A null negative means this status has no failure button.
     */
    OriginArrival(ConsignmentType2.ArrivalOrigin, null),
    Delivery(ConsignmentType2.Delivery, ConsignmentType2.NotDelivery),
    DestinationArrival(ConsignmentType2.ArrivalDestination, null),
    ReturnOrigin(ConsignmentType2.ReturnOrigin, null),
    /**
     * Both statuses are null, so whoever reads this kind must handle a consignment with no button
     * at all.
     */
    UnavailableToSubmitStatus(null, null),
}
