package app.state

import app.consignment.actions.ServiceProvider
import app.coroutines.SuspendTaskRouter
import app.ui.base.BaseViewModel2
import androidx.lifecycle.viewModelScope
import bc.Forbidden
import bc.EmptyResponse
import bc.FallbackReason
import bc.LocationTrackerProvider
import bc.SampleOrigin
import bc.SelectionBasis
import bc.SupportState
import kl.CoroutineLauncher
import pc.ErrorMessageMapper
import r8.SupportMessageUseCase
import xc.FetchStringResource

class SupportViewModel(
    val supportMessageUseCase: SupportMessageUseCase,
    val errorMessageMapper: ErrorMessageMapper,
    fetchStringResource: FetchStringResource,
) : BaseViewModel2<SupportState, SupportEffect, SelectionBasis>() {
    override fun handleEvent(event: SelectionBasis) {
        when (event) {
            LocationTrackerProvider -> {
                // Location tracking runs as a coroutine in viewModelScope instead of reducing
                // state synchronously.
                CoroutineLauncher.launch(viewModelScope, null, SuspendTaskRouter(this, null, 6), 3)
            }
            
            is SampleOrigin -> {
                // Mode 1 copies only the event's code into state.
                this.reduceState(StateUpdater(event, 1))
            }
            
            // Forbidden and FallbackReason send the same ServiceProvider(1) effect.
            Forbidden -> {
                this.sendEffect(ServiceProvider(1))
            }
            
            is EmptyResponse -> {
                // Mode 0 copies only the event's message into state.
                this.reduceState(StateUpdater(event, 0))
            }
            
            FallbackReason -> {
                this.sendEffect(ServiceProvider(1))
            }
        }
    }

    // Initial state for the ViewModel
    override fun createInitialState(): SupportState {
        return SupportState()
    }
}
