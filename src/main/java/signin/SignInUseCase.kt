/*
 * Passes user name and password unchanged to verifyUserNameAndPassword inside requestFlow and
 * returns that flow; invoke reads only the repository.
 */
package signin

import app.auth2.AuthRepository
import app.usecase.requestFlow
import app.user.info.UserMainInfoSaver

/** Log in with user name and password: POST /login. */
class SignInUseCase(val repository: AuthRepository, val updateUserMainInfoUseCase: UserMainInfoSaver) {
    operator fun invoke(userName: String, password: String) =
        requestFlow { repository.verifyUserNameAndPassword(userName, password) }
}
