/*
 * Filters a fixed city list by a query, lower-casing both sides in the default locale so case is
 * ignored; list order is kept, and kind does not change the result.
 */
package app.filters

import veldetra.app.domain.model.util.states.CityModel
import java.util.Locale

/** The city pickers' search (5 receiver, 6 sender): the first five of [cities] whose name holds the text. */
class ListFilters(private val kind: Int, private val cities: List<CityModel>) : (String) -> List<CityModel> {
    override fun invoke(query: String): List<CityModel> =
        cities.filter { it.name.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault())) }.take(5)
}
