/*
 * Holds the whole consignment screen as one immutable value. Update functions such as
 * ConsStateUpdate and ConsSubmitUpdate produce each new state through copy.
 */
package app.manifest.flow

import app.ui.base.UiState
import veldetra.app.domain.model.util.agent.AgentModel
import veldetra.app.domain.model.util.driver.DriverModel
import veldetra.app.domain.model.util.status.StatusModel

/**
 * Only showStatusDialog has a default, so every other field must be passed when constructing. The
 * nullable selections stay null until an item is chosen.
 */
data class ConsScreenState(
    val isLoading: Boolean,
    val consList: List<String>,
    val inputConsignmentNumber: String,
    val showBasicInfoForm: Boolean,
    val statusesList: List<StatusModel>,
    val selectedStatus: StatusModel?,
    val agentsList: List<AgentModel>,
    val selectedAgent: AgentModel?,
    val driverList: List<DriverModel>,
    val selectedDriver: DriverModel?,
    val consTableState: ConsTableState,
    val showBarcodeScanner: Boolean,
    val barcodeMessageState: BarcodeMessageModel,
    val showCloseScreenDialog: Boolean,
    val showEditBasicInfoDialog: Boolean,
    val areFieldsEditable: Boolean,
    val showStatusDialog: Boolean = false,
) : UiState
