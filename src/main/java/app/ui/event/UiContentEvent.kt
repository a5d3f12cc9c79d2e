/*
 * Being sealed, these events can be matched by a when without an else, which must name every
 * subclass. All but LoadingButtonClickEvent are data-free singletons and compare by identity.
 */
package app.ui.event

import app.consignee.ScopeAction

/** The create-consignment screen's events: its section rows, back, the quote and the pictures. */
sealed class UiContentEvent : ScopeAction

object OnNavigateBack : UiContentEvent()

object OnSenderClick : UiContentEvent()

object OnReceiverClick : UiContentEvent()

object OnParcelClick : UiContentEvent()

object OnServiceClick : UiContentEvent()

object OnDismissQuote : UiContentEvent()

/** The quote / submit button: the notes, joined, and the package (service) names. */
data class LoadingButtonClickEvent(val notes: List<String>, val packageName: String) : UiContentEvent()
