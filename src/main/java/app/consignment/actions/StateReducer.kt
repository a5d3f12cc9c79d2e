/*
 * Bundles one-argument transforms chosen by a case index. Cases 0 to 3 copy a State with the given
 * items, case 4 sets the filtered list of a ConsignmentsState, and higher indices search the items
 * with a string query.
 */
package app.consignment.actions

import app.action.ModelSearchFunction
import app.consignments.presentation.ConsignmentsState
import app.consignee.ui.takeFirstMatches

/** State updates and search filters over [items]; [caseIndex] selects which one runs. */
internal class StateReducer(private val caseIndex: Int, private val items: ArrayList<Any>) : (Any?) -> Any? {
  override operator fun invoke(p1: Any?): Any? = when (caseIndex) {
    0 -> (p1 as State).copy(isLoading = false, consList = items)
    1 -> (p1 as State).copy(consList = items)
    // Marks the status fetch as finished and successful, stores the items as its statuses, and
    // clears the picture selection.
    2 -> (p1 as State).copy(
        fetchStatusStateListState = FetchStatusStateListState(
          isLoading = false,
          result = true,
          message = "Statuses fetched from local database",
          statuses = items
        ),
        selectedPictures = listOf()
    )
    3 -> (p1 as State).copy(consList = items, searchbarText = "")
    4 -> (p1 as ConsignmentsState).copy(filteredConsList = items)
    // Here the argument is a search string rather than a state. Case 5 and every other index
    // differ only in the number passed to ModelSearchFunction.
    5 -> items.takeFirstMatches(ModelSearchFunction(p1 as String, 19))
    else -> items.takeFirstMatches(ModelSearchFunction(p1 as String, 20))
  }
}
