package app.navigation.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import veldetra.app.domain.model.util.content.ContentModel
import app.login.phone.PhoneNumberEntryViewModel
import app.login.phone.SubmitPhoneNumber
import messages.MessagesViewModel
import app.messages.contract.MessagesSnackBarEvent
import app.snackbar.SnackBarType
import app.result.FailureReason as AppError
import app.sideeffects.ActionDispatcher
import app.base.OnConsignmentItemClick as ConsignmentSelectedAction
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.driver.sapost.R
import app.changepassword.ChangePasswordViewModel
import app.passwordchange.ShowSnackBar as ShowSnackBarEvent
import app.passwordchange.SubmitPasswordChange
import auth.verifyotp.VerifyOtpViewModel as BaseViewModel
import auth.verifyotp.SubmitOtpCode
import app.actions.DispatchAction
import app.actions.ShowSnackBar
import app.actions.SplashViewModel

/**
 * id chooses the action. value and extra are cast per branch, so wrong types throw, and the result
 * type varies by branch.
 */
class ActionLambda(private val id:Int, private val value:Any, private val extra:Any?){
	operator fun invoke() = when(id){
		0->{
			val navController = value as NavController
			val item = extra as BottomBarItem
			// Saving and restoring state around popUpTo keeps each tab's back stack. The pop goes
			// down to the list, the first tab, which is always at the bottom once the splash and
			// the log-in are gone; launchSingleTop stops a reselected tab from stacking a copy.
			navController.navigate(item.route) {
				popUpTo("consignmentsList-screen") { saveState = true }
				launchSingleTop = true
				restoreState = true
			}
		}
		// Kind 1 (the slot-table search of Compose's composition tracing, internal to the runtime)
		// stands in ActionLambdaLibraryKinds.kt, out of the build.
		2->{
			(value as MutableState<Boolean>).value=false
			(extra as (() -> Unit)?)?.invoke()
		}
		// Kinds 3 and 4 (the create-consignment form's clearing, on PickupViewModel members that exist
		// nowhere yet) stand in ActionLambdaAppKinds.kt, out of the build.
		5->{
			val text = extra as String
			(value as (String)->Unit).invoke(text)
		}
		6->{
			val list = (value as java.util.ArrayList<ContentModel>)
			val query = (extra as MutableState<String>)
			// Returns a new filtered list and leaves the original list unchanged. The match is
			// case-sensitive, and an empty query matches everything.
			list.filter { it.name.contains(query.value) }
		}
		7->{
			(value as MutableState<String>).value=""
			(extra as (String)->Unit)("")
		}
		// Kind 8: the change-password failure snackbar; its retry submits the change again.
		8->{
			val viewModel=value as ChangePasswordViewModel
			val error = extra as AppError
			val snackbarMsg = viewModel.errorMessageMapper.map(error)
			ShowSnackBarEvent(
				message = snackbarMsg,
				snackBarType = SnackBarType.Error,
				actionLabel = viewModel.fetchStringResource.getString(R.string.retry),
				onActionClick = { viewModel.sendEvent(SubmitPasswordChange) }
			)
		}
		// Kind 9 (CameraX's stream-use-case check, camera-camera2 internals) stands in
		// ActionLambdaLibraryKinds.kt, out of the build.
		// Kind 10: the OTP screen's submit button (the typed code, for the phone number in extra).
		10->{
			(value as BaseViewModel).let {
				it.sendEvent(SubmitOtpCode(it.otpCode.value,(extra as String)))
			}
		}
		11->{
			val number = (value as String)
			val viewModel = extra as PhoneNumberEntryViewModel
			// Only an 11-digit number starting with "09" is submitted. The event carries
			// viewModel.phoneNumber.value.
			if (number.length == 11 && number.startsWith("09")) {
				viewModel.sendEvent(SubmitPhoneNumber(viewModel.phoneNumber.value))
			}
			Unit
		}
		// Kind 12: the splash's version-check failure snackbar; its retry checks the version again.
		12->{
			val error = (value as String)
			val splashViewModel = extra as SplashViewModel
			ShowSnackBar(
				message = error,
				snackBarType = SnackBarType.Error,
				actionLabel = splashViewModel.fetchStringResource.getString(R.string.retry),
				onActionClick = DispatchAction(splashViewModel, 2) as () -> Unit
			)
		}
		13->{
			val viewModel = value as MessagesViewModel
			MessagesSnackBarEvent(viewModel.errorMessageMapper.map((extra as AppError)), SnackBarType.Error)
		}
		// Kind 14: an announcement tapped (the announcements view model, app.sideeffects.ActionDispatcher).
		14->{
			(value as ActionDispatcher).sendEvent(ConsignmentSelectedAction(extra as ConModel))
		}
		// Kind 15 (CaptureViewModel, which exists nowhere yet) stands in ActionLambdaAppKinds.kt, out
		// of the build.
		// Kind 16 (an unidentified library registration: dg.r6_2, ed.f_2) stands in
		// ActionLambdaLibraryKinds.kt, out of the build.
		// The first commit's else kind (kotlinx.serialization's enum descriptor, internal to the
		// library) stands in ActionLambdaLibraryKinds.kt, out of the build.
		else -> Unit
	}
}
