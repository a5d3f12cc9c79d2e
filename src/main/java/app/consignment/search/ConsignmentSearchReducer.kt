/*
 * Builds state transformers and dispatches user actions for the consignment search screen. The
 * first four methods return (State) -> State lambdas that copy the state with values read from
 * viewModel.fetchUserMainInfoUseCase(). The last four wrap their argument in an action and hand it
 * to viewModel.onAction, changing no state themselves.
 */
package app.consignment.search

import app.consignment.search.ConsignmentSearchState as State
import veldetra.app.domain.model.util.timeDifference.TimeDifferenceModel
import veldetra.app.domain.model.util.timeWindow.TimeWindowModel

class ConsignmentSearchReducer(
    private val viewModel: ConsListViewModel
) {

    /**
     * The user info is read when the returned lambda runs, not when this method is called;
     * isLoading and message take their defaults, false and empty.
     */
    fun onSwitchEnableDisable(): (State) -> State = {
        it.copy(
            userEnableState = UserEnableSwitchState(
                enable = viewModel.fetchUserMainInfoUseCase().isUserEnable
            )
        )
    }

    /**
     * The match is exact and case-sensitive: an access level of "driver" still shows the button.
     */
    fun showCreateManifestButton(): (State) -> State = {
        it.copy(
            createManifestVisible = viewModel.fetchUserMainInfoUseCase().accessLevel != "Driver"
        )
    }

    /**
     * Differs from updateDisabledSwitch only in isLoading, which is true here; both clear the
     * message.
     */
    fun updateEnabledSwitch(): (State) -> State = {
        it.copy(
            userEnableState = UserEnableSwitchState(
                isLoading = true,
                message = "",
                enable = viewModel.fetchUserMainInfoUseCase().isUserEnable
            )
        )
    }

    fun updateDisabledSwitch(): (State) -> State = {
        it.copy(
            userEnableState = UserEnableSwitchState(
                isLoading = false,
                message = "",
                enable = viewModel.fetchUserMainInfoUseCase().isUserEnable
            )
        )
    }

    fun onSwitchEnableChanged(checked: Boolean) {
        val switchEnableAction = OnSwitchEnableDisable(checked)
        viewModel.onAction(switchEnableAction)
    }

    fun onChangeTimeWindow(selectedTimeWindow: TimeWindowModel) {
        val action = OnChangeTimeWindow(selectedTimeWindow)
        viewModel.onAction(action)
    }

    fun updateTimeDifference(diff: TimeDifferenceModel) {
        val action = ToggleTimeDifference(diff)
        viewModel.onAction(action)
    }

    fun onSearchTextChanged(text: String) {
        val action = OnSearchConQueryChange(text)
        viewModel.onAction(action)
    }
}
