package app.consignments.presentation

/**
 * Side effect navigating to consignment detail.
 */
data class NavigateToConsignmentDetail(val consignmentId: String) : ScreenEvent()
