@file:JvmName("UserKt")

package veldetra.app.domain.model.login

import veldetra.app.domain.model.login.userFetchData.UserMainInfo
import veldetra.app.domain.model.util.states.CityModel
import veldetra.app.domain.model.util.states.StateModel

/**
 * active is true only when status is exactly "0". regionNo feeds both city and selectedState.
 * regionName goes only to selectedState, and the city's regionName stays empty.
 */
fun User.toUserMainInfoModel(): UserMainInfo =
 UserMainInfo(
    userNo = this.userNo,
    userCode = userCode,
    userName = userName,
    token = token,
    fullName = fullName,
    mobile = mobile,
    active = status == "0",
    nationalCode = nationalCode,
    accessLevel = accessLevel,
    city = CityModel(
       regionNo = this.regionNo,
       cityNo = cityNo,
       cityName = cityName,
       lastLogin = lastLogin,
       regionName = ""
    ),
    selectedState = StateModel(
       stateNo = this.regionNo,
       stateName = this.regionName
    ),
    agentNo = this.agentNo,
    profilePic = this.profilePic
 )
