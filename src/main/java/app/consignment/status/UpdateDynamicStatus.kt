/*
 * An event that sends a status code from the server's list with any captured pictures.
 */
package app.consignment.status

data class UpdateDynamicStatus(val statusCode: String) : ConsignmentEvent()
