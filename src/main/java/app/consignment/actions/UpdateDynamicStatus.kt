/*
 * Wraps a status code as a pending status action so it can be applied.
 */
package app.consignment.actions

data class UpdateDynamicStatus(val statusCode: String) : PendingStatusAction()
