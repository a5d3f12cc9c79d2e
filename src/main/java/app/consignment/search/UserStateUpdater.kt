/*
 * Function object that copies user fields into a state object, chosen by i: 0 updates only the
 * enable switch of a ConsignmentSearchState, and any other value fills the profile fields of a
 * UserProfileState.
 */
package app.consignment.search

import veldetra.app.domain.model.login.User
import app.ui.state.UserProfileState
import app.ui.state.UserEnableSwitchState

class UserStateUpdater(var i: Int, var user: User) : (Any) -> Any {
    override fun invoke(it: Any): Any = when (i) {
        // The argument must match the branch's state type or the cast throws; enable is true only
        // when status equals "0".
        0 -> (it as ConsignmentSearchState).copy(
                userEnableState = app.consignment.search.UserEnableSwitchState(enable = this.user.status == "0")
        )
        else -> (it as UserProfileState).copy(
                userFullName = user.fullName,
                userNo = this.user.userNo,
                userMobile = this.user.mobile,
                userPicture = this.user.profilePic,
                userEnable = UserEnableSwitchState(enable = this.user.status == "0"))
    }
}
