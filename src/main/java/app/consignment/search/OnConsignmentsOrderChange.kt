/*
 * Carries a list of ConModel items, stored as given, as a HomeAction.
 */
package app.consignment.search

import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel

data class OnConsignmentsOrderChange(
    val list : List<ConModel>
) : HomeAction()
