package app.consignment.status

/**
 * Carries the status being submitted together with whether the dialog shows.
 */
data class ShowSignatureDialog(
    val submittedStatus: SubmittedStatusType,
    val dialogVisible: Boolean,
) : ConsignmentBaseEvent()
