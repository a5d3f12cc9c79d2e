/*
 * Converts UserDto to the domain User field for field. Nullable mobile and nationalCode become
 * empty strings through orEmpty, so User receives non-null strings for them, and profilePic gets
 * the same guard.
 */
@file:JvmName("UserDtoKt")

package veldetra.app.data.remote.dto.response.login

import veldetra.app.domain.model.login.User

fun UserDto.toUserModel() = User(
    cityName = cityName,
    cityNo = cityNo,
    fullName = fullName,
    lastLogin = lastLogin,
    regionName = regionName,
    regionNo = regionNo,
    status = status,
    token = token,
    userCode = userCode,
    userName = userName,
    userNo = userNo,
    mobile = mobile.orEmpty(),
    nationalCode = nationalCode.orEmpty(),
    agentNo = agentNo,
    accessLevel = accessLevel,
    // the deserializer may leave this null despite its declared type
    profilePic = profilePic.orEmpty()
)
