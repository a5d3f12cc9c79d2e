/*
 * LocationTrackerProvider subtype holding a clicked ConModel; instances are equal when their
 * consignments are equal.
 */
package app.base

import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel

data class OnConsignmentItemClick(
    val consignment: ConModel
) : LocationTrackerProvider()
