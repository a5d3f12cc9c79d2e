/*
 * Action carrying the phone number of the tapped phone icon, as a StatusAction.
 */
package app.consignment.actions

data class OnPhoneIconClick(val phoneNumber: String) : StatusAction()
