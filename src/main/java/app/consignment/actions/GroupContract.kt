/*
 * Every event is a data-free singleton extending StatusAction, so the screen tells them apart by
 * identity. LocationHealth is an alias for the same type, not a subtype.
 */
package app.consignment.actions

/** The group-delivery screen's events (the older name of their base). */
typealias LocationHealth = StatusAction

/** A sheet or dialog on the group-delivery screen (the screen reads the kind). */
object CellInfoComparator : StatusAction()

/** Add the consignment typed or scanned in the search bar to the group. */
object OnRefresh : StatusAction()

/** The reason sheet was dismissed: drop the pictures. */
object OnDismiss : StatusAction()

/** Submit with pictures instead of the customer's code. */
object AgentSelected : StatusAction()

object DriverSelected : StatusAction()

/** Deliver the whole group. */
object ConsAction : StatusAction()

/** A sheet or dialog on the group-delivery screen (the screen reads the kind). */
object TruthIntegrity : StatusAction()

/** A sheet or dialog on the group-delivery screen (the screen reads the kind). */
object OnConfirmed : StatusAction()
