package app.calendar

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.changepassword.ChangePasswordViewModel
import app.ui.password.PasswordChangeContent
import app.snackbar.SnackBarUtil

// The factory and getViewModel below are a copy of ML Kit's lazy instance map (its key, entry and
// factory classes are ML Kit internals); they stay out of the build with the other ML Kit copies.
/*
/**
 * Created on the first getViewModel call, then shared by every later call.
 */
@JvmField
var factory: ViewModelFactory? = null
*/

@Composable
internal fun ChangePasswordScreen(
    changePasswordVm: ChangePasswordViewModel,
    snackBarUtil: SnackBarUtil?,
    onNavigate: (Any?) -> Unit
) {
    Surface(modifier = Modifier.fillMaxSize()) {
        PasswordChangeContent(
            changePasswordVm = changePasswordVm,
            onNavigationClick = onNavigate,
            snackBarUtil = snackBarUtil
        )
    }
}

/*
/**
 * The lock makes concurrent first calls share one factory rather than each creating one.
 */
@Synchronized
fun ViewModelKey.getViewModel(): ViewModelEntry {
    val current = factory ?: ViewModelFactory(2).also { factory = it }
    // The cast throws if the factory returns something other than a ViewModelEntry.
    return current.get(this) as ViewModelEntry
}
*/
