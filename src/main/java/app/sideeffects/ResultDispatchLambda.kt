/*
 * Routes many unrelated callbacks through one suspend function type: each ResultDispatchLambda
 * holds two captured values and an integer case, and invoke picks a branch by that case. Most
 * branches take a ResultState as the receiver and turn its loading, success and failure forms into
 * setState reducers and sendEffect effects on the view model held in target. Other branches fill a
 * consignment form from a model, forward a checked code, refresh a list by page, or run coroutine
 * plumbing that blocks a thread or swaps a job in an atomic reference. An instance keeps no
 * mutable state of its own.
 */
package app.sideeffects

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.changepassword.ChangePasswordEffect
import app.changepassword.ChangePasswordViewModel
import app.common.CommonStateReducer
import app.consignment.form.ConsignmentFormLambda
import app.consignment.form.ConsignmentFormViewModel
import app.consignment.payment.PaymentTerm
import app.consignment.search.ConsListViewModel
import app.consignment.search.ConsignmentSearchState
import app.consignment.search.FetchConsList
import app.consignment.search.Refresh
import app.consignment.status.ConsignmentDetailViewModel
import app.consignment.status.ConsignmentTaskLambda
import app.consignment.status.InitWithCn
import app.consignments.ConsignmentsStateReducer
import app.snackbar.SnackBarType
import app.consignments.map.ConsignmentsMapViewModel
import app.coroutines.ActionLambda2
import app.coroutines.DeferredAwaitLambda
import app.coroutines.StateUpdateLambda
import app.coroutines.TaggedLambda
import app.dispatch2.SwitchTask
import app.effects.GetMessagesListError
import app.errors.ErrorEffectLambda
import app.login.LoginRetry
import app.login.LoginViewModel
import app.login.phone.GetOtpEffect
import app.login.phone.PhoneNumberEntryViewModel
import app.login.phone.ShowToast
import app.login.phone.SubmitPhoneNumber
import app.reducers.SharedStateReducer
import app.reports.ReportsViewModel
import app.reports.state.ReportsStateReducer
import app.resources.ResourceProvider
import app.result.FailureState
import app.result.ForbiddenFailure
import app.result.LoadingState
import app.result.ResultState
import app.result.SuccessState
import app.state.SupportViewModel
import app.state.reducers.SupportStateReducer
import app.tasks.FetchTaskLambda
import app.userinfo.UserInfoTaskLambda
import auth.verifyotp.ErrorStateFactory
import auth.verifyotp.LoginStateCopier
import auth.verifyotp.LoginStateFactory
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.app.domain.model.home.consignments.consignmentsList.ConsignmentsListModel
import veldetra.app.domain.model.home.consignments.consignmentsList.SelectableTimeWindows
import veldetra.app.domain.model.home.reports.ReportsListModel
import veldetra.app.domain.model.login.GetOtpModel
import veldetra.app.domain.model.login.LoginStateModel
import veldetra.app.domain.model.login.toUserMainInfoModel
import veldetra.app.domain.model.profile.changePassword.ChangePasswordModel
import veldetra.app.domain.model.profile.messages.MessagesList
import veldetra.app.domain.model.profile.supportMessgae.SupportMessageModel
import veldetra.driver.sapost.R
import chat.ui.MessageListBuilder
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import messages.MessagesViewModel
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.ContinuationInterceptor

/**
 * Merged suspend lambda; [caseId] selects which body runs. [input] and [target] are the
 * captured values, and the receiver passed to [invoke] is used where nothing was captured
 * as [input].
 */
class ResultDispatchLambda(
    private val input: Any?,
    private val target: Any?,
    private val caseId: Int,
) : suspend (Any?) -> Any? {

    /**
     * Leaves input null, so this form suits only branches that read target and the receiver; case
     * 12 built this way sees a null model and only logs.
     */
    constructor(target: Any?, caseId: Int) : this(null, target, caseId)

    /**
     * Wraps a suspend block as case 14, so invoking it with a CoroutineScope runs the block and
     * blocks the caller until the block's result is ready.
     */
    constructor(block: suspend CoroutineScope.() -> Any?) : this(null, block, 14)

    /**
     * Every branch casts the receiver, input and target to the types it expects, so a case paired
     * with the wrong values fails with ClassCastException at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? {
        // The result branches test LoadingState, SuccessState and FailureState with separate ifs
        // rather than else-if; a ResultState is one of them, so exactly one block runs, or none
        // for any other subtype.
        when (caseId) {
            // On success the reducer with id 12 is applied first, and the data is handed on only
            // when data.result is true; a false result leaves the list state untouched.
            0 -> {
                val result = receiver as ResultState<*>
                val vm = target as BaseViewModel2
                if (result is LoadingState) {
                    vm.setState(ConsignmentsStateReducer(11))
                }
                if (result is SuccessState<*>) {
                    val data = result.result as ConsignmentsListModel
                    vm.setState(ConsignmentsStateReducer(12))
                    if (data.result) {
                        vm.setState(StateUpdateLambda(4, data))
                    }
                }
                if (result is FailureState) {
                    vm.setState(TaggedLambda(6, vm, result.reason))
                }
                return Unit
            }

            // On success the snackbar effect is sent before the state changes, while on failure
            // the state is set before the error effect; the status is Success or Error from
            // response.result.
            1 -> {
                val result = receiver as ResultState<*>
                val vm = target as SupportViewModel
                if (result is LoadingState) {
                    vm.setState(SupportStateReducer(5))
                }
                if (result is SuccessState<*>) {
                    val response = result.result as SupportMessageModel
                    val status = if (response.result) SnackBarType.Success else SnackBarType.Error
                    vm.sendEffect(ActionLambda2(7, response, status))
                    vm.setState(SupportStateReducer(6))
                }
                if (result is FailureState) {
                    val throwable = result.reason
                    vm.setState(SupportStateReducer(7))
                    vm.sendEffect(ActionLambda2(8, vm, throwable))
                }
                return Unit
            }

            // Here input is the detail view model and target is the string passed on in
            // InitWithCn, so this needs the three-value constructor.
            2 -> {
                (input as ConsignmentDetailViewModel).handleEvent(InitWithCn(target as String))
                return Unit
            }

            // Success first hands the report data to SwitchTask and then applies reducer 11;
            // failure applies reducer 12 and sends the throwable as an effect.
            3 -> {
                val result = receiver as ResultState<*>
                val vm = target as ReportsViewModel
                if (result is LoadingState) {
                    vm.setState(ReportsStateReducer(10))
                }
                if (result is SuccessState<*>) {
                    val data = result.result as ReportsListModel
                    vm.setState(SwitchTask(1, data))
                    vm.setState(ReportsStateReducer(11))
                }
                if (result is FailureState) {
                    val throwable = result.reason
                    vm.setState(ReportsStateReducer(12))
                    vm.sendEffect(ActionLambda2(22, vm, throwable))
                }
                return Unit
            }

            // Input is a StringBuilder read three times via toString, so the check and the
            // forwarded text come from the same contents only if nothing edits the builder during
            // the call. For example, "0427" parses and has length 4, so the callback in target
            // receives "0427"; "42" parses but is not forwarded; "12a4" throws
            // NumberFormatException, which is swallowed, so nothing happens.
            4 -> {
                val code = input as StringBuilder
                try {
                    val value = code.toString()
                    Integer.parseInt(value)
                    // A complete code is four digits without spaces
                    if (code.toString().length == 4 && !code.contains(' ')) {
                        (target as (String) -> Unit).invoke(code.toString())
                    }
                } catch (e: NumberFormatException) {
                }
                return Unit
            }

            // Refresh is handled before FetchConsList, so the fetch event always follows the
            // refresh event; the value passed to FetchConsList comes from a fresh call to
            // pagerState.i(), not the one logged above.
            5 -> {
                val pagerState = input as ke.n_2
                Log.d("pagerTest", "pagerState.currentPage is ${pagerState.i()}  pager scope called")
                val vm = target as ConsListViewModel
                vm.handleEvent(Refresh)
                Log.d("FetchConsList", "FetchConsList called from pagerState.currentPage")
                vm.handleEvent(FetchConsList(pagerState.i()))
                return Unit
            }

            // Replaces the collection's contents with the state's consList in place, so holders of
            // the same collection object see the new items.
            6 -> {
                val list = input as MutableCollection<Any?>
                list.clear()
                list.addAll((target as ConsignmentSearchState).consList)
                return Unit
            }

            // Only logs both captured values; it returns Unit and changes nothing.
            7 -> {
                Log.d("intervalTest", "$input \n $target")
                return Unit
            }

            // The blocking block in target runs inside the inner try, and the finally calls
            // threadState.m() whether the block returns or throws. An InterruptedException from
            // this work is rethrown as CancellationException with the interruption as its cause.
            8 -> {
                // Runs the blocking block while a thread state is registered with the job
                val context = (receiver as CoroutineScope).coroutineContext
                val block = target as () -> Any?
                try {
                    val threadState = kl.u1_2()
                    threadState.f = kl.z_2.s(context.job, true, threadState)
                    val stateUpdater = kl.u1_2.g
                    // The loop reads the state through stateUpdater; on 0 it tries compareAndSet
                    // and goes round again if that fails, on 2 or 3 it runs the block at once, and
                    // on any other value it calls kl.u1_2.n with it and throws.
                    while (true) {
                        val state = stateUpdater.get(threadState)
                        if (state != 0) {
                            if (state != 2 && state != 3) {
                                kl.u1_2.n(state)
                                throw NullPointerException()
                            }
                        } else if (!stateUpdater.compareAndSet(threadState, state, 0)) {
                            continue
                        }
                        try {
                            return block()
                        } finally {
                            threadState.m()
                        }
                    }
                } catch (e: InterruptedException) {
                    throw CancellationException("Blocking call was interrupted due to parent cancellation")
                        .initCause(e)
                }
            }

            // The launched task is not awaited; updateFilters and reloadConsignments run in this
            // same call right after it is started.
            9 -> {
                val vm = input as ConsignmentsMapViewModel
                val windows = target as SelectableTimeWindows
                vm.viewModelScope.launch(block = ConsignmentTaskLambda(windows, vm, null, 14))
                vm.updateFilters()
                ConsignmentsMapViewModel.reloadConsignments(vm)
                return Unit
            }

            // Returns true only when the receiver is an m5.e_2 and its a is not greater than
            // target's a; for example, 3 against 5 gives true, 6 against 5 gives false.
            10 -> {
                val state = receiver as m5.b1_2
                return state is m5.e_2 && state.a <= (target as m5.b1_2).a
            }

            11 -> throw NullPointerException()

            // A null model skips every assignment but still reaches the log, which then prints
            // "null". Sender and receiver fields are always overwritten, while weight and value
            // are kept when the model's string is empty, and the two extra costs are kept when
            // they are 0; for example, extraFrom 2500 sets outOfOriginCost to "2500".
            12 -> {
                val conModel = input as ConModel?
                if (conModel != null) {
                    val vm = target as ConsignmentFormViewModel
                    vm.reference = conModel.reference
                    vm.viewModelScope.launch(block = ConsignmentFormLambda(vm, conModel, null, 0))
                    vm.senderFullName.value = conModel.sender.fullName
                    vm.senderMobile.value = conModel.sender.mobile
                    vm.senderPhone.value = conModel.sender.phone
                    vm.senderEmail.value = conModel.sender.email
                    vm.senderAddress.value = conModel.sender.address
                    vm.senderPostalCode.value = conModel.sender.postalCode
                    vm.senderNationalCode.value = conModel.sender.nationalCode
                    vm.receiverFullName.value = conModel.receiver.fullName
                    vm.receiverMobile.value = conModel.receiver.mobile
                    vm.receiverPhone.value = conModel.receiver.phone
                    vm.receiverEmail.value = conModel.receiver.email
                    vm.receiverAddress.value = conModel.receiver.address
                    vm.receiverNationalCode.value = conModel.receiver.nationalCode
                    vm.receiverPostalCode.value = conModel.receiver.postalCode
                    if (conModel.weight.length > 0) {
                        vm.weight.value = conModel.weight
                    }
                    // A second form task, with case 1, is started only for a non-empty
                    // serviceType, so an empty one leaves any earlier selection in place.
                    if (conModel.serviceType.length > 0) {
                        vm.viewModelScope.launch(block = ConsignmentFormLambda(vm, conModel, null, 1))
                    }
                    vm.codValue.value = conModel.cod
                    // Only 0 maps to BEFORE_DELIVERY; any other number, such as 1 or -1, maps to
                    // AFTER_DELIVERY.
                    val paymentTerm =
                        if (conModel.termsOfPayment == 0) PaymentTerm.BEFORE_DELIVERY else PaymentTerm.AFTER_DELIVERY
                    vm.termsOfPayment.value = paymentTerm
                    if (conModel.value.length > 0) {
                        vm.parcelValue.value = conModel.value
                    }
                    if (conModel.extraFrom != 0) {
                        vm.outOfOriginCost.value = conModel.extraFrom.toString()
                    }
                    if (conModel.extraTo != 0) {
                        vm.outOfDestinationCost.value = conModel.extraTo.toString()
                    }
                }
                Log.d("conTest", conModel.toString())
                return Unit
            }

            13 -> {
                // True when all keys were requested or any requested key is missing
                val mapPropertyKeys = (receiver as q5.b_2).a().keys.map { (it as q5.e_2).a }
                val targetKeys = target as Set<String>
                // The test is by identity, so only that exact set instance counts as all keys; an
                // equal but separate set falls to the missing-key check. With map keys {x, y},
                // target {y, z} gives true because z is missing, and {x} gives false.
                if (targetKeys === p5.k_2.a) {
                    return true
                }
                return targetKeys.any { !mapPropertyKeys.contains(it) }
            }

            // The double-bang fails with NullPointerException when the scope's context has no
            // ContinuationInterceptor.
            14 -> {
                // Starts the block undispatched and blocks until its result is available
                val dispatcher = (receiver as CoroutineScope).coroutineContext[ContinuationInterceptor]!!
                val deferred = CompletableDeferred<Any?>()
                // UNDISPATCHED starts the coroutine in the current thread up to its first
                // suspension, and the deferred is passed to k8.b_2 with the block in target.
                GlobalScope.launch(
                    dispatcher,
                    CoroutineStart.UNDISPATCHED,
                    k8.b_2(deferred, target as suspend CoroutineScope.() -> Any?, null),
                )
                // runBlocking on the same dispatcher awaits the deferred; an interruption retries
                // the wait instead of ending it. If the deferred was already complete,
                // getCompleted returns its value or rethrows the exception it completed with.
                while (!deferred.isCompleted) {
                    val result: Any?
                    try {
                        result = runBlocking(dispatcher, DeferredAwaitLambda(deferred, null, 23))
                    } catch (e: InterruptedException) {
                        continue
                    }
                    return result
                }
                return deferred.getCompleted()
            }

            // The old value is taken out of the reference with getAndSet(null) and given to the
            // new job; the job is then stored only if the slot is still null. If another caller
            // filled it first, this returns false and the new job is not stored, but it has
            // already been launched.
            15 -> {
                val scope = receiver as CoroutineScope
                val holder = target as t1.i_2
                val previous = holder.b.getAndSet(null) as kl.c1_2?
                val jobReference = holder.b as AtomicReference<Any?>
                val job = scope.launch(block = t1.b_2(previous, holder, null, 1))
                while (true) {
                    if (jobReference.compareAndSet(null, job)) {
                        return true
                    } else if (jobReference.get() == null) {
                        continue
                    }
                    return false
                }
            }

            // Reducer 19 ends loading on any success, reducer 20 is added only when
            // response.result is true, and the effect carries Success or Error to match.
            16 -> {
                val result = receiver as ResultState<*>
                val vm = target as ChangePasswordViewModel
                if (result is SuccessState<*>) {
                    val response = result.result as ChangePasswordModel
                    val status = if (response.result) SnackBarType.Success else SnackBarType.Error
                    vm.setState(CommonStateReducer(19))
                    if (response.result) {
                        vm.setState(CommonStateReducer(20))
                    }
                    vm.sendEffect(ChangePasswordEffect(response, status, 0))
                }
                if (result is LoadingState) {
                    vm.setState(CommonStateReducer(21))
                }
                if (result is FailureState) {
                    val throwable = result.reason
                    vm.setState(CommonStateReducer(22))
                    vm.sendEffect(ErrorEffectLambda(8, vm, throwable))
                }
                return Unit
            }

            // A false result still applies SwitchTask with the response, then sends GetOtpEffect
            // with variant 1 instead of the code effect and toast.
            17 -> {
                val result = receiver as ResultState<*>
                val vm = target as PhoneNumberEntryViewModel
                if (result is LoadingState) {
                    vm.setState(CommonStateReducer(25))
                    Log.d("logTag", "Loading Get Otp")
                }
                if (result is SuccessState<*>) {
                    val response = result.result as GetOtpModel
                    vm.setState(SwitchTask(12, response))
                    if (response.result) {
                        vm.sendEffect(GetOtpEffect(response, 0))
                        vm.sendEffect(ShowToast(vm, 1))
                    } else {
                        vm.sendEffect(GetOtpEffect(response, 1))
                    }
                    Log.d("logTag", "Success get Otp")
                }
                if (result is FailureState) {
                    val throwable = result.reason
                    vm.setState(CommonStateReducer(26))
                    val isForbidden = throwable is ForbiddenFailure
                    // As for the log-in: a number that is not a driver's gets no retry, other
                    // failures offer one that asks for the code again.
                    val message = if (isForbidden) {
                        ResourceProvider.getString(vm.fetchStringResource, R.string.wrongPhoneNumber)
                    } else {
                        vm.errorMessageMapper.map(throwable)
                    }
                    val retryLabel = if (!isForbidden) {
                        ResourceProvider.getString(vm.fetchStringResource, R.string.retry)
                    } else {
                        null
                    }
                    // The retry lambda reads phoneNumber.value when it runs, not when it is built,
                    // so it submits whatever number is entered at that time.
                    val retry = if (!isForbidden) {
                        { vm.sendEvent(SubmitPhoneNumber(vm.phoneNumber.value)) }
                    } else {
                        null
                    }
                    vm.sendEffect(ErrorStateFactory(message, retryLabel, retry, 1))
                    Log.d("logTag", "Error Get Otp")
                }
                return Unit
            }

            // A false result sends the error effect and still applies the list builder with the
            // same response.
            18 -> {
                val result = receiver as ResultState<*>
                val vm = target as MessagesViewModel
                if (result is LoadingState) {
                    vm.setState(SharedStateReducer(11))
                }
                if (result is SuccessState<*>) {
                    val response = result.result as MessagesList
                    if (!response.result) {
                        vm.sendEffect(GetMessagesListError(10, response))
                    }
                    vm.setState(MessageListBuilder(response, 1))
                }
                if (result is FailureState) {
                    val throwable = result.reason
                    vm.setState(SharedStateReducer(12))
                    vm.sendEffect(ErrorEffectLambda(13, vm, throwable))
                }
                return Unit
            }

            else -> {
                // Any case not listed above, including negative numbers, ends here, so a mistyped
                // case runs the login handling and then fails at the LoginViewModel cast if target
                // is another type.
                val result = receiver as ResultState<*>
                val vm = target as LoginViewModel
                if (result is LoadingState) {
                    vm.setState(SharedStateReducer(13))
                }
                if (result is SuccessState<*>) {
                    val response = result.result as LoginStateModel
                    vm.setState(LoginStateCopier(response, 2))
                    // The main info update and task 10 run only when a user came back, while task
                    // 1 of UserInfoTaskLambda starts on every successful result.
                    if (response.result) {
                        val user = response.user
                        if (user != null) {
                            vm.updateUserMainInfoUseCase.invoke(user.toUserMainInfoModel())
                            vm.viewModelScope.launch(block = FetchTaskLambda(vm, null, 10))
                        }
                        vm.viewModelScope.launch(block = UserInfoTaskLambda(vm, null, 1))
                    } else {
                        vm.sendEffect(LoginStateFactory(response, 2))
                    }
                }
                if (result is FailureState) {
                    val throwable = result.reason
                    vm.setState(SharedStateReducer(14))
                    // A ForbiddenFailure shows the wrong-password message with no retry label or
                    // action; any other failure shows the mapped error message and offers a retry
                    // through LoginRetry.
                    val isForbidden = throwable is ForbiddenFailure
                    val primaryMessage = if (isForbidden) {
                        ResourceProvider.getString(vm.fetchStringResource, R.string.wrongPassword)
                    } else {
                        vm.errorMessageMapper.map(throwable)
                    }
                    val secondaryMessage = if (isForbidden) {
                        null
                    } else {
                        ResourceProvider.getString(vm.fetchStringResource, R.string.retry)
                    }
                    val retryCallback = if (!isForbidden) {
                        LoginRetry(vm, 1)
                    } else {
                        null
                    }
                    vm.sendEffect(ErrorStateFactory(primaryMessage, secondaryMessage, retryCallback, 1))
                }
                return Unit
            }
        }
    }
}
