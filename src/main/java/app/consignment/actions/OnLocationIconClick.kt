/*
 * Action carrying the Geo of the tapped location icon, as a StatusAction.
 */
package app.consignment.actions

import veldetra.app.domain.model.home.consignments.consignmentsList.Geo

data class OnLocationIconClick(val geo: Geo) : StatusAction()
