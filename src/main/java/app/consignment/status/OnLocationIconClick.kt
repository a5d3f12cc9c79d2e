/*
 * A ConsignmentDetailState subtype carrying the Geo of a location-icon click.
 */
package app.consignment.status

import veldetra.app.domain.model.home.consignments.consignmentsList.Geo

data class OnLocationIconClick(val geo: Geo) : ConsignmentDetailState()
