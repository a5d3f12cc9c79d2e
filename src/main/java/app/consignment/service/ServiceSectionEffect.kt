/*
 * Two data-less singletons in a closed set, so a when over them needs no else branch.
 */
package app.consignment.service

import app.consignee.ScopeEvent

/** The receiver section's navigation: back, or on to the service section. */
sealed class ServiceSectionEffect : ScopeEvent

object ServiceSectionBack : ServiceSectionEffect()

object ServiceSectionNext : ServiceSectionEffect()
