/*
 * Two data-free singleton events in a sealed ScopeEvent hierarchy, so a when can match them
 * without an else.
 */
package app.ui.event2

import app.consignee.ScopeEvent

/** The sender section's navigation: back, or on to the receiver section. */
sealed class ReceiverSectionEvent : ScopeEvent

object ReceiverSectionBack : ReceiverSectionEvent()

object ReceiverSectionNext : ReceiverSectionEvent()
