/*
 * A PasswordChangeEvent carrying a single string in pass.
 */
package app.passwordchange

data class NewPasswordChange(val pass: String) : PasswordChangeEvent()
