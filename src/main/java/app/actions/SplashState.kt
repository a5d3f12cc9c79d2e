/*
 * Splash screen state; the defaults mean not loading, an empty user, no error and an empty version
 * code.
 */
package app.actions

import app.ui.base.UiState
import veldetra.app.domain.model.login.LoginStateModel

data class SplashState(
    val isLoading: Boolean = false,
    val user: LoginStateModel = LoginStateModel(),
    val error: String = "",
    val versionCode: String = ""
) : UiState
