/*
 * Form state in which all three text fields start empty and loading starts false.
 */
package app.passwordchange

import app.ui.base.UiState

data class PasswordChangeState(
    val oldPassword: String = "",
    val newPassword: String = "",
    val confirmNewPassword: String = "",
    val loading: Boolean = false,
) : UiState
