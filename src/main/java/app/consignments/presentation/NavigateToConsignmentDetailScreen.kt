package app.consignments.presentation

/**
 * Side effect navigating to consignment detail.
 */
data class NavigateToConsignmentDetailScreen(val consignmentId: String) : ScreenEvent()
