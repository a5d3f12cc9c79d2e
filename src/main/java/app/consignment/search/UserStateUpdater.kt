package app.consignment.search

import veldetra.app.domain.model.login.User
import app.ui.state.UserProfileState
import app.profile.UserEnableSwitchState

class UserStateUpdater(var i: Int, var user: User) : (Any) -> Any {
    override fun invoke(it: Any): Any = when (i) {
        // The argument must match i: 0 expects ConsignmentSearchState, otherwise UserProfileState;
        // a mismatch throws ClassCastException.
        0 -> (it as ConsignmentSearchState).copy(
                userState = ConsignmentUserState(this.user.status == "0")
        )
        else -> (it as UserProfileState).copy(
                name = user.fullName,
                authorizationCode = this.user.userNo,
                codeRegistration = this.user.mobile,
                image = this.user.profilePic,
                userState = UserEnableSwitchState(enable = this.user.status == "0"))
    }
}
