/*
 * Declares the messages between the consignment list screen and its view model. The HomeAction
 * types are user intents sent into the view model, and ConsListEffect holds the one-off effects
 * sent back. ConsignmentsPage answers OpenScanner and ToggleCamera by showing or hiding the
 * scanner; the other effects of this set fall through its when with no action there.
 */
package app.consignment.search

import veldetra.app.domain.model.home.consignments.consignmentsList.SelectableTimeWindows
import veldetra.app.domain.model.util.timeWindow.TimeWindowModel

/** Show or hide the barcode camera. */
data class ToggleCam(val visible: Boolean) : HomeAction()

/** The sheet tab changed: 0 pickup, 1 run sheet, 2 return, 3 NSD. */
data class OnRadioConsTypeChange(val tabIndex: Int) : HomeAction()

/** Start the location upload service (when the driver may). */
object StartLocationService : HomeAction()

/** Stop the location upload service. */
object StopLocationService : HomeAction()

/** The scan button. */
object OnScanClick : HomeAction()

/** Open the time-window selector. */
object OnVisibilityBoxClick : HomeAction()

/** Open the time-difference selector. */
object OnVisibilityTimeDiffBoxClick : HomeAction()

/** Refresh the session token. */
object RefreshToken : HomeAction()

/** Load the current sheet again. */
object RefreshConsignments : HomeAction()

/** Pull to refresh started (FetchConsList follows with the page). */
object Refresh : HomeAction()

/** Close the barcode camera. */
object HideCamera : HomeAction()

/** A time window was picked (null: none). */
data class OnTimeWindowChange(val currentWindowModel: TimeWindowModel?) : HomeAction()

/** The create-tours button; refused on the pickup sheet. */
data class OnCreateToursClick(val callback: (Any?) -> Unit, val value: Any?) : HomeAction()

/** What the consignment list view model sends to its screen besides navigation. */
sealed class ConsListEffect : HomeEvent() {
    /**
     * visible becomes the page's scanner flag directly, so false also closes a scanner that is
     * open.
     */
    data class ToggleCamera(val visible: Boolean) : ConsListEffect()
    /**
     * Unlike ToggleCamera it can only open: the page sets its scanner flag to true.
     */
    object OpenScanner : ConsListEffect()
    object ShowTimeWindowBox : ConsListEffect()
    data class ShowSelectableTimeWindows(val windows: SelectableTimeWindows) : ConsListEffect()
    object ShowTimeDiffBox : ConsListEffect()
    object CreateToursNotAllowed : ConsListEffect()
}
