/*
 * Pairs a boolean result flag with a text message.
 */
package veldetra.app.domain.model.profile.supportMessgae

data class SupportMessageModel(
    val result: Boolean,
    val message: String
)
