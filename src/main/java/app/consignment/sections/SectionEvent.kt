/*
 * Data-less singletons that the create-consignment screen emits as ScopeEvent; a handler tells
 * them apart by identity alone.
 */
package app.consignment.sections

import app.consignee.ScopeEvent

/** The create-consignment screen's navigation: back, or into one of its four sections. */
sealed class SectionEvent : ScopeEvent

object SectionBackEvent : SectionEvent()

object SenderSectionTap : SectionEvent()

object ReceiverSectionTap : SectionEvent()

object ParcelSectionTap : SectionEvent()

object ServiceSectionTap : SectionEvent()
