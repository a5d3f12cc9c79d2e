/*
 * Reacts to a logout signal for the main activity. Type 0 only raises its showWarning flag. Any
 * other type, when the current screen is at least started, stops location sync, resets navigation
 * to the login flow and saves a blank user.
 */
package app.navigation2

import android.content.Intent
import android.util.Log

import androidx.lifecycle.Lifecycle

import veldetra.app.domain.model.login.User
import veldetra.app.domain.model.login.toUserMainInfoModel
import veldetra.app.presentation.screens.activity.MainActivity
import veldetra.app.presentation.util.service.SyncLocationService

class LogoutCallback(
    private val activity: MainActivity,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                activity.showWarning.value = true
                Log.d("bdc", "broadcast callBack called")
            }

            else -> {
                // With no back stack entry, or a state below STARTED, the check is false and
                // nothing is done at all.
                if (activity.navController.currentBackStackEntry?.lifecycle?.currentState
                        ?.isAtLeast(Lifecycle.State.STARTED) == true
                ) {
                    Log.d("authenticateTest", "broadcast callBack called")
                    activity.applicationContext.stopService(
                        Intent(activity.applicationContext, SyncLocationService::class.java)
                    )
                    // popUpTo(0) with inclusive empties the whole back stack before the login
                    // graph is shown.
                    activity.navController.navigate("login-flow-nested-graph") { popUpTo(0) { inclusive = true } }
                    activity.userMainInfoSaver.saveUser(User().toUserMainInfoModel())
                }
            }
        }
    }
}
