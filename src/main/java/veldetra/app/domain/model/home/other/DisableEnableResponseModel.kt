/*
 * Pairs a boolean outcome with a message; neither field has a default, so both must be passed.
 */
package veldetra.app.domain.model.home.other

data class DisableEnableResponseModel(
    val result: Boolean,
    val message: String

)
