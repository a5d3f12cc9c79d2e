/*
 * Immutable value holder pairing a Boolean result with an integer version, a message and a url.
 */
package veldetra.app.domain.model.util.checkVersion

data class CheckVersionModel(
    val result: Boolean,
    val version: Int,
    val message: String,
    val url: String
)
