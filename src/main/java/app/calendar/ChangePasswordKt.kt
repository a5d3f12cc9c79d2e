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
// The library copy that stood here (ML Kit's lazily made instance cache: factory and getViewModel)
// stands in ChangePasswordKtLibraryCopy.kt, out of the build.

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
