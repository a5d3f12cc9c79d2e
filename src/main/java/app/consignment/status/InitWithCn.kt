/*
 * A ConsignmentDetailState subtype that carries a single cn string.
 */
package app.consignment.status

data class InitWithCn(val cn: String) : ConsignmentDetailState()
