/*
 * Drives the support screen from events, which either edit the form state, send the form, or emit
 * a SendMessageEvent effect. Sending launches in viewModelScope and collects the use case's flow.
 * While the flow runs, it raises and clears isLoading and shows a snackbar with either the
 * response or a mapped error. Code and message edits go through StateUpdater, while Forbidden and
 * FallbackReason both emit the same effect.
 */
package app.state

import app.errors.ErrorMessageMapper
import app.resources.FetchStringResource
import app.result.ErrorResult
import app.result.ResourceLoading
import app.result.Success
import app.snackbar.SnackBarType
import app.support.model.SendMessageEvent
import app.support.model.ShowSnackBarEvent
import app.ui.base.BaseViewModel2
import androidx.lifecycle.viewModelScope
import bc.Forbidden
import bc.EmptyResponse
import bc.FallbackReason
import bc.LocationTrackerProvider
import bc.SampleOrigin
import bc.SelectionBasis
import bc.SupportState
import kotlinx.coroutines.launch
import support.SendSupportMessageUseCase as SupportMessageUseCase

class SupportViewModel(
    val supportMessageUseCase: SupportMessageUseCase,
    val errorMessageMapper: ErrorMessageMapper,
    fetchStringResource: FetchStringResource,
) : BaseViewModel2<SupportState, SelectionBasis, SupportEffect>() {
    override fun handleEvent(event: SelectionBasis) {
        when (event) {
            LocationTrackerProvider -> {
                viewModelScope.launch {
                    // Subject and message are read once, when the send starts.
                    val form = state.value
                    // Each emitted result is handled as it arrives. A loading result sets
                    // isLoading, and both success and error clear it. On success the snackbar is
                    // sent before loading is cleared, while on error loading is cleared first.
                    supportMessageUseCase(form.code, form.message).collect { result ->
                        if (result is ResourceLoading) reduceState { copy(isLoading = true) }
                        if (result is Success) {
                            val response = result.data
                            // A refused message is still an answer: only the snackbar's type
                            // tells it apart.
                            val type = if (response.result) SnackBarType.Success else SnackBarType.Error
                            sendEffect { ShowSnackBarEvent(response.message, type) }
                            reduceState { copy(isLoading = false) }
                        }
                        if (result is ErrorResult) {
                            reduceState { copy(isLoading = false) }
                            sendEffect { ShowSnackBarEvent(errorMessageMapper.map(result.error), SnackBarType.Error) }
                        }
                    }
                }
            }
            
            is SampleOrigin -> {
                // Mode 1 copies the event's code into the state.
                this.reduceState(StateUpdater(event, 1))
            }
            
            // Forbidden and FallbackReason both leave the screen.
            Forbidden -> {
                this.sendEffect { SendMessageEvent }
            }
            
            is EmptyResponse -> {
                // Mode 0 copies the event's message into the state.
                this.reduceState(StateUpdater(event, 0))
            }
            
            FallbackReason -> {
                this.sendEffect { SendMessageEvent }
            }
        }
    }

    // Initial state for the ViewModel
    override fun createInitialState(): SupportState {
        // The screen starts from SupportState's default values.
        return SupportState()
    }
}
