/*
 * Builds a one-argument function around a fixed query, with its behaviour chosen by kind. Most
 * kinds act as list-filter predicates that return Boolean. They match the query with
 * case-sensitive contains, often against a lowercased field. Kinds 5, 9, 12 and 13 return a state
 * copy that carries the query. Kinds 1 to 4 and 14 pass a k_2 into x3 helpers and return Unit.
 * Kinds 10 and 11 combine or compare strings.
 */
package app.action

import app.base.State
import app.consignment.search.ConsignmentSearchState
import app.filter.FilterState
import veldetra.app.domain.model.util.agent.AgentModel
import veldetra.app.domain.model.util.boxes.BoxModel
import veldetra.app.domain.model.util.customers.CustomerModel
import veldetra.app.domain.model.util.driver.DriverModel
import veldetra.app.domain.model.util.services.ServiceModel
import veldetra.app.domain.model.util.states.CityModel
import veldetra.app.domain.model.util.states.StateModel
import veldetra.app.domain.model.util.status.StatusModel
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2
import java.util.Locale
import x3.e_2
import x3.k_2
import x3.t_2
import x3.v_2

class ModelSearchFunction(
    private val query: String,
    private val kind: Int) : (Any?) -> Any? {
    override fun invoke(model: Any?): Any? {
        return when (kind) {
            0 -> {
                // A model of another type throws ClassCastException; otherwise the cast
                // smart-casts model for the next line.
                model as ServiceModel
                model.name.lowercase(Locale.getDefault())
                    .contains(query, ignoreCase = false)
            }

            1 -> {
                v_2.b(model as k_2, query)
                Unit
            }
            2 -> {
                model as k_2
                v_2.b(model, query)
                // Kind 2 also passes 5 to v_2.c after passing the query.
                v_2.c(model, 5)
                Unit
            }

            3 -> {
                model as k_2
                t_2.d.a(model, query)
                t_2.s.a(model, 0.0f)
                Unit
            }

            4 -> {
                model as k_2
                t_2.j.a(model, e_2(1))
                t_2.d.a(model, query)
                Unit
            }

            // Only searchbarText changes; isLoading, the error message and consList carry over.
            5 -> (model as State).copy(searchbarText = query)
            6 -> {
                model as DriverModel
                model.fullName.lowercase(Locale.getDefault())
                    .contains(query, ignoreCase = false)
            }

            7 -> {
                model as StatusModel
                // persianShort is compared as stored, while code is lowercased first.
                model.persianShort.contains(query, ignoreCase = false) || model.code.lowercase(Locale.getDefault())
                    .contains(query, ignoreCase = false)
            }

            8 -> {
                model as AgentModel
                model.fullName.lowercase(Locale.getDefault())
                    .contains(query, ignoreCase = false)
            }

            // Positional copy: the first two constructor properties become false and query, and
            // the rest are kept.
            9 -> (model as FilterState).copy(false, query)
            10 -> {
                model as String
                if (model.isBlank()) {
                    // For a blank model the longer string wins. Model '  ' with query 'abc' gives
                    // 'abc', while model '    ' with query 'ab' keeps the model.
                    if (model.length < query.length) {
                        query
                    } else {
                        model
                    }
                } else {
                    v0_2.l(query, model)
                }
            }

            // Exact, case-sensitive equality with the query.
            11 -> model as String == query
            12, 13 -> (model as ConsignmentSearchState).copy(searchbarText = query)
            14 -> {
                // The query gets an 'Edit ' prefix, so 'Box' becomes 'Edit Box'.
                v_2.b(model as k_2, "Edit $query")
                Unit
            }
            15 -> {
                model as BoxModel
                model.title.contains(query, ignoreCase = false)
            }

            16 -> {
                model as CustomerModel
                // Case-sensitive match on the raw userName; kind 22 repeats this check.
                model.userName.contains(query, ignoreCase = false)
            }

            17 -> {
                model as StateModel
                model.name.lowercase(Locale.getDefault())
                    .contains(query, ignoreCase = false)
            }

            18 -> {
                model as CustomerModel
                model.companyName.lowercase(Locale.getDefault())
                    .contains(query, ignoreCase = false)
            }

            19 -> {
                model as CityModel
                model.name.lowercase(Locale.getDefault())
                    .contains(query, ignoreCase = false)
            }

            20 -> {
                model as CityModel
                // Kinds 19 and 20 run the same city check, and kinds 17 and 21 run the same state
                // check.
                model.name.lowercase(Locale.getDefault())
                    .contains(query, ignoreCase = false)
            }

            21 -> {
                model as StateModel
                model.name.lowercase(Locale.getDefault())
                    .contains(query, ignoreCase = false)
            }

            22 -> {
                model as CustomerModel
                model.userName.contains(query, ignoreCase = false)
            }

            else -> {
                // Any kind outside 0 to 22 lands here and matches the way kind 18 does.
                model as CustomerModel
                model.companyName.lowercase(Locale.getDefault())
                    .contains(query, ignoreCase = false)
            }
        }
    }
}
