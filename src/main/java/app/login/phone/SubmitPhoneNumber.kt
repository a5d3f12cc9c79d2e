/*
 * A user action carrying a number, though the view model submits its stored number instead.
 */
package app.login.phone

data class SubmitPhoneNumber(val phoneNumber: String) : UserAction()
