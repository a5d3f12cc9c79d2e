/*
 * Runs one of six suspend bodies, picked by a case index, that react to results or events for
 * different screens. The result-handling cases check a Result for loading, success and error in
 * turn, and turn each one into state reductions and one-off effects on the given view model. Other
 * cases seed the consignments map and start the time-window calculation, launch two loaders in a
 * scope that is passed in, forward consignee selections, or load styled typefaces from assets. The
 * untyped constructor arguments are cast for each case, so each case needs its own argument types.
 */
package app.consignment.status

import app.text.style.ReRequestLocation
import app.support.UiTask
import am.ShowLoading
import android.content.Context
import android.graphics.Typeface
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.ui.SyncLauncher
import veldetra.app.domain.model.home.consignments.consignmentDetail.UpdateStatusResponseModel
import veldetra.app.domain.model.home.consignments.consignmentsList.SelectableTimeWindows
import veldetra.app.domain.model.login.LoginStateModel
import veldetra.app.domain.model.login.toUserMainInfoModel
import veldetra.app.domain.model.util.conType.ConsignmentType
import veldetra.driver.sapost.R
import j3.ViewScope
import app.consignment.search.ConsignmentTypeReducer
import app.consignments.presentation.ConsignmentsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.consignments.map.ConsignmentsMapViewModel
import app.consignments.map.SuspendBlock
import app.consignee.ScopeEvent
import app.ui.nav.VerifyOtpStateReducer
import r1.LoadStatusBlock
import r1.SelectionSource
import r7.ErrorResult
import r7.ForbiddenFailure
import r7.ResourceLoading
import r7.Result
import r7.Success
import s7.LoginSuccessEffect
import sd.FontFamilyDefinition
import ta.ConsigneeSelectedEvent
import auth.verifyotp.ErrorStateFactory
import auth.verifyotp.LoginStateCopier
import auth.verifyotp.LoginStateFactory
import auth.verifyotp.VerifyOtpViewModel
import app.loader.HomeViewModel

/**
 * Suspend block shared by several screens; [caseIndex] selects which body runs.
 * Cases 1 and 5 work on the captured [value], the others on the argument passed to [invoke].
 */
internal class SuspendActionLambda(
  val value: Any?,
  val arg1: Any?,
  val arg2: Any?,
  val arg3: Any?,
  private val caseIndex: Int,
) : suspend (Any?) -> Unit {

  /**
   * Leaves value null, so this constructor suits only cases that do not read it. In case 1, a null
   * value takes the reload branch.
   */
  constructor(arg1: Any?, arg2: Any?, arg3: Any?, caseIndex: Int) : this(null, arg1, arg2, arg3, caseIndex)

  override suspend fun invoke(input: Any?) {
    when (caseIndex) {
      0 -> {
        val result = (input as Result<*>?)
        val viewModel = (arg1 as ConsignmentDetailViewModel)
        if (result is ResourceLoading) {
          viewModel.reduceState(ShowLoading(22))
        }
        // On success, the state is reduced first and then the message effect is sent. A true
        // result also asks for the location again.
        if (result is Success) {
          val successResult = result.value as UpdateStatusResponseModel
          viewModel.reduceState(StatusUpdateReducer(successResult, 0))
          viewModel.sendEffect(UpdateStatusMessageCallback(successResult, 2))
          if (successResult.result) {
            viewModel.sendEffect(ReRequestLocation(25))
          }
        }
        // These casts run whatever the result is, so arg2 and arg3 must be non-null Strings even
        // on loading or success, or the cast throws.
        val consignmentType = (arg2 as String)
        val lastStatusCode = (arg3 as String)
        if (result is ErrorResult) {
          // The mapped error message goes out in one UiTask together with the view model, the
          // consignment type and the last status code.
          val errorMessage = viewModel.errorMessageMapper(result.value)
          viewModel.sendEffect(UiTask(errorMessage, viewModel, consignmentType, lastStatusCode))
        }
      }
      1 -> {
        val selectableTimeWindows = (arg2 as SelectableTimeWindows)
        val consignmentTypeId = (arg1 as Int?)
        val consignments = (value as List<*>?)
        Log.d("passing_data", """RUNSHEET : ${consignments?.size}""")
        Log.d("passing_data", """consignmentTypeId : $consignmentTypeId""")
        Log.d("passing_data", """selectableTimeWindows : $selectableTimeWindows""")
        Log.d("map init test", """setInitialData calling with runsheet size:${consignments?.size} consignmentTypeId: $consignmentTypeId""")
        val viewModel = (arg3 as ConsignmentsMapViewModel)
        // This is asserted before the null check on the list, so a null id throws even when the
        // reload path would run.
        val typeId = consignmentTypeId!!
        Log.d("map init test", """${consignments?.size}  $typeId""")
        if (consignments != null) {
          viewModel.consignments = consignments
          // Throws when no ConsignmentType has this id, before any state changes.
          val consignmentType = ConsignmentType.values().firstOrNull { it.id == typeId }!!
          viewModel.reduceState(ConsignmentTypeReducer(consignmentType, 1))
          // Runs on the IO dispatcher in the view model's scope, so this block returns before the
          // time windows are ready. The work is cancelled together with the view model.
          viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.consignments.let { consignments ->
              viewModel.calculateTimeWindow(consignments, selectableTimeWindows)
            }
          }
        } else {
          Log.d("map init test", """runsheet null with view state : ${viewModel.state.value}""")
          // With no list passed, this reloads consignments for the type held in the state, which
          // must be a ConsignmentsState.
          viewModel.loadConsignments((viewModel.state.value as ConsignmentsState).consignmentType)
        }
      }
      2 -> {
        // Launches two independent child coroutines in the given scope, one loading statuses and
        // one running the home view model's block. They run in no set order, and cancelling the
        // scope stops both.
        val scope = (input as CoroutineScope)
        val viewScope = (arg1 as ViewScope)
        scope.launch(block = LoadStatusBlock(viewScope, arg2 as SelectionSource, 0))
        scope.launch(block = SuspendBlock(viewScope, arg3 as HomeViewModel, 24))
      }
      3 -> {
        // Forwards only consignee-selected events to the callback in arg1; null and any other
        // event are ignored.
        val event = (input as ScopeEvent?)
        if (event is ConsigneeSelectedEvent) {
          (arg1 as (ScopeEvent) -> Unit)(event)
        }
      }
      4 -> {
        val result = (input as Result<*>?)
        val viewModel = (arg1 as VerifyOtpViewModel)
        if (result is ResourceLoading) {
          viewModel.reduceState(VerifyOtpStateReducer(23))
          Log.d("logTag", "Loading")
        }
        if (result is Success) {
          val successResult = result.value as LoginStateModel
          viewModel.reduceState(LoginStateCopier(successResult, 0))
          // A true result sends the success state effect, stores the user's main info and starts
          // user sync when a user is present, then sends the login-success effect. A false result
          // sends the other LoginStateFactory effect instead.
          if (successResult.result) {
            viewModel.sendEffect(LoginStateFactory(successResult, 0))
            val user = successResult.user
            if (user != null) {
              viewModel.updateUserMainInfoUseCase(user.toUserMainInfoModel())
              SyncLauncher.launchUserSync(viewModel.fetchUserMainInfoUseCase, viewModel.updateFcmTokenUseCase)
            }
            viewModel.sendEffect(LoginSuccessEffect(4))
          } else {
            viewModel.sendEffect(LoginStateFactory(successResult, 1))
          }
          Log.d("logTag", "Success")
        }
        // These casts run for every result, so the phone number and the OTP must be non-null
        // Strings.
        val mobilePhone = (arg2 as String)
        val otp = (arg3 as String)
        if (result is ErrorResult) {
          val error = result.value
          viewModel.reduceState(VerifyOtpStateReducer(24))
          val failStr1 = viewModel.fetchStringResource
          // A ForbiddenFailure counts as a wrong OTP and yields (wrong-OTP text, null, null). Any
          // other error yields the mapped message, the retry label, and an action that repeats
          // loginCall with the same phone number and OTP.
          val invalidOtp = if (error is ForbiddenFailure) {
            failStr1.fetch(R.string.wrongLoginOtp)
          } else {
            viewModel.errorMessageMapper(error)
          }
          val errorNegativeText = if (!(error is ForbiddenFailure)) {
            failStr1.fetch(R.string.retry)
          } else {
            null
          }
          val performErrorAction = if (!(error is ForbiddenFailure)) {
            { viewModel.loginCall(mobilePhone, otp) }
          } else {
            null
          }
          viewModel.sendEffect(ErrorStateFactory(invalidOtp, errorNegativeText, performErrorAction, 0))
        }
      }
      else -> {
        // Gives each font variant of the family in value a typeface loaded from assets, with arg2
        // and arg3 wrapped around its file name.
        val context = (arg1 as Context)
        val pathPrefix = (arg2 as String)
        val pathSuffix = (arg3 as String)
        val typefaces = (value as FontFamilyDefinition).variants.values
        for (variant in typefaces) {
          val fontName = variant.getFileName()
          val declaredStyle = variant.getStyle()
          // For example, the prefix "fonts/", the file name "Sans-Bold" and the suffix ".ttf" give
          // "fonts/Sans-Bold.ttf".
          val fontPath = "$pathPrefix$fontName$pathSuffix"
          val baseTypeface = try {
            Typeface.createFromAsset(context.assets, fontPath)
          } catch (e: Exception) {
            // A variant whose asset fails to load is skipped and keeps whatever typeface it
            // already had.
            continue
          }
          try {
            // These matches are case-sensitive: "BoldItalic" gives BOLD_ITALIC, while lowercase
            // "bold" or "italic" falls through to NORMAL.
            val hasItalic = declaredStyle.contains(other = "Italic", ignoreCase = false)
            val hasBold = declaredStyle.contains(other = "Bold", ignoreCase = false)
            val targetStyle = when {
              hasItalic && hasBold -> Typeface.BOLD_ITALIC
              hasItalic -> Typeface.ITALIC
              hasBold -> Typeface.BOLD
              else -> Typeface.NORMAL
            }
            // Reuses the loaded typeface when its style already matches, and otherwise derives a
            // styled one. Any exception here leaves the variant unset, and the loop continues.
            variant.setTypeface(if (baseTypeface.style == targetStyle) baseTypeface else Typeface.create(baseTypeface, targetStyle))
          } catch (e: Exception) {
          }
        }
      }
    }
  }
}
