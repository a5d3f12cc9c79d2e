/*
 * An effect that opens customer-code entry for one status code.
 */
package app.consignment.status

data class ToSubmitCustomerOtp(val statusCode: String) : ConsignmentAction()
