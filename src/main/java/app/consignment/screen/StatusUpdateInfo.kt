package app.consignment.screen

import veldetra.app.domain.model.home.consignments.consignmentDetail.statusList.StatusModel


/**
 * Group of status update related data and actions: the reasons to choose from, the statuses
 * already given, the chosen reason's code to submit, and a change of the attachments.
 */
data class StatusUpdateInfo(
    val statusList: List<StatusModel>,
    val statusModel: List<StatusModel>,
    val onUpdateDynamicStatus: (StatusModel) -> Unit,
    val onSubmitSignature: (Any?) -> Unit
)
