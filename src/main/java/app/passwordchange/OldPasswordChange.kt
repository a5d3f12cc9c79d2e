/*
 * A PasswordChangeEvent carrying a single string in pass.
 */
package app.passwordchange

data class OldPasswordChange(val pass: String) : PasswordChangeEvent()
