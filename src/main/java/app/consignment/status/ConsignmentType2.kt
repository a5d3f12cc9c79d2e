/*
 * Maps each detail-screen status button to its code; collectConsignmentEffects sends id, for
 * example DL for Delivery, as UpdateDynamicStatus.
 */
package app.consignment.status

/**
 * The fixed status buttons of the detail screen, with the status code the server takes. Ordinals
 * 0, 2 and 4 open the submit dialog first; 1 and 3 need a reason (the status list) first.
 */
enum class ConsignmentType2(val id: String) {
    Pickup("PD"),
    NotPickup("PDR"),
    Delivery("DL"),
    NotDelivery("ND1"),
    ReturnOrigin("RTO"),
    ArrivalOrigin("PU"),
    ArrivalDestination("AD"),
}
