/*
 * Wraps a read-only list of CityModel values; data class equality compares the lists element by
 * element.
 */
package veldetra.app.domain.model.util.states

data class CityListModel(val list: List<CityModel>)
