/*
 * Two stateless singletons share one sealed base, which itself extends ScopeEvent.
 */
package app.consignee

/** The parcel section's navigation: back, or on to the sender section. */
sealed class SenderSectionEffect : ScopeEvent

object SenderSectionBack : SenderSectionEffect()

object SenderSectionNext : SenderSectionEffect()
