/*
 * Turns a picker item into its row text by casting it to the model its kind names; an item of
 * another type throws ClassCastException.
 */
package app.labels

import veldetra.app.domain.model.util.customers.CustomerModel
import veldetra.app.domain.model.util.states.CityModel
import veldetra.app.domain.model.util.states.StateModel

/** The receiver form's picker rows: 27 a customer ("company - user name"), 28 a state, any other a city. */
class ItemLabels(private val kind: Int) : (Any?) -> String {
    override fun invoke(item: Any?): String = when (kind) {
        // For example, company "Acme" and user name "1001" give "Acme - 1001".
        27 -> (item as CustomerModel).let { "${it.companyName} - ${it.userName}" }
        28 -> (item as StateModel).name
        else -> (item as CityModel).name
    }
}
