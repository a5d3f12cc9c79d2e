/*
 * Converts a reason response into the domain Reason, passing name then note by position rather
 * than by name.
 */
package veldetra.app.data.remote.dto.response.home.consignments.getConsignmentsList

import veldetra.app.domain.model.home.consignments.consignmentsList.Reason

fun ReasonDto.toReasonModel(): Reason {
    return Reason(
        this.name, this.note
    )
}
