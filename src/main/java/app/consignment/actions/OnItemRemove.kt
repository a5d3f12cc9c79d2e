/*
 * Action carrying the number of the consignment to remove, as a StatusAction.
 */
package app.consignment.actions

data class OnItemRemove(val consignmentNo : String) : StatusAction()
