/*
 * A ConsignmentBaseEvent carrying the submitted ConsignmentType2 and a dialog visibility flag.
 */
package app.consignment.status

data class ShowSignatureDialog(
    val submittedStatus: ConsignmentType2,
    val dialogVisible: Boolean,
) : ConsignmentBaseEvent()
