@file:JvmName("UserKt")

package veldetra.app.domain.model.login

import veldetra.app.domain.model.login.userFetchData.UserMainInfo
import veldetra.app.domain.model.util.states.CityModel
import veldetra.app.domain.model.util.states.StateModel

/**
 * isUserEnable is true only when status is exactly "0". regionNo feeds both city and state.
 * regionName goes only to state, and the city's airTime stays empty.
 */
fun User.toUserMainInfoModel(): UserMainInfo =
 UserMainInfo(
    userNo = this.userNo,
    userCode = userCode,
    userName = userName,
    accessToken = token,
    fullName = fullName,
    mobile = mobile,
    isUserEnable = status == "0",
    nationalCode = nationalCode,
    accessLevel = accessLevel,
    city = CityModel(
       stateNo = this.regionNo,
       no = cityNo,
       name = cityName,
       landTime = lastLogin,
       airTime = ""
    ),
    state = StateModel(
       no = this.regionNo,
       name = this.regionName
    ),
    agentNo = this.agentNo,
    profilePic = this.profilePic
 )
