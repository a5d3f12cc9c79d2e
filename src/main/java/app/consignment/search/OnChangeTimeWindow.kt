/*
 * Carries one TimeWindowModel as a HomeAction subtype, holding nothing else.
 */
package app.consignment.search

import veldetra.app.domain.model.util.timeWindow.TimeWindowModel

data class OnChangeTimeWindow(val timeWindow: TimeWindowModel) : HomeAction()
