/*
 * Packages the consignment numbers, agent, driver, status, user, description and base64
 * attachments for one status update, and returns them wrapped in a CellInfoComparator.
 */
package app.consignment.create

import app.api.ApiService
import app.consignment.actions.SaveManifestContinuation
import app.flow.CellInfoComparator

class ConsignmentCreator(val service: ApiService) {

    /**
     * Returns a flow built from the given consignments and status update data.
     */
    fun createConsignment(
        cn: List<String>,
        agentNo: String,
        driverNo: String,
        statusId: String,
        currentUserNo: String,
        description: String?,
        attachmentsBase64: String
    ): CellInfoComparator {
        // Passes this creator, and with it its ApiService, then every argument in order, then a
        // trailing null.
        val consignmentInfo = SaveManifestContinuation(
            this,
            cn,
            agentNo,
            driverNo,
            statusId,
            currentUserNo,
            description,
            attachmentsBase64,
            null
        )
        return CellInfoComparator(consignmentInfo)
    }
}
