package app.profile

import app.ui.base.UiState
import app.ui.base.ViewModelEffect
import veldetra.app.domain.model.home.profile.UserProfileStateModel

/** The account screen: the driver's saved details, loading until they are read. */
data class ProfileState(
    val profile: UserProfileStateModel = UserProfileStateModel(),
    val isLoading: Boolean = true,
) : UiState

/** Leave the account screen (NavigationEffectHandler branch 15). */
object ProfileDone : ViewModelEffect
