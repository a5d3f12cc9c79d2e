/*
 * Describes one status entry with Persian and English notes, attachment and pickup flags. All
 * eight fields are required, and is_final is a String rather than a Boolean.
 */
package veldetra.app.domain.model.login

data class NegativeStatusesDomain(
    val id: String,
    val is_final: String,
    val requireAttachment: Boolean,
    val persianShort: String,
    val persianNote: String,
    val englishNote: String,
    val code: String,
    val isPickup: Boolean,
)
