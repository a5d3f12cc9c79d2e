/*
 * A PasswordChangeEvent carrying a single string in pass.
 */
package app.passwordchange

data class ConfirmPasswordChange(val pass: String) : PasswordChangeEvent()
