/*
 * Pairs a service's no value, kept as a String, with its name.
 */
package veldetra.app.domain.model.util.services

data class ServiceModel(
    val no: String,
    val name: String
)
