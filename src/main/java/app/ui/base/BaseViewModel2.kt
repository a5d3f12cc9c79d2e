/*
 * Gives view models a Compose state, a shared effect flow and an event channel. Subclasses supply
 * the initial state and an event handler. Events go through sendEvent into handleEvent on
 * viewModelScope, state changes go through reduceState, and effects are emitted into a shared flow
 * that this class also logs. createInitialState runs from this constructor before any subclass
 * properties are set, so an override must not read the subclass's own fields.
 */
package app.ui.base

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel2<UiState2 : UiState, Event : ViewModelEvent, Effect : ViewModelEffect> : ViewModel() {

    val state: MutableState<UiState2>
    val effects: MutableSharedFlow<Effect>
    val events: Channel<Event>
    val eventFlow: Flow<Event>

    abstract fun createInitialState(): UiState2
    abstract fun handleEvent(event: Event)

    private val mutableState: MutableState<UiState2>

    init {
        Log.d("viewModel_lifeCycle", "${this::class.java.simpleName} created with hashcode: ${hashCode()} ")
        // Calling .value evaluates the lazy block at once, so the initial state is built here,
        // exactly once, during construction.
        mutableState = mutableStateOf(lazy { createInitialState() }.value)
        state = mutableState
        // With no replay and no buffer, each emit suspends until every current collector,
        // including the logging one below, has taken the value, and later subscribers never see
        // earlier effects.
        effects = MutableSharedFlow()
        viewModelScope.launch(
            context = EmptyCoroutineContext,
            start = CoroutineStart.DEFAULT
        ) {
            effects.collect {
                Log.d("viewModel_effect", "${this::class.java.simpleName} ${it}}")
            }
        }

        events = Channel(Channel.BUFFERED)

        eventFlow = events.receiveAsFlow()

    }

    /**
     * The reducer gets the current state as its receiver and must return a complete new state,
     * which replaces the old one and notifies Compose readers.
     */
    fun reduceState(reducer: UiState2.() -> UiState2) {
        mutableState.value = state.value.reducer()
    }

    /** The names the view models and screens use for the members above. */
    val viewState: MutableState<UiState2> get() = state
    val effect: Flow<Effect> get() = effects
    fun setState(reducer: UiState2.() -> UiState2) = reduceState(reducer)
    fun updateState(reducer: UiState2.() -> UiState2) = reduceState(reducer)
    fun setEffect(builder: () -> Effect) = sendEffect(builder)
    fun setEvent(event: Event) = sendEvent(event)
    fun onEvent(event: Event) = sendEvent(event)
    fun onAction(event: Event) = sendEvent(event)

    override fun onCleared() {
        super.onCleared()
        Log.d("viewModel_lifeCycle", "${this::class.java.simpleName} cleared with hashcode: ${hashCode()} ")
    }

    /**
     * The effect is built right away on the caller's thread, then emitted in a new coroutine, so
     * the caller never waits for collectors.
     */
    fun sendEffect(builder: () -> Effect) {
        val event = builder()
        Log.d("destinationScroll", "Sending effect: ${event::class.simpleName}")
        viewModelScope.launch {
            effects.emit(event)
        }
    }

    /**
     * handleEvent runs in a new coroutine, so sendEvent returns before the event has been handled.
     */
    fun sendEvent(event: Event) {
        viewModelScope.launch {
            handleEvent(event)
        }
    }
}
