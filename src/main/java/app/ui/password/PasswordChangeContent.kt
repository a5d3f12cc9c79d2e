package app.ui.password

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.calendar.AppTextField
import app.changepassword.ChangePasswordViewModel
import app.effects.PasswordChangeAction
import app.passwordchange.ConfirmPasswordChange
import app.passwordchange.DismissPasswordChange
import app.passwordchange.NewPasswordChange
import app.passwordchange.OldPasswordChange
import app.passwordchange.ShowSnackBar
import app.passwordchange.SubmitPasswordChange
import app.snackbar.SnackBarUtil
import app.snackbar.showSnackBar
import app.theme.TextStyles
import app.ui.BackButton
import app.ui.components.AppText
import app.ui.compose2.ActionButton
import veldetra.driver.sapost.R

/**
 * The change-password form: current, new and confirm fields (each with show/hide), the submit
 * button, the view model's one-off effects and a back press that asks twice before leaving.
 * [onNavigationClick] receives the effects that leave the screen.
 */
@Composable
internal fun PasswordChangeContent(
    changePasswordVm: ChangePasswordViewModel,
    onNavigationClick: (Any?) -> Unit,
    snackBarUtil: SnackBarUtil?,
) {
    val viewModel = changePasswordVm
    val state = viewModel.state.value
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(Modifier.fillMaxSize()) {
        BackButton(stringResource(R.string.changePassword)) { viewModel.sendEvent(DismissPasswordChange) }
        Column(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            // The gaps in this block are 40, 8 between each label and its field, 16 between
            // groups, and 80 before the button.
            Spacer(Modifier.height(40.dp))

            // ── Current Password ──
            // Printable ASCII from space (0x20) to tilde (0x7E). Only the current-password field is
            // filtered through it; the other two fields pass text straight to the view model.
            val allowedChars = remember { ' '..'~' }
            PasswordField(
                label = stringResource(R.string.currentPassword),
                value = state.oldPassword,
                onValueChange = { input -> viewModel.sendEvent(OldPasswordChange(input.filter { it in allowedChars })) },
                imeAction = ImeAction.Next,
                onAction = { focusManager.moveFocus(FocusDirection.Down) },
            )
            Spacer(Modifier.height(16.dp))

            // ── New Password ──
            PasswordField(
                label = stringResource(R.string.newPassword),
                value = state.newPassword,
                onValueChange = { viewModel.sendEvent(NewPasswordChange(it)) },
                imeAction = ImeAction.Next,
                onAction = { focusManager.moveFocus(FocusDirection.Down) },
            )
            Spacer(Modifier.height(16.dp))

            // ── Confirm Password ──
            // Done hides the keyboard.
            PasswordField(
                label = stringResource(R.string.confirmPassword),
                value = state.confirmNewPassword,
                onValueChange = { viewModel.sendEvent(ConfirmPasswordChange(it)) },
                imeAction = ImeAction.Done,
                onAction = { keyboardController?.hide() },
            )
            Spacer(Modifier.height(80.dp))

            // Each field needs at least 6 characters. For example, "abcde" (length 5) in any field
            // keeps the button disabled. Only lengths are checked here.
            val isFormValid = state.oldPassword.length > 5 &&
                    state.newPassword.length > 5 &&
                    state.confirmNewPassword.length > 5
            // The button receives both loading and isFormValid.
            ActionButton(
                Modifier.fillMaxWidth(),
                onClick = { viewModel.sendEvent(SubmitPasswordChange) },
                text = stringResource(R.string.submitBtn),
                isLoading = state.loading,
                enabled = isFormValid,
            )
        }
    }

    // ── Side Effect ──
    // "viewModel_SideEffect" is the literal key, so collection starts once and keeps running.
    LaunchedEffect("viewModel_SideEffect") {
        viewModel.effect.collect { effect ->
            when (effect) {
                is ShowSnackBar -> snackBarUtil?.showSnackBar(effect.message, effect.snackBarType, effect.actionLabel, effect.onActionClick)
                is PasswordChangeAction -> onNavigationClick(effect)
            }
        }
    }

    // The first back press only shows a toast; a second one within two seconds leaves through
    // DismissPasswordChange. The time is kept in state and the message is read once.
    val context = LocalContext.current
    val lastBackPress = remember { mutableStateOf(0L) }
    val exitMessage = remember { context.getString(R.string.ExitOfScreenToastMessage) }
    BackHandler {
        if (System.currentTimeMillis() - lastBackPress.value < 2000) {
            viewModel.sendEvent(DismissPasswordChange)
        } else {
            lastBackPress.value = System.currentTimeMillis()
            Toast.makeText(context, exitMessage, Toast.LENGTH_SHORT).show()
        }
    }
}

/** A label over a password field whose eye icon shows or hides the text; each field keeps its own flag. */
@Composable
private fun PasswordField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    imeAction: ImeAction,
    onAction: () -> Unit,
) {
    AppText(text = label, style = TextStyles.bodyStyle.copy(color = Color.Black))
    Spacer(Modifier.height(8.dp))
    val showPassword: MutableState<Boolean> = remember { mutableStateOf(false) }
    AppTextField(
        Modifier.fillMaxWidth(),
        value = value,
        onValueChange = onValueChange,
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = imeAction),
        keyboardActions = KeyboardActions(onNext = { onAction() }, onDone = { onAction() }),
        trailingIcon = {
            IconButton(onClick = { showPassword.value = !showPassword.value }) {
                Icon(if (showPassword.value) Icons.Filled.VisibilityOff else Icons.Filled.Visibility, contentDescription = null)
            }
        },
        visualTransformation = if (showPassword.value) VisualTransformation.None else PasswordVisualTransformation(),
    )
}
