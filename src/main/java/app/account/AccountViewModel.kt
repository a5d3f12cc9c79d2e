/*
 * Loads the saved user once, at construction, and folds it into a ProfileState through
 * SwitchCallback's kind 9; the screen then reads the profile from that state. The back event is
 * answered with a ProfileDone effect, and every other event is ignored.
 */
package app.account

import app.consignment.ui2.SwitchCallback
import app.profile.ProfileDone
import app.profile.ProfileState
import app.ui.base.BaseViewModel2
import app.ui.base.ViewModelEffect
import app.ui.base.ViewModelEvent
import app.user.info.LocalUserMainInfoReader

/** What the account screen sends: back. */
object AccountBack : ViewModelEvent

/**
 * The account screen: the driver's saved full name, user name, user code, mobile and national code
 * (read once from the saved user by SwitchCallback's kind 9 reducer, the first commit's UserInfoCallback(9)).
 */
class AccountViewModel(
    private val fetchUserMainInfoUseCase: LocalUserMainInfoReader,
) : BaseViewModel2<ProfileState, ViewModelEvent, ViewModelEffect>() {

    override fun createInitialState() = ProfileState()

    init {
        val info = fetchUserMainInfoUseCase.getUserMainInfo()
        // The reducer's result is cast, so this throws if that kind returns anything other than a
        // ProfileState.
        reduceState { SwitchCallback(9, info)(this) as ProfileState }
    }

    override fun handleEvent(event: ViewModelEvent) {
        if (event == AccountBack) sendEffect { ProfileDone }
    }
}
