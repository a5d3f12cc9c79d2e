package messages

import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel2
import app.ui.base.UiState
import app.ui.base.ViewModelEvent
import effects.ShowErrorEffect
import errormapping.ErrorMessageMapper
import kotlinx.coroutines.launch
import messagecontract.FallbackReason
import messagecontract.Forbidden
import messagecontract.MessagesEvent
import messagecontract.SampleOrigin
import resource.FetchStringResource
import usecase.FetchMessagesUseCase

class MessagesViewModel(
    private val fetchMessagesUseCase: FetchMessagesUseCase,
    fetchStringResource: FetchStringResource,
    private val errorMessageMapper: ErrorMessageMapper
) : BaseViewModel2() {

    override fun createInitialState(): UiState {
        return SampleOrigin(null)
    }

    override fun handleEvent(event: ViewModelEvent) {
        // An event that is not a MessagesEvent fails this cast with ClassCastException.
        when (event as MessagesEvent) {
            Forbidden -> sendEffect(ShowErrorEffect(19))
            // Launched in viewModelScope, so clearing the ViewModel cancels it; the result is
            // dropped.
            FallbackReason -> viewModelScope.launch {
                fetchMessagesUseCase()
            }
        }
    }

}
