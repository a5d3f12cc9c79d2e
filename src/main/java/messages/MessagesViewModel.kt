/*
 * Screen model for a messages list that turns events into state updates and one-off effects.
 * Forbidden sends a back effect. FallbackReason collects the messages use case's result stream and
 * reduces each result into MessagesState, sending error snackbars for refused or failed loads.
 * State starts as a default MessagesState.
 */
package messages

import androidx.lifecycle.viewModelScope
import app.errors.ErrorMessageMapper
import app.messages.contract.MessagesSnackBarEvent
import app.resources.FetchStringResource
import app.result.ErrorResult
import app.result.ResourceLoading
import app.result.Success
import app.snackbar.SnackBarType
import app.ui.base.BaseViewModel2
import app.ui.base.UiState
import app.ui.base.ViewModelEvent
import kotlinx.coroutines.launch
import messagecontract.FallbackReason
import messagecontract.Forbidden
import messagecontract.MessagesBack
import messagecontract.MessagesEffect
import messagecontract.MessagesEvent
import messagestate.MessagesState
import usecase.FetchMessagesUseCase

class MessagesViewModel(
    private val fetchMessagesUseCase: FetchMessagesUseCase,
    fetchStringResource: FetchStringResource,
    val errorMessageMapper: ErrorMessageMapper
) : BaseViewModel2<UiState, ViewModelEvent, MessagesEffect>() {

    override fun createInitialState(): UiState {
        return MessagesState()
    }

    override fun handleEvent(event: ViewModelEvent) {
        // Events that are not a MessagesEvent throw ClassCastException at this cast.
        when (event as MessagesEvent) {
            Forbidden -> sendEffect { MessagesBack }
            // Launched in viewModelScope, so clearing the ViewModel cancels it.
            FallbackReason -> viewModelScope.launch {
                // Each FallbackReason launches its own collection, so repeated events fetch
                // concurrently.
                fetchMessagesUseCase().collect { result ->
                    if (result is ResourceLoading) {
                        // Loading only sets the nested flag and keeps the messages already shown.
                        reduceState { (this as MessagesState).copy(messages = messages.copy(loading = true)) }
                    }
                    if (result is Success) {
                        val response = result.data
                        // A refused list shows its message, and the list is applied anyway.
                        if (!response.result) {
                            sendEffect { MessagesSnackBarEvent(response.message, SnackBarType.Error) }
                        }
                        // A new state is built from the response rather than copied, so fields not
                        // taken from the response get their constructor defaults.
                        reduceState { MessagesState(response) }
                    }
                    if (result is ErrorResult) {
                        // Failure keeps the current messages, clears only the loading flag, then
                        // shows the mapped error text.
                        reduceState { (this as MessagesState).copy(messages = messages.copy(loading = false)) }
                        sendEffect { MessagesSnackBarEvent(errorMessageMapper.map(result.error), SnackBarType.Error) }
                    }
                }
            }
        }
    }

}
