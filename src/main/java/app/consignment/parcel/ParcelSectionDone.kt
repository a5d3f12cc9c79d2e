package app.consignment.parcel

import app.consignee.ScopeEvent

/** The service section is done (back or confirm): back to the create screen. */
object ParcelSectionDone : ScopeEvent
