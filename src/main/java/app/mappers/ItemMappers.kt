/*
 * Turns one picker item into its row text according to kind. Kind 15 reads a city name and kind 19
 * a state name.
 */
package app.mappers

import veldetra.app.domain.model.util.customers.CustomerModel
import veldetra.app.domain.model.util.states.CityModel
import veldetra.app.domain.model.util.states.StateModel

/** The sender form's picker rows: 18 (and 16, 17) a customer ("user name - company"), 19 a state, 15 a city. */
class ItemMappers(private val kind: Int) : (Any?) -> String {
    /**
     * Every other kind treats the item as a customer, so userName u1 with companyName Co gives "u1
     * - Co".
     */
    override fun invoke(item: Any?): String = when (kind) {
        15 -> (item as CityModel).name
        19 -> (item as StateModel).name
        else -> (item as CustomerModel).let { "${it.userName} - ${it.companyName}" }
    }
}
