/*
 * Wraps a ConModel together with an isSuccess flag.
 */
package veldetra.app.domain.model.home.consignments.groupModel

import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel

/**
 * Both parameters have defaults, so GroupConModel() builds a default ConModel with isSuccess true.
 */
data class GroupConModel(
    val con: ConModel=ConModel(),
    val isSuccess: Boolean = true
)
