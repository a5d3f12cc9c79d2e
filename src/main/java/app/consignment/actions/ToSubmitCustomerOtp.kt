/*
 * An action that submits the customer OTP step for the given status code.
 */
package app.consignment.actions

internal data class ToSubmitCustomerOtp(val statusCode: String) : ConsignmentAction()
