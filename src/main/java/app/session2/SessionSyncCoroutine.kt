package app.session2

import android.util.Log
import app.actions.LazyErrorAction
import app.actions.SplashViewModel
import app.ui.SyncLauncher
import app.user.info.LocalUserMainInfoReader
import veldetra.app.domain.model.login.LoginStateModel
import veldetra.app.domain.model.login.toUserMainInfoModel
import com.google.firebase.messaging.FirebaseMessaging
import holders.ServiceHolderC
import kotlinx.coroutines.delay
import r7.ErrorResult
import r7.ForbiddenFailure
import r7.Result
import r7.Success
import s7.SplashEffect
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Runs the session steps that follow a login-state check and keeps FCM tokens in step with the
 * server.
 */
class SessionSyncCoroutine {

    suspend fun syncFcmToken(
        localUserMainInfoReader: LocalUserMainInfoReader,
        holder: ServiceHolderC
    ) {
        val userInfo = localUserMainInfoReader.getUserMainInfo()
        // Suspends until the Firebase token task completes; resumes only from the completion
        // listener, with that task's result.
        val newToken = suspendCoroutine<String> { continuation ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                continuation.resume(task.result)
            }
        }
        // The server token is keyed by the user number read from local storage before the token is
        // fetched.
        holder.service.updateFcmToken(userInfo.userNo, newToken)
        Log.d("FCM", "FCM token updated")
    }

    suspend fun refreshSession(
        viewModel: SplashViewModel,
        result: Result<LoginStateModel>
    ) {
        when (result) {
            is Success -> {
                val loginState = result.data
                viewModel.updateState { it.withLoginState(loginState) }
                // A false result skips every sync and only sends the user to auth.
                if (loginState.result) {
                    // A missing user skips the local save, but the syncs and home navigation still
                    // run.
                    loginState.user?.let {
                        viewModel.updateUserMainInfoUseCase(it.toUserMainInfoModel())
                    }
                    // Waits 200 ms after saving user info before either sync is launched.
                    delay(200L)
                    SyncLauncher.launchInfraSync(
                        viewModel.fetchInfrastructureRemoteDataUseCase,
                        viewModel.insertInfrastructureLocalDataUseCase
                    )
                    SyncLauncher.launchUserSync(
                        viewModel.fetchUserMainInfoUseCase,
                        viewModel.updateFcmTokenUseCase
                    )
                    // Home navigation is emitted only after both syncs have been launched.
                    viewModel.emitEffect(SplashEffect.NavigateToHome)
                } else {
                    viewModel.emitEffect(SplashEffect.NavigateToAuth)
                }
            }

            is ErrorResult -> {
                val reason = result.reason
                // Loading is stopped only on this error path; the success path leaves it as is.
                viewModel.updateState { it.withLoadingStopped() }
                // A forbidden failure goes to auth, not the error screen.
                if (reason is ForbiddenFailure) {
                    viewModel.emitEffect(SplashEffect.NavigateToAuth)
                } else {
                    viewModel.emitEffect(LazyErrorAction.Error(viewModel, reason))
                }
            }
        }
    }
}
