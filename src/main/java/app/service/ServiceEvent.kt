/*
 * Two singleton events under one sealed base, so a when over ServiceEvent can be exhaustive.
 */
package app.service

import app.consignee.ScopeAction

/** The service section's buttons. */
sealed class ServiceEvent : ScopeAction

object OnServiceBackClick : ServiceEvent()

object OnServiceConfirmClick : ServiceEvent()
