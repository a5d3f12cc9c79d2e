/*
 * A LoginState with no fields, shared through its static instance.
 */
package auth.verifyotp;

public final class IdleLoginState extends LoginState {
    public static final IdleLoginState instance = new IdleLoginState();
}
