// SwitchCallback's kind 16, moved here unchanged and out of the build: it puts SplashViewModel's private BuildConfig provider into SplashState.user, a LoginStateModel (no such member or type fits); nothing constructs kind 16.
package app.consignment.ui2

import app.actions.SplashState
import app.actions.SplashViewModel

class SwitchCallbackAppKinds(
    private val kind: Int,
    private val payload: Any?
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            16 -> {
                val viewModel = payload as SplashViewModel
                (p1 as SplashState).copy(
                    user = viewModel.buildConfigProvider
                )
            }
            else -> Unit
        }
    }
}
