/*
 * Runs one of two flow-collecting effects, chosen by i: 0 searches consignments with the current
 * search bar text, and any other value loads the consignments order for the selected consignment
 * type through settingsStore; both write their results into view model state.
 */
package app.consignment.search

import android.util.Log

class BarcodeSearchEffect(var i: Int, var viewModel: ConsListViewModel) {
    suspend fun run() {
        when (i) {
            0 -> {
                Log.d("bugTest", "OnSearchBarcodeIc called")

                viewModel.fetchConsignmentsUseCase(viewModel.state.value.searchbarText)
                    .collect {
                        // Null emissions are ignored, so earlier search results stay and
                        // categories are not refetched.
                        if (it != null) {
                            viewModel.newState {
                                copy(searchedConsignments = it)
                            }
                            viewModel.fetchCategories()
                        }
                    }
            }
            else -> {
                viewModel.settingsStore(viewModel.state.value.selectedConsignmentType)
                        .collect {
                            viewModel.newState {
                                copy(consigmentsOrder = it)
                            }
                        }
            }
        }
    }
}
