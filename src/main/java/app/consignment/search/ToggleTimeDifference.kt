/*
 * Home action carrying one time difference to toggle.
 */
package app.consignment.search

import veldetra.app.domain.model.util.timeDifference.TimeDifferenceModel

data class ToggleTimeDifference(val diff: TimeDifferenceModel) : HomeAction()
