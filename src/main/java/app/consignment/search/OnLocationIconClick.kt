/*
 * HomeAction that carries a Geo value, compared by value as a data class.
 */
package app.consignment.search

import veldetra.app.domain.model.home.consignments.consignmentsList.Geo

data class OnLocationIconClick(val geo: Geo) : HomeAction()
