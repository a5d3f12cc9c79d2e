package app.consignments.list

import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.app.domain.model.util.conType.ConsignmentType

/** What a list request carries: the list known so far, the sheet type and whether to sort. */
data class ConsignmentsInput(val list: List<ConModel>, val type: ConsignmentType, val sorted: Boolean)
