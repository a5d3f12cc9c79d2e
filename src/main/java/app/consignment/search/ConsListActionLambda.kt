/*
 * Wraps a fixed view-model action as a no-argument function, so a composable can hold it as a
 * click or refusal handler. The kind given at construction picks the action on every call.
 */
package app.consignment.search

import veldetra.app.domain.model.home.consignments.consignmentsList.SelectableTimeWindows

/**
 * The list screen's click handlers on the view model, chosen by [kind]: 4 the notification
 * permission refused, 7 the location one, 8 the camera one (each remembered as asked), 5 the location
 * button (the sheet on the run-sheet map).
 */
class ConsListActionLambda(private val viewModel: ConsListViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            4 -> viewModel.markPermissionRequested("android.permission.POST_NOTIFICATIONS")
            7 -> viewModel.markPermissionRequested("android.permission.ACCESS_FINE_LOCATION")
            8 -> viewModel.markPermissionRequested("android.permission.CAMERA")
            else -> {
                // State is read when the handler fires, so the map gets the list, the sheet type
                // id and the time windows of that moment. Every kind except 4, 7 and 8 ends up
                // here.
                val state = viewModel.state.value
                viewModel.setEffect {
                    NavigateToRunsheetMapScreen(
                        state.consList,
                        state.selectedConsignmentType.id,
                        SelectableTimeWindows(state.currentSheetTimeDifferences, state.currentSheetTimeWindows)
                    )
                }
            }
        }
    }
}
