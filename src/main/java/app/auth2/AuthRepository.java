/*
 * Declares the sign-in and account operations as Kotlin suspend functions called from Java. Each
 * method takes a Continuation as its last argument and returns Object, which is either the
 * coroutine suspension marker or the finished value. The value wraps the response model in a
 * Result. getOtp yields a GetOtpModel. verifyUserNameAndPassword, verifyOtp and refreshToken yield
 * a LoginStateModel. logOut yields a LogOutModel. changePassword and updateProfilePic both yield a
 * ChangePasswordModel, and updateFcmToken yields a Result of Unit.
 */
package app.auth2;

import kotlin.coroutines.Continuation;
import app.result.Result;
import kotlin.Unit;
import veldetra.app.domain.model.home.profile.LogOutModel;
import veldetra.app.domain.model.login.GetOtpModel;
import veldetra.app.domain.model.login.LoginStateModel;
import veldetra.app.domain.model.profile.changePassword.ChangePasswordModel;

public interface AuthRepository {

    Object getOtp(String phoneNumber, Continuation<? super Result<GetOtpModel>> always);

    Object verifyUserNameAndPassword(String name, String phoneNumber, Continuation<? super Result<LoginStateModel>> always);

    /**
     * The arguments run phoneNumber then name, the reverse of verifyUserNameAndPassword, so a call
     * with swapped strings still compiles.
     */
    Object verifyOtp(String phoneNumber, String name, Continuation<? super Result<LoginStateModel>> always);

    Object refreshToken(Continuation<? super Result<LoginStateModel>> always);

    Object logOut(Continuation<? super Result<LogOutModel>> always);

    Object changePassword(String currentPassword, String newPassword, String passwordConfirm, Continuation<? super Result<ChangePasswordModel>> always);

    Object updateProfilePic(String imagePath,
                            Continuation<? super Result<ChangePasswordModel>> always);

    Object updateFcmToken(String fcmToken,
                          String brand,
                          Continuation<? super Result<Unit>> continuation);

}
