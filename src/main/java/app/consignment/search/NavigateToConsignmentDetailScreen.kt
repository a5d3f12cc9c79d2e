/*
 * Navigation event for the consignment detail screen, holding one string.
 */
package app.consignment.search

data class NavigateToConsignmentDetailScreen(val cn: String) : NavigationEvent()
