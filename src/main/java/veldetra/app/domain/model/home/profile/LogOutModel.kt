/*
 * Holds a logout outcome; by default the message is empty and the result is false.
 */
package veldetra.app.domain.model.home.profile

data class LogOutModel(
    val message: String = "",
    val result: Boolean = false
)
