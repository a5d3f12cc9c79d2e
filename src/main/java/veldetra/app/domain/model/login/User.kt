/*
 * Holds user profile and session fields, all Strings that default to empty. toUserMainInfoModel
 * maps it, treating status "0" as enabled and using regionNo for both city and state.
 */
package veldetra.app.domain.model.login

data class User(
    val cityName: String = "",
    val cityNo: String = "",
    val fullName: String = "",
    val lastLogin: String = "",
    val regionName: String = "",
    val regionNo: String = "",
    val status: String = "",
    val token: String = "",
    val accessLevel: String = "",
    val agentNo: String = "",
    val userCode: String = "",
    val userName: String = "",
    val userNo: String = "",
    val mobile: String = "",
    val nationalCode: String = "",
    val profilePic: String = ""
)
