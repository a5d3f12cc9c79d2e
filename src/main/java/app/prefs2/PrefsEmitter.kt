/*
 * Runs one of several completion actions for a suspending result, chosen by the variant fixed at
 * construction. The flag, payload and receiver fields mean different things in each variant.
 * Variants 2 and 3 follow one pattern. A Success whose model reports true writes the flag into the
 * stored user info as isUserEnable and sends an enable-state event. A Success reporting false
 * sends an error effect and a response-state event. Loading and error results send reducer events
 * to the view model carried in the payload. Any variant other than 0 to 3 edits a DriverSelection
 * instead.
 */
package app.prefs2

import veldetra.app.domain.model.home.other.DisableEnableResponseModel
import app.consignment.search.ConsListViewModel
import app.consignment.search.ConsignmentSearchReducer
import app.consignment.search.EnableStateReducer
import app.consignment.search.ErrorMessageProvider
import app.consignment.search.ResponseStateReducer
import failures.FailureEffect
import app.manifest.flow.ManifestViewModel
import app.manifest.flow.OnInitScreen
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import messages.MessageEffect
import reducers.UserStatusReducer
import app.result.ErrorResult
import app.result.FailureReason
import app.result.ResourceLoading
import app.result.Result
import app.result.Success
import selection.DriverSelection
import userstatus.UserStatusViewModel

class PrefsEmitter(
    private val variant: Int,
    private val flag: Boolean,
    private val payload: Any?,
    private val receiver: Any?
) {
    suspend fun emit(result: Any?) {
        when (variant) {
            // Stores the flag under the boolean key named by the payload.
            0 -> {
                // Here the result must be the preferences being edited, and writing the key
                // replaces any earlier value stored under it.
                val pr = result as MutablePreferences
                val key = payload as String
                pr[booleanPreferencesKey(key)] = flag
            }
            1 -> {
                val vm = receiver as ManifestViewModel
                // The flag and the payload string become the screen init property passed to the
                // view model's local data load.
                val property = OnInitScreen(flag, payload as String)
                vm.fetchInfrastructureLocalData(property)
            }
            2 -> {
                val state_ = result as Result<*>
                val vm = payload as ConsListViewModel

                // Result subtypes other than the three matched below fall through and send no
                // event.
                when (state_) {
                    is Success -> {
                        val model = state_.data as DisableEnableResponseModel
                        if (model.result) {
                            val userMainInfo = vm.fetchUserMainInfoUseCase()
                            // The stored user info is rewritten before the event is sent, and only
                            // when the model confirms the change.
                            vm.updateUserMainInfoUseCase(userMainInfo.copy(isUserEnable = flag))
                            vm.sendEvent(EnableStateReducer(flag, 0))
                        } else {
                            vm.sendEffect(ErrorMessageProvider(model, 0))
                            vm.sendEvent(ResponseStateReducer(model, flag, 0))
                        }
                    }
                    is ResourceLoading -> vm.sendEvent(ConsignmentSearchReducer(vm, 2))
                    is ErrorResult -> {
                        val error = state_.error
                        // The search reducer event goes out before the error is mapped and shown
                        // as a message effect.
                        vm.sendEvent(ConsignmentSearchReducer(vm, 3))
                        val message = vm.errorMessageMapper.map(error)
                        vm.sendEffect(MessageEffect(1, message, vm, flag))
                    }
                }
            }
            3 -> {
                val state = result as Result<*>
                val vm = payload as UserStatusViewModel
                val isEnable = flag

                when (state) {
                    is Success -> {
                        val model = state.data as DisableEnableResponseModel
                        if (model.result) {
                            val userMainInfo = vm.fetchUserMainInfoUseCase()
                            vm.updateUserMainInfoUseCase(userMainInfo.copy(isUserEnable = isEnable))
                            // This follows the same flow as variant 2, but the reducers and
                            // effects get index 1 instead of 0.
                            vm.sendEvent(EnableStateReducer(isEnable, 1))

                        } else {
                            vm.sendEffect(ErrorMessageProvider(model, 1))
                            vm.sendEvent(ResponseStateReducer(model, isEnable, 1))
                        }

                    }
                    is ResourceLoading -> vm.sendEvent(UserStatusReducer(vm, 3))
                    is ErrorResult -> {
                        val error = state.error
                        vm.sendEvent(UserStatusReducer(vm, 4))

                        vm.sendEffect(FailureEffect(error, 1))
                    }
                }


            }
            // Adds the receiver to the selection or removes it, depending on the flag.
            else -> {
                val selected = payload as DriverSelection
                if (flag) selected.selectedItems.add(receiver)
                else selected.selectedItems.remove(receiver)
            }
        }
    }
}
