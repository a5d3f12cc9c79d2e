/*
 * Maps the response envelope to ConsignmentsListModel, converting only objects; code, message and
 * result pass through unchanged.
 */
package veldetra.app.data.remote.dto.response.home.consignments.getConsignmentsList

import veldetra.app.domain.model.home.consignments.consignmentsList.ConsignmentsListModel

fun GetConsignmentsDto.toConsignmentModel() = ConsignmentsListModel(
    code, message, objects.toConObjectsModel(), result
)
