/*
 * Declares Retrofit endpoints for the login flow and account actions, written the way Kotlin
 * suspend functions appear to Java: the trailing Continuation receives the decoded response, and
 * the Object return is either that result or the suspension marker. OTP verification, password
 * login and token refresh all decode into the same verify-OTP response type, so callers can handle
 * their results one way. The OTP, login and FCM calls send their request as a query value, while
 * password and picture changes send a body.
 */
package veldetra.app.data.remote.api.login;

import veldetra.app.data.remote.dto.request.login.GetOtpRequestBody;
import veldetra.app.data.remote.dto.request.login.UpdateFcmTokenRequest;
import veldetra.app.data.remote.dto.request.login.VerifyOtpRequestBody;
import veldetra.app.data.remote.dto.request.login.VerifyUserNamePasswordRequest;
import veldetra.app.data.remote.dto.request.profile.changePassword.ChangePasswordRequestDto;
import veldetra.app.data.remote.dto.request.profile.uploadPic.UploadPicRequestModel;
import veldetra.app.data.remote.dto.response.home.profile.LogoutResponseDto;
import veldetra.app.data.remote.dto.response.login.GetOtpResponseDto;
import veldetra.app.data.remote.dto.response.login.VerifyOtpResponseDto;
import veldetra.app.data.remote.dto.response.profile.changePassword.ChangePassResponseDto;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AuthApis {
    /**
     * Like the other "input" methods here, it passes its request object through Retrofit's string
     * converter into the query string and posts an empty body.
     */
    @POST("/send_otp")
    Object getOtp(
            @Query("input") GetOtpRequestBody getOtpRequestBody,
            Continuation<? super GetOtpResponseDto> continuation
    );

    @POST("/verify_otp")
    Object verifyOtp(
            @Query("input") VerifyOtpRequestBody verifyOtpRequestBody,
            Continuation<? super VerifyOtpResponseDto> continuation
    );

    @POST("/login")
    Object verifyUserNameAndPassword(
            @Query("input") VerifyUserNamePasswordRequest usernamePasswordRequest,
            Continuation<? super VerifyOtpResponseDto> continuation
    );

    /**
     * Takes no request data of its own; its result shares the login response type.
     */
    @POST("/refresh_token")
    Object refreshToken(
            Continuation<? super VerifyOtpResponseDto> continuation
    );

    /**
     * Declared with Unit, so the caller gets no decoded body, only completion or a thrown error.
     */
    @POST("/update_token")
    Object updateFcmToken(
            @Query("input") UpdateFcmTokenRequest updateFcmToken,
            Continuation<? super Unit> continuation
    );

    @POST("/logout")
    Object logOut(
            Continuation<? super LogoutResponseDto> continuation
    );

    /**
     * These two send their DTO as the request body through Retrofit's body converter, and both
     * decode into the change-password response type.
     */
    @POST("/changePassword")
    Object changePassword(
            @Body ChangePasswordRequestDto changePasswordRequestDto,
            Continuation<? super ChangePassResponseDto> continuation
    );

    @POST("/updateProfilePic")
    Object updateProfilePic(
            @Body UploadPicRequestModel requestModel,
            Continuation<? super ChangePassResponseDto> continuation
    );
}
