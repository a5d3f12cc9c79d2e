package app.account

import app.profile.ProfileDone
import app.profile.ProfileState
import app.ui.base.BaseViewModel2
import app.ui.base.ViewModelEffect
import app.ui.base.ViewModelEvent
import app.user.info.LocalUserMainInfoReader
import veldetra.app.domain.model.home.profile.UserProfileStateModel

/** What the account screen sends: back. */
object AccountBack : ViewModelEvent

/**
 * The account screen: the driver's saved full name, user name, user code, mobile and national code
 * (read once from the saved user, as the first commit's UserInfoCallback(9) reducer does).
 */
class AccountViewModel(
    private val fetchUserMainInfoUseCase: LocalUserMainInfoReader,
) : BaseViewModel2<ProfileState, ViewModelEvent, ViewModelEffect>() {

    override fun createInitialState() = ProfileState()

    init {
        val info = fetchUserMainInfoUseCase.getUserMainInfo()
        reduceState {
            copy(
                profile = UserProfileStateModel(
                    fullName = info.fullName,
                    nationalCode = info.nationalCode,
                    mobile = info.mobile,
                    userCode = info.userCode,
                    userName = info.userName
                ),
                isLoading = false
            )
        }
    }

    override fun handleEvent(event: ViewModelEvent) {
        if (event == AccountBack) sendEffect { ProfileDone }
    }
}
