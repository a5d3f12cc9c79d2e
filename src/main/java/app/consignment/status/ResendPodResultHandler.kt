/*
 * Reacts to each Result emission by updating ConsignmentDetailViewModel state and sending
 * ShowSnackBar effects. The constructor's kind picks the flow. Kind 0 reads Success data as a
 * ResendPodModel and hands loading changes to StateUpdateHandler. Any other kind reads Success
 * data as a ConModel and stores it through SetConModelAction kind 1.
 */
package app.consignment.status

import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.app.domain.model.home.consignments.resendPod.ResendPodModel
import veldetra.driver.sapost.R
import app.result.ErrorResult
import app.result.Result
import app.result.ResourceLoading
import app.result.Success
import app.resources.FetchStringResource
import app.snackbar.SnackBarType

class ResendPodResultHandler(
    private val kind: Int,
    private val viewModel: ConsignmentDetailViewModel,
) {
    /**
     * Loading, success and error are tested with separate if checks, so an input of none of these
     * types changes nothing.
     */
    fun invoke(input: Result<*>) {
        when (kind) {
            0 -> {
                if (input is ResourceLoading) {
                    // StateUpdateHandler kind 0 sets the dynamic update state's isLoading to true.
                    viewModel.setState { StateUpdateHandler(0, viewModel)(this) as ConDetailState }
                }
                if (input is Success<*>) {
                    val response = input.data as ResendPodModel
                    // The dynamic loading flag is cleared before reporting, and the server's
                    // result picks the styling. For example, result=false shows the message in an
                    // error snack bar.
                    viewModel.setState { StateUpdateHandler(1, viewModel)(this) as ConDetailState }
                    val snackbarkType = if (response.result) SnackBarType.Success else SnackBarType.Error
                    viewModel.sendEffect { ShowSnackBar(response.message, snackbarkType) }
                }
                if (input is ErrorResult) {
                    val snackbarMessage = input.error
                    viewModel.setState { StateUpdateHandler(2, viewModel)(this) as ConDetailState }
                    // The raw error is passed through errorMessageMapper before it is shown.
                    viewModel.sendEffect { ShowSnackBar(viewModel.errorMessageMapper.map(snackbarMessage), SnackBarType.Error) }
                }
            }

            else -> {
                if (input is ResourceLoading) viewModel.setState { copy(isLoading = true) }
                if (input is Success<*>) {
                    val con = input.data as ConModel
                    // An empty consignmentNo skips storing the model and reports the timeout
                    // instead.
                    if (con.consignmentNo.isEmpty()) {
                        viewModel.setState { copy(isLoading = false) }
                        viewModel.sendEffect { ShowSnackBar(FetchStringResource.get(viewModel.fetchStringResource, R.string.serverTimeoutError)) }
                    } else viewModel.setState { SetConModelAction(con, 1)(this) as ConDetailState }
                }
                if (input is ErrorResult) {
                    // This clears loading but keeps the previous con. The raw error is dropped,
                    // and only the generic network string is shown.
                    viewModel.setState { copy(isLoading = false) }
                    // The snack bar is built and dispatched here.
                    viewModel.sendEffect { ShowSnackBar(
                        FetchStringResource.get(
                            viewModel.fetchStringResource,
                            R.string.networkError,
                        ),
                        SnackBarType.Error,
                    ) }
                }
            }
        }
    }
}
