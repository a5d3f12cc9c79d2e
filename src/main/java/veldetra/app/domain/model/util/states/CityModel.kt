/*
 * Holds one city as five String fields, with data class equality and copy.
 */
package veldetra.app.domain.model.util.states

data class CityModel(
    val stateNo: String,
    val no: String,
    val name: String,
    val landTime: String,
    val airTime: String
)
