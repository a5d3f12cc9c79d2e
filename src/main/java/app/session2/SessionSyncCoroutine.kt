/*
 * Turns a login Result from the splash screen into SplashViewModel state changes and a one-time
 * navigation effect, and sends the current Firebase messaging token to the repository for the
 * stored user. Both methods suspend, so callers must run them inside a coroutine.
 */
package app.session2

import android.util.Log
import account.TokenUseCase as ServiceHolderC
import app.actions.AbstractViewState
import app.actions.ActionLogin
import app.actions.ActionOther
import app.actions.LazyErrorAction
import app.actions.SplashState
import app.actions.SplashViewModel
import app.ui.launchInfraSync
import app.ui.launchUserSync
import app.user.info.LocalUserMainInfoReader
import veldetra.app.domain.model.login.LoginStateModel
import veldetra.app.domain.model.login.toUserMainInfoModel
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.delay
import app.result.ErrorResult
import app.result.ForbiddenFailure
import app.result.ResourceLoading
import app.result.Result
import app.result.Success
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SessionSyncCoroutine {

    suspend fun syncFcmToken(
        localUserMainInfoReader: LocalUserMainInfoReader,
        holder: ServiceHolderC
    ) {
        // The user is read before waiting on Firebase, so the userNo sent is the one stored when
        // the call began.
        val userInfo = localUserMainInfoReader.getUserMainInfo()
        // suspendCoroutine turns the Firebase Task callback into a suspend call; the coroutine
        // resumes with the task's result once the listener fires.
        val newToken = suspendCoroutine<String> { continuation ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                continuation.resume(task.result)
            }
        }
        holder.repository.updateFcmToken(userInfo.userNo, newToken)
        Log.d("FCM", "FCM token updated")
    }

    suspend fun refreshSession(
        viewModel: SplashViewModel,
        result: Result<LoginStateModel>
    ) {
        when (result) {
            is Success -> {
                val loginState = result.data
                // Loading is cleared before any effect is sent; the view model's state must be a
                // SplashState, or the cast throws ClassCastException.
                viewModel.updateState { (this as SplashState).copy(isLoading = false, user = loginState) }
                // The result flag chooses the path: true saves the user, starts syncing and sends
                // ActionOther, while false sends ActionLogin.
                if (loginState.result) {
                    // A null user skips the save, but both syncs still start.
                    loginState.user?.let {
                        viewModel.updateUserMainInfoUseCase.saveUser(it.toUserMainInfoModel())
                    }
                    // Suspends 200 ms between saving the user and starting the syncs.
                    delay(200L)
                    launchInfraSync(
                        viewModel.fetchInfrastructureRemoteDataUseCase,
                        viewModel.insertInfrastructureLocalDataUseCase
                    )
                    launchUserSync(
                        viewModel.fetchUserMainInfoUseCase,
                        viewModel.updateFcmTokenUseCase
                    )
                    viewModel.setEffect { ActionOther }
                } else {
                    viewModel.setEffect { ActionLogin }
                }
            }

            is ErrorResult -> {
                val reason = result.error
                viewModel.updateState { (this as SplashState).copy(isLoading = false) }
                // A ForbiddenFailure goes back to login like a failed login; any other error gets
                // LazyErrorAction with 0.
                if (reason is ForbiddenFailure) {
                    viewModel.setEffect { ActionLogin }
                } else {
                    viewModel.setEffect(LazyErrorAction(viewModel, reason, 0) as () -> AbstractViewState)
                }
            }

            // The loading case changes no state and sends no effect.
            ResourceLoading -> Unit
        }
    }
}
