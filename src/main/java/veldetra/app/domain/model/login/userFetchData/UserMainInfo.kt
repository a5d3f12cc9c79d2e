/*
 * Holds one user's identifiers, access token, name, mobile, national code, access level, enabled
 * flag, city and state models, agent number and profile picture as immutable values.
 */
package veldetra.app.domain.model.login.userFetchData

import veldetra.app.domain.model.util.states.CityModel
import veldetra.app.domain.model.util.states.StateModel

data class UserMainInfo(
    val userNo: String,
    val userCode: String,
    val userName: String,
    val accessToken: String,
    val fullName: String,
    val mobile: String,
    val isUserEnable: Boolean,
    val nationalCode: String,
    val accessLevel: String,
    val city: CityModel,
    val state: StateModel,
    val agentNo: String,
    val profilePic: String
)
