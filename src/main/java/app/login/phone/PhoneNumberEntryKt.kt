/*
 * Draws the phone-number login screen: a logo, a prompt, a number field, a submit button and a
 * skip control, all backed by PhoneNumberEntryViewModel. Typing writes straight into the view
 * model's mutable state, and submit and skip go through sendEvent. Two effects run alongside the
 * layout. One shows the current state's error text whenever the state changes, and the other
 * collects the view model's one-off effects for navigation and snackbars.
 */
package app.login.phone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.snackbar.SnackBarType
import app.snackbar.SnackBarUtil
import app.snackbar.showSnackBar
import app.calendar.DrawableIcon
import app.calendar.basicTextFieldWithDecoration
import app.theme.TextStyles
import app.ui.compose2.ActionButton
import app.ui.components.AppText as Text
import veldetra.driver.sapost.R
import kotlinx.coroutines.launch

/**
 * The view model's state must be a PhoneNumberEntryState, because it is cast directly below and
 * any other ViewModelState would throw ClassCastException.
 */
@Composable
fun PhoneNumberEntryScreen(phoneNumberEntryVm: PhoneNumberEntryViewModel, snackBarUtil: SnackBarUtil, onNavigationRequested: (NavigationEvent) -> Unit) {
    val state = phoneNumberEntryVm.state
    // phoneNumber is the same MutableState object as mutablePhoneNumber, so writes in
    // onValueChange recompose everything here that reads it.
    val phoneNumber = phoneNumberEntryVm.phoneNumber

    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DrawableIcon(
            iconRes = R.drawable.app_logo,
            modifier = Modifier.width(190.dp).height(240.dp)
        )
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = stringResource(R.string.phoneNumberEntryMessage),
                modifier = Modifier.align(Alignment.Start),
                style = TextStyles.displayStyle.copy(fontSize = 14.sp)
            )
            Spacer(Modifier.size(20.dp))
            // The maxLength of 11 is the same length the validity check below demands. The Done
            // key submits without any format check.
            basicTextFieldWithDecoration(
                modifier = Modifier.fillMaxWidth(),
                value = phoneNumber.value,
                onValueChange = {
                    phoneNumberEntryVm.mutablePhoneNumber.value = it
                },
                fontSize = 16.sp,
                maxLength = 11,
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = {
                    phoneNumberEntryVm.sendEvent(SubmitPhoneNumber(phoneNumberEntryVm.phoneNumber.value))
                })
            )
            Spacer(Modifier.size(20.dp))
            // This is read once per composition and captured by the click lambda, though the view
            // model submits its own phoneNumber.value anyway.
            val currentPhoneNumber = phoneNumber.value
            // For example, 09123456789 has 11 characters and starts with 09, so it is valid, while
            // 0912345678 has only 10 and is not.
            val isPhoneNumberFormatValid = currentPhoneNumber.length == 11 && currentPhoneNumber.startsWith("09")
            // Validity only changes the alpha, 1.0 against 0.6, and onClick sends
            // SubmitPhoneNumber in either case.
            ActionButton(
                modifier = Modifier.alpha(if (isPhoneNumberFormatValid) 1.0f else 0.6f).fillMaxWidth(),
                onClick = { phoneNumberEntryVm.sendEvent(SubmitPhoneNumber(currentPhoneNumber)) },
                text = stringResource(R.string.sendMobileOTPButton),
                isLoading = (state.value as PhoneNumberEntryState).isLoading
            )

            Spacer(Modifier.height(20.dp))

            // Skipping goes through the view model, which answers with a ToUserNameLogin effect
            // instead of navigating here.
            ClickOverlay(
                onClick = {
                    phoneNumberEntryVm.sendEvent(SkipClicked)
                },
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
        }
        val coroutineScope = rememberCoroutineScope()
        val snackbarHostState = remember { SnackbarHostState() }
        val keyboardController = LocalSoftwareKeyboardController.current
        val snackBarType = remember { mutableStateOf(SnackBarType.Error) }
        // Shows the state's error message whenever the state changes
        LaunchedEffect(state.value) {
            // The effect is keyed on state.value, so it restarts for each new state object, and an
            // empty error string means there is nothing to show.
            val error = (state.value as PhoneNumberEntryState).error
            if (error.isNotEmpty()) {
                // keyboardController can be null when no controller is provided, hence the safe
                // call.
                keyboardController?.hide()
                snackBarType.value = SnackBarType.Error
                // This runs in the remembered scope, so a suspended showSnackbar is not cancelled
                // when a new state restarts this effect.
                coroutineScope.launch {
                    snackbarHostState.showSnackbar(error)
                }
            }
        }
    }
    // Forwards one-off side effects of the view model
    LaunchedEffect("viewModel_SideEffect") {
        // The constant key starts this collection once and keeps it for as long as the screen
        // stays composed. Effects matching neither branch do nothing.
        phoneNumberEntryVm.effect.collect { effect ->
            when (effect) {
                is NavigationEvent -> onNavigationRequested(effect)
                is ShowSnackBar -> snackBarUtil.showSnackBar(effect.message, effect.snackBarType)
            }
        }
    }
}
