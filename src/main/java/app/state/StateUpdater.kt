/*
 * Builds a reducer that copies one field from an event into SupportState. Mode 0 copies an
 * EmptyResponse's message, and any other mode copies a SampleOrigin's code.
 */
package app.state

import bc.EmptyResponse
import bc.SampleOrigin
import bc.SelectionBasis
import bc.SupportState

internal class StateUpdater(
    private val event: SelectionBasis,
    private val mode: Int
) : (SupportState) -> SupportState {

    override fun invoke(state: SupportState): SupportState = when (mode) {
        0 -> state.copy(message = (event as EmptyResponse).message)
        else -> state.copy(code = (event as SampleOrigin).code)
    }
}
