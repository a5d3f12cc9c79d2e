package app.consignment.ui

import android.content.Intent
import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import app.calendar.SessionEventSender
import app.calendar.SnackBarContent
import app.compose.call
import app.navigation2.FakeLocationWarning
import app.navigation2.navHostWithBars
import veldetra.app.presentation.screens.activity.MainActivity
import veldetra.app.presentation.util.service.SyncLocationService
import androidx.compose.foundation.layout.PaddingValues as p0_2
import androidx.compose.material3.SnackbarHostState as u6_2
import androidx.compose.runtime.Composer as q_2
import androidx.compose.runtime.MutableState as z0_2
import androidx.compose.ui.Modifier.Companion as o_2
import app.snackbar.SnackBarUtil as k9_d_2

/** Composable lambda bodies, selected by [kind]. */
class HomeComposeLambda constructor(private val first: Any?, private val second: Any?, private val third: Any?, private val fourth: Any?, private val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Arguments are stored out of order: currentState goes in third and hostState in fourth. Kind
     * 4 falls through to the else branch, which reads them back from those same slots.
     */
    constructor(activity: MainActivity, screenState: k9_d_2, hostState: u6_2, currentState: z0_2<Boolean>) : this(activity, screenState, currentState, hostState, 4)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val modifier = o_2
        val empty = q_2.Empty
        when (kind) {
            // Kinds 0 to 3 (the consignment sheet, a wallet transaction row, the time-window
            // items and the camera/gallery picker: lowered bodies of other screens, on classes not
            // in the tree) stand in HomeComposeLambdaAppKinds.kt, out of the build.
            else -> {
                val activity = first as MainActivity
                val screenState = second as k9_d_2
                val hostState = fourth as u6_2
                val currentState = third as z0_2<Boolean>
                val padding = receiver as p0_2
                val composer = composerArg as q_2
                var changed = changedArg as Int
                // When bits 1 and 2 of changed are clear, padding's bits are computed here: 4 if
                // composer.changed(padding) is true, else 2. With changed = 0 and no change,
                // changed becomes 2, and 2 and 0x13 != 18 holds. With changed = 18, this step is
                // skipped and the check below is false.
                if (changed and 6 == 0) {
                    changed = changed or if (composer.changed(padding)) 4 else 2
                }
                if (composer.shouldExecute(changed and 0x13 != 18, changed and 1)) {
                    composer.call {
                    Box(modifier.padding(padding), contentAlignment = Alignment.TopStart) {
                    Log.d("bdc", "show warning call site")
                    if (activity.showWarning.value as Boolean) {
                        Log.d("bdc", "should show warning ")
                        // Stop location syncing while the warning is shown.
                        val intent = Intent(activity.applicationContext, SyncLocationService::class.java)
                        // This runs on every composition pass while showWarning stays true, not
                        // just the first one.
                        activity.applicationContext.stopService(intent)
                        FakeLocationWarning()
                    }
                    val navController = activity.navController
                    // Built once with the currentState captured on the first pass. It is never
                    // rebuilt.
                    val onStateChange = remember { { show: Boolean -> currentState.value = show } }
                    navHostWithBars(navController, screenState, onStateChange)
                    val alignmentFlag = SessionEventSender.flag
                    val bottomAlignment = Alignment.BottomCenter
                    // SessionEventSender.flag chooses between the top and the bottom for the
                    // host's placement inside the box.
                    val hostModifier = if (alignmentFlag) {
                        modifier.align(Alignment.TopCenter)
                    } else {
                        modifier.align(bottomAlignment)
                    }
                    SnackbarHost(hostState, hostModifier) { SnackBarContent(it) }
                    }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
