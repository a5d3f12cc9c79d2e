package app.consignment.status

import app.coroutines.ActionLambda2Factory
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.app.domain.model.home.consignments.resendPod.ResendPodModel
import veldetra.driver.sapost.R
import app.resource.ErrorResult
import app.resource.Result
import app.resource.ResourceLoading
import app.resource.Success
import app.state.SharedStateReducer
import app.strings.FetchStringResource
import app.snackbar.SnackBarType

class ResendPodResultHandler(
    private val kind: Int,
    private val viewModel: ConsignmentDetailViewModel,
) {
    /**
     * The checks are independent ifs, so only the branch matching the Result type acts.
     */
    fun invoke(input: Result<*>) {
        when (kind) {
            0 -> {
                // Kind 0 expects a ResendPodModel; loading is switched on here and off again on
                // success or error.
                if (input is ResourceLoading) {
                    viewModel.setState(StateUpdateHandler(0, viewModel))
                }
                if (input is Success<*>) {
                    val response = input.value as ResendPodModel
                    viewModel.setState(StateUpdateHandler(1, viewModel))
                    // The snack bar type follows response.result.
                    val snackbarkType = if (response.result) SnackBarType.Success else SnackBarType.Error
                    viewModel.dispatchAction(ActionLambda2Factory(5, response, snackbarkType))
                }
                if (input is ErrorResult) {
                    val snackbarMessage = input.reason
                    viewModel.setState(StateUpdateHandler(2, viewModel))
                    // The error reason is shown as the snack bar message.
                    viewModel.dispatchAction(ActionLambda2Factory(6, viewModel, snackbarMessage))
                }
            }

            else -> {
                // Any other kind expects a ConModel on success.
                if (input is ResourceLoading) viewModel.setState(SharedStateReducer(18))
                if (input is Success<*>) {
                    val con = input.value as ConModel
                    // An empty consignmentNo skips storing the model and dispatches effect 3
                    // instead.
                    if (con.consignmentNo.isEmpty()) {
                        viewModel.dispatchAction(ConsignmentEffectFactory(viewModel, 3))
                    } else viewModel.setState(SetConModelAction(con, 1))
                }
                if (input is ErrorResult) {
                    // The snack bar is built here but not dispatched.
                    ShowSnackBar(
                        FetchStringResource.get(
                            viewModel.fetchStringResource,
                            R.string.networkError,
                        ),
                        SnackBarType.Error,
                    )
                }
            }
        }
    }
}
