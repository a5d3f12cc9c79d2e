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
/* The imports of the kinds that join the build later:
import android.graphics.Bitmap
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import veldetra.driver.sapost.R
import app.capture.CaptureViewModel
import app.changepassword.ChangePasswordViewModel
import app.passwordchange.ShowSnackBarEvent
import app.changepassword.ui.ChangePasswordLambda
import app.consignee.PickupViewModel
import app.consignee.contract.Empty
import app.ui.base.BaseViewModel
import auth.verifyotp.SubmitOtpCode
import app.actions.DispatchAction
import app.actions.ShowSnackBar
import app.actions.SplashViewModel
import app.text.style.getString
*/

/**
 * id chooses the action. value and extra are cast per branch, so wrong types throw, and the result
 * type varies by branch.
 */
class ActionLambda(private val id:Int, private val value:Any, private val extra:Any?){
	operator fun invoke() = when(id){
		0->{
			val navController = value as NavController
			val item = extra as BottomBarItem
			// Saving and restoring state around popUpTo keeps each tab's back stack.
			// launchSingleTop stops a reselected tab from stacking a copy.
			navController.navigate(item.route) {
				popUpTo(navController.graph.startDestinationId) { saveState = true }
				launchSingleTop = true
				restoreState = true
			}
		}
		// Kind 1 is a library body (the slot-table search of Compose's composition tracing, internal to the runtime);
		// nothing in the app builds it.
		/*
		// Returns an empty list when composer.C is false or extra is never found.
		1->{
			// Finds where the value sits in the slot table and builds its composition trace
			val composer = (value as p2.b_2).a
			val table = composer.c
			var frames: Collection<Any?> = emptyList()
			if (composer.C) {
				val reader = table.d()
				var group = 0
				var location: p2.g_2? = null
				try {
					// A group whose key matches wins before its slots are checked. Only the first
					// match anywhere is kept.
					search@ while (group < table.b) {
						if (reader.l(group)) {
							val key = reader.n(group)
							if (key === extra || (key as? e2.a2_2)?.a === extra) {
								location = p2.g_2(group, null)
								break
							}
						}
						val groups = reader.b
						val slotStart = e2.g2_2.c(groups, group)
						val next = group + 1
						// Each group uses 5 ints. A slot range ends where the next group's slots
						// start (group 3 reads index 19). The last group ends at reader.e.
						val slotCount = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - slotStart
						var slot = 0
						while (slot < slotCount) {
							val data = reader.h(group, slot)
							if (data === extra || (data as? e2.a2_2)?.a === extra) {
								location = p2.g_2(group, slot)
								break@search
							}
							slot++
						}
						group = next
					}
				} finally {
					// The reader is closed even if a lookup throws.
					reader.c()
				}
				if (location != null) {
					val locationGroup = location.a
					val dataOffset = location.b
					if (composer.C) {
						val traceReader = table.d()
						try {
							frames = dg.l8_2.c(traceReader, locationGroup, dataOffset)
						} finally {
							traceReader.c()
						}
					}
					frames = frames + composer.D()
				}
			}
			frames
		}
		*/
		2->{
			(value as MutableState<Boolean>).value=false
			(extra as (() -> Unit)?)?.invoke()
		}
		// Kind 3 joins the build with PickupViewModel (create consignment).
		/*
		3->{
			(value as o2.p_2).clear()
			(extra as PickupViewModel).sendEvent(Empty)
		}
		*/
		// Kind 4 joins the build with PickupViewModel (create consignment).
		/*
		4->{
			(value as()->Unit)()
			(extra as PickupViewModel).let {
				it.pickupCustomerName.value=""
				it.pickupNote.value=""}
		}
		*/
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
		// Kind 8 joins the build with the change-password snackbar event and ChangePasswordLambda.
		/*
		8->{
			val viewModel=value as ChangePasswordViewModel
			val error = extra as AppError
			val snackbarMsg = viewModel.errorMessageMapper.map(error)
			ShowSnackBarEvent(
				message = snackbarMsg,
				snackBarType = SnackBarType.Error,
				actionTitle = viewModel.fetchStringResource.getString(R.string.retry),
				action = ChangePasswordLambda(viewModel, 2)
			)
		}
		*/
		// Kind 9 is a library body (CameraX's stream-use-case check, camera-camera2 internals);
		// nothing in the app builds it.
		/*
		9->{
			val characteristics = (value as u.w1_2).m
			val outputs = extra as List<*>
			var supported = false
			// Below API 33, or when no use cases are reported, this returns false. With no
			// outputs, all() gives true.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				val useCases = characteristics.a(CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES) as LongArray?
				if (useCases != null && useCases.isNotEmpty()) {
					val useCaseSet = HashSet<Long>()
					for (useCase in useCases) {
						useCaseSet.add(useCase)
					}
					supported = outputs.all { useCaseSet.contains((it as h0.o2_2).c.a) }
				}
			}
			supported
		}
		*/
		// Kind 10 joins the build with the OTP screen's view model (BaseViewModel.phoneNumber).
		/*
		10->{
			(value as BaseViewModel).let {
				it.sendEvent(SubmitOtpCode(it.phoneNumber.value,(extra as String)))
			}
		}
		*/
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
		// Kind 12 joins the build with SplashViewModel's retry snackbar (statusRepository, getString).
		/*
		12->{
			val error = (value as String)
			val splashViewModel = extra as SplashViewModel
			ShowSnackBar(
				message = error,
				snackBarType = SnackBarType.Error,
				actionTitle = splashViewModel.statusRepository.getString(R.string.retry),
				action = DispatchAction(splashViewModel, 2)
			)
		}
		*/
		13->{
			val viewModel = value as MessagesViewModel
			MessagesSnackBarEvent(viewModel.errorMessageMapper.map((extra as AppError)), SnackBarType.Error)
		}
		// Kind 14: an announcement tapped (the announcements view model, app.sideeffects.ActionDispatcher).
		14->{
			(value as ActionDispatcher).sendEvent(ConsignmentSelectedAction(extra as ConModel))
		}
		// Kind 15 joins the build with CaptureViewModel (consignment photos).
		/*
		15->{
			(value as CaptureViewModel).addBitmap(extra as Bitmap)
		}
		*/
		// Kind 16 is a library body (an unidentified library registration: dg.r6_2, ed.f_2);
		// nothing in the app builds it.
		/*
		16->{
			dg.r6_2.f(kk.k_2(value as ed.f_2, extra as kotlin.jvm.internal.f_2))
		}
		*/
		// The else kind is a library body (kotlinx.serialization's enum descriptor, internal to the library);
		// nothing in the app builds it.
		/*
		else->{
			val serializer = value as zl.y_2
			val entries = serializer.a
			val descriptor: zl.d1_2 = zl.x_2(extra as String, entries.size)
			// Entry names are added in their order in entries.
			for (entry in entries) {
				descriptor.k(entry.name, false)
			}
			descriptor
		}
		*/
		else -> Unit
	}
}
