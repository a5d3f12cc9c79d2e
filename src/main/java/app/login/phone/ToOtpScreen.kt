/*
 * A navigation event to the code-entry screen that carries the submitted phone number.
 */
package app.login.phone

data class ToOtpScreen(val phoneNumber: String) : NavigationEvent()
