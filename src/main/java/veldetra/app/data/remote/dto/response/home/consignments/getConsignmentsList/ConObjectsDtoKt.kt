/*
 * Maps the consignment list payload into the domain Objects model.
 */
package veldetra.app.data.remote.dto.response.home.consignments.getConsignmentsList

import veldetra.app.domain.model.home.consignments.consignmentsList.Objects

/**
 * Both id lists keep the order of cons, so index i in each list belongs to the same consignment.
 */
fun ConObjectsDto.toConObjectsModel() = Objects(
    cons = cons.map { it.toConObjectsModel() },
    timeDiff = timeDiff.toDomainModel(
        consTimeDiffIds = cons.map { it.timeDiffId },
        consTimeWindowIds = cons.map { it.timeWindowId }
    )
)
