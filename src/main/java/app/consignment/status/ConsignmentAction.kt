/*
 * Sealed root for actions such as ToSubmitCustomerOtp, sent as screen effects.
 */
package app.consignment.status

sealed class ConsignmentAction
