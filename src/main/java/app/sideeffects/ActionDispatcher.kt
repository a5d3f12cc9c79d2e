/*
 * A view model that turns the repository's result flow into screen state, and screen events into a
 * reload, a navigation effect, or a direct map or dialer launch. Each result updates State through
 * reduceState, and errorMapper turns errors into a message.
 */
package app.sideeffects

import androidx.lifecycle.viewModelScope
import app.base.ContextualHandler
import app.base.NavigateToCreateConsignmentScreen
import app.base.OnConsignmentItemClick
import app.base.OnLocationIconClick
import app.base.OnPhoneIconClick
import app.base.SampleOrigin
import app.base.State
import app.calendar.openDialer
import app.calendar.openMap
import app.errors.ErrorMessageMapper
import app.resources.FetchStringResource
import app.result.ErrorResult
import app.result.ResourceLoading
import app.result.Success
import app.ui.base.BaseViewModel2
import app.ui.base.ViewModelEffect
import kotlinx.coroutines.launch
import pickupannouncement.FetchPickupAnnouncementUseCase

/**
 * The pickup announcements view model: the pickups announced to the driver (GET /pickupNotification),
 * reloaded on pull to refresh and retry. Tapping one opens the create-consignment screen filled from
 * it; its location and phone buttons open the map and the dialer at the sender.
 */
class ActionDispatcher(
    @JvmField val repository: FetchPickupAnnouncementUseCase,
    private val stringResources: FetchStringResource,
    @JvmField val errorMapper: ErrorMessageMapper,
) : BaseViewModel2<State, ContextualHandler, ViewModelEffect>() {

    /** The names the screen reads its state and effects by. */
    val uiState get() = state
    val sideEffect get() = effect

    /**
     * It starts loading, with no error message and an empty list, so the screen shows progress
     * before the first result arrives.
     */
    override fun createInitialState(): State = State(true, null, emptyList())

    fun loadAnnouncements() {
        // Each call launches its own collection in viewModelScope, which is cancelled when the
        // view model is cleared.
        viewModelScope.launch {
            repository().collect { result ->
                when (result) {
                    ResourceLoading -> reduceState { copy(isLoading = true) }
                    // The list is taken only when the response says so; loading ends either way.
                    is Success -> reduceState {
                        // A success with a false result keeps the old list and error, while a true
                        // one replaces the whole state and clears any earlier error.
                        if (result.data.result) State(false, null, result.data.objects.cons) else copy(isLoading = false)
                    }
                    is ErrorResult -> reduceState { copy(isLoading = false, networkErrorMessage = errorMapper.map(result.error)) }
                }
            }
        }
    }

    override fun handleEvent(event: ContextualHandler) {
        // SampleOrigin reloads, and item taps navigate through an effect. The map and dialer open
        // at once from the event's own context and leave the state untouched.
        when (event) {
            SampleOrigin -> loadAnnouncements()
            is OnConsignmentItemClick -> sendEffect { NavigateToCreateConsignmentScreen(event.consignment) }
            is OnLocationIconClick -> openMap(event.context, event.consignment.sender.geo)
            is OnPhoneIconClick -> openDialer(event.context, event.consignment.sender.mobile)
        }
    }
}
