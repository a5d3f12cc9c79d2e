/*
 * The login screen's view state: a loading flag, a login model and an error text, with a compact
 * toString.
 */
package app.login

import app.ui.base.UiState
import veldetra.app.domain.model.login.LoginStateModel

data class LoginUiState(
    val isLoading: Boolean,
    val loginState: LoginStateModel,
    val error: String
) : UiState {
    override fun toString(): String =
        "State(isLoading=$isLoading, loginState=$loginState, error=$error)"
}
