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

import kk.a0_2;

import kotlin.coroutines.Continuation;

import ym.a_2;
import ym.o_2;
import ym.t_2;

public interface AuthApis {
    /**
     * Each method is a Kotlin suspend function seen from Java: it returns either the result or a
     * suspension marker, and resumes the Continuation later.
     */
    @o_2("/send_otp")
    Object getOtp(
            @t_2("input") GetOtpRequestBody getOtpRequestBody,
            Continuation<? super GetOtpResponseDto> continuation
    );

    @o_2("/verify_otp")
    Object verifyOtp(
            @t_2("input") VerifyOtpRequestBody verifyOtpRequestBody,
            Continuation<? super VerifyOtpResponseDto> continuation
    );

    /**
     * Shares VerifyOtpResponseDto with verifyOtp and refreshToken, so a change to that DTO touches
     * all three sign-in calls.
     */
    @o_2("/login")
    Object verifyUserNameAndPassword(
            @t_2("input") VerifyUserNamePasswordRequest usernamePasswordRequest,
            Continuation<? super VerifyOtpResponseDto> continuation
    );

    /**
     * Takes no request argument; only the path identifies the call.
     */
    @o_2("/refresh_token")
    Object refreshToken(
            Continuation<? super VerifyOtpResponseDto> continuation
    );

    @o_2("/update_token")
    Object updateFcmToken(
            @t_2("input") UpdateFcmTokenRequest updateFcmToken,
            Continuation<? super a0_2> continuation
    );

    @o_2("/logout")
    Object logOut(
            Continuation<? super LogoutResponseDto> continuation
    );

    /**
     * The camelCase paths here must stay spelled exactly as they are, unlike the snake_case ones
     * above.
     */
    @o_2("/changePassword")
    Object changePassword(
            @a_2 ChangePasswordRequestDto changePasswordRequestDto,
            Continuation<? super ChangePassResponseDto> continuation
    );

    /**
     * Reuses ChangePassResponseDto as its response type.
     */
    @o_2("/updateProfilePic")
    Object updateProfilePic(
            @a_2 UploadPicRequestModel requestModel,
            Continuation<? super ChangePassResponseDto> continuation
    );
}
