/*
 * Draws the login form, sending every keystroke into LoginViewModel's mutable states and reading
 * them back for display. The login button and the keyboard's Done action send the same
 * SampleOrigin event, which makes the view model run the login. While the screen stays composed,
 * it collects the view model's side effects: ShowSnackBar effects become snack bars, and any other
 * effect calls onNavigationRequested with null. A second effect hides the soft keyboard whenever
 * the state reports loading.
 */
package app.login

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.snackbar.SnackBarUtil
import app.snackbar.showSnackBar
import app.theme.TextStyles
import app.calendar.DrawableIcon
import app.ui.components.AppText
import app.calendar.AppTextField
import app.ui.compose2.ActionButton
import veldetra.driver.sapost.R

@Composable
fun LoginScreen(
    userNameLoginVm: LoginViewModel,
    snackBarUtil: SnackBarUtil,
    onNavigationRequested: (String?) -> Unit,
) {
    // These delegated reads subscribe the composable to the view model's states, so typing or a
    // new view state recomposes the form.
    val userNameValue by userNameLoginVm.userNameValue
    val passwordValue by userNameLoginVm.passwordValue
    val uiState by userNameLoginVm.viewState
    // Holds whether the password is shown as plain text. remember keeps it across recompositions,
    // but it starts as false again when the screen re-enters composition.
    val loadingUserMainInfo = remember {
        mutableStateOf(false)
    }
    
    // Recomputed on each recomposition, it needs both fields to contain a non-whitespace
    // character. For example, user name "123" with password "  " leaves the button disabled.
    val isLoginButtonEnabled = userNameValue.isNotBlank() && passwordValue.isNotBlank()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        DrawableIcon(
            iconRes = R.drawable.app_logo,
            modifier = Modifier
                .width(190.dp)
                .height(240.dp),
        )

        Column {
            // Read inside the column so that Next on the user name field can move focus down to
            // the password field.
            val focusManager = LocalFocusManager.current

            AppText(
                modifier = Modifier.align(Alignment.Start),
                text = stringResource(id = R.string.userName),
                style = TextStyles.bodyStyle.copy(fontSize = 14.sp),
            )
            Spacer(modifier = Modifier.height(2.dp))
            AppTextField(
                modifier = Modifier.fillMaxWidth(),
                value = userNameValue,
                onValueChange = { userNameLoginVm.userNameState.value = it },
                fontSize = 14.sp,
                maxLength = 15,
                singleLine = true,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next,
                ),
                keyboardActions = KeyboardActions(
                    onNext = { focusManager.moveFocus(FocusDirection.Down) },
                ),
                leadingIcon = { Icon(imageVector = Icons.Filled.Person, contentDescription = null) },
            )

            Spacer(modifier = Modifier.height(8.dp))
            AppText(
                modifier = Modifier.align(Alignment.Start),
                text = stringResource(id = R.string.password),
                style = TextStyles.bodyStyle.copy(fontSize = 14.sp),
            )
            Spacer(modifier = Modifier.height(2.dp))
            AppTextField(
                modifier = Modifier.fillMaxWidth(),
                value = passwordValue,
                onValueChange = { userNameLoginVm.passwordState.value = it },
                fontSize = 14.sp,
                maxLength = 15,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    onDone = { userNameLoginVm.setEvent(SampleOrigin) },
                ),
                leadingIcon = { Icon(imageVector = Icons.Filled.Lock, contentDescription = null) },
                trailingIcon = {
                    IconButton(onClick = { loadingUserMainInfo.value = !loadingUserMainInfo.value }) {
                        Icon(
                            imageVector = if (loadingUserMainInfo.value) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                            contentDescription = null,
                        )
                    }
                },
                visualTransformation = if (loadingUserMainInfo.value) VisualTransformation.None else PasswordVisualTransformation(),
            )

            Spacer(modifier = Modifier.height(16.dp))
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.loginButton),
                onClick = {
                    userNameLoginVm.setEvent(SampleOrigin)
                },
                enabled = isLoginButtonEnabled,
                isLoading = uiState.isLoading,
            )
        }
    }
    // The constant key starts this collector once, when the screen enters composition. It keeps
    // running across recompositions and is cancelled when the screen leaves.
    LaunchedEffect(key1 = "viewModel_SideEffect") {
        userNameLoginVm.effect.collect { effect ->
            when (effect) {
                is ShowSnackBar -> snackBarUtil.showSnackBar(
                    message = effect.message,
                    snackBarType = effect.snackBarType,
                    actionLabel = effect.actionLabel,
                    onActionClick = effect.onActionClick,
                )
                else -> onNavigationRequested(null)
            }
        }
    }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on the whole state, this effect restarts on every state change and hides the keyboard
    // only when the new state is loading. If keyboardController is null, nothing happens.
    LaunchedEffect(uiState) {
        if (uiState.isLoading) {
            keyboardController?.hide()
        }
    }

}
