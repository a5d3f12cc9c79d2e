/*
 * HomeAction that carries a phone number string, compared by value as a data class.
 */
package app.consignment.search

data class OnPhoneIconClick(val phoneNumber: String) : HomeAction()
