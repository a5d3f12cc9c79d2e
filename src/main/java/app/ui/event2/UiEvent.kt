/*
 * Three data-free singleton events, sealed under ScopeAction. This is a different type from
 * app.ui.base.UiEvent, despite the same simple name.
 */
package app.ui.event2

import app.consignee.ScopeAction

/** The sender section's events. */
sealed class UiEvent : ScopeAction

object OnSenderBackClick : UiEvent()

object OnSenderConfirmClick : UiEvent()

object OnClearSenderSearch : UiEvent()
