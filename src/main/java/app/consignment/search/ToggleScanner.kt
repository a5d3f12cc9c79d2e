package app.consignment.search

/**
 * StateUpdateReducer.toggleScanner copies enable into State.isCameraVisible.
 */
data class ToggleScanner(val enable: Boolean, val onShowScanner: (ConsPackageModel) -> Unit) :
    HomeAction()
