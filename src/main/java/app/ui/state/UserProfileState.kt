/*
 * Holds the user profile screen state as a UiState and nests a UserEnableSwitchState for the
 * enable toggle. No field has a default, so every value must be given; toString prints them all
 * under the label State.
 */
package app.ui.state

import app.ui.base.UiState

data class UserProfileState(
    val userFullName: String,
    val userNo: String,
    val userMobile: String,
    val userPicture: String,
    val isLoading: Boolean,
    val userEnable: UserEnableSwitchState,
    val error: String,
    val versionCode: String
) : UiState {
    override fun toString(): String {
        return "State(userFullName=$userFullName, userNo=$userNo, userMobile=$userMobile, userPicture=$userPicture, isLoading=$isLoading, userEnable=$userEnable, error=$error, versionCode=$versionCode)"
    }
}
