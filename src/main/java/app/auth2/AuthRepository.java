package app.auth2;

import context.c_2;

public interface AuthRepository {

    /**
     * Each call takes the c_2 value last and returns an untyped Object.
     */
    Object getOtp(String phoneNumber, c_2 always);

    Object verifyUserNameAndPassword(String name, String phoneNumber, c_2 always);

    /**
     * The phone number comes first here, the reverse of verifyUserNameAndPassword.
     */
    Object verifyOtp(String phoneNumber, String name, c_2 always);

    Object refreshToken(c_2 always);

    Object logOut(c_2 always);

    Object changePassword(String currentPassword, String newPassword, String passwordConfirm, c_2 always);

    Object updateProfilePic(String imagePath,
                            c_2 always);

    Object updateFcmToken(String fcmToken,
                          String brand,
                          c_2 continuation);

}
