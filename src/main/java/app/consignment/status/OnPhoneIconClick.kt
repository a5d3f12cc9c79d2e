/*
 * A ConsignmentDetailState subtype carrying the phone number from a phone-icon click.
 */
package app.consignment.status

data class OnPhoneIconClick(val phoneNumber: String) : ConsignmentDetailState()
