package app.consignment.status



/** A fixed status with the signature lines and the receiver's name. */
data class UpdateStaticStatusWithAttachment(
    val status: ConsignmentType2,
    val lines: List<String>,
    val receiverName: String,
) : ConsignmentDetailState()

/** Read the consignment again from the server. */
object TruthIntegrity : ConsignmentDetailState()

/** The reason sheet closed: drop the pictures. */
object DriverSelected : ConsignmentUiState()

/** Submit with pictures instead of the customer's code. */
object AgentSelected : ConsignmentUiState()

/** Submit with the customer's code again. */
object LocationTracker : ConsignmentUiState()

/** The load failed and the user asked to try again. */
object RetryClick : ConsignmentUiState()

/** The scan found nothing: nothing to do. */
object ScanFailureButtonClick : ConsignmentUiState()

/** Nothing to do for this consignment. */
data class ConsignmentNoAction(val cn: String) : ConsignmentUiState()

/** Leave the detail screen. */
object ConsignmentBack : ConsignmentAction()

/** Nothing to show. */
object ConsignmentNoOp : ConsignmentAction()

/** The status needs a picture (service type 4): ask for one. */
data class RequiresPictureForStatus(val status: UpdateStaticStatusState) : ConsignmentBaseEvent()

/** Ask to confirm the status (with signature or pictures). */
data class ShowSubmitDialog(val status: UpdateStaticStatusState) : ConsignmentBaseEvent()

/** Close the status sub-panels. */
object CloseSubUpdateStatusPanels : ConsignmentBaseEvent()

/** Submitting without the code needs at least one picture. */
object PictureRequired : ConsignmentBaseEvent()

/** The status was saved: close the update panel. */
object CloseUpdateFragment : ConsignmentBaseEvent()

/** The reasons are loaded: let the driver pick one. */
object ShowAgentSelection : ConsignmentBaseEvent()

/** An error to show. */
data class ShowError(val message: String) : ConsignmentBaseEvent()
