package app.calendar

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.changepassword.ChangePasswordViewModel
import app.ui.password.PasswordChangeContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.snackbar.SnackBarUtil
/* The library copy below (a view-model entry cache) joins the build with its types:
import app.theme.ViewModelFactory

*/

/*
/**
 * Created on the first getViewModel call, then shared by every later call.
 */
@JvmField
var factory: ViewModelFactory? = null

*/

@Composable
fun ChangePasswordScreen(
    changePasswordVm: ChangePasswordViewModel,
    snackBarUtil: SnackBarUtil,
    onNavigate: (Any?) -> Unit
) {
    Surface(modifier = Modifier.fillMaxSize()) {
        (PasswordChangeContent(
            changePasswordVm,
            onNavigate,
            snackBarUtil
        ) as (Composer, Int) -> Unit)(currentComposer, 0)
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
