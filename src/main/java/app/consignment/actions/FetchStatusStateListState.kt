/*
 * Holds the progress, outcome, message and loaded entries of a status fetch.
 */
package app.consignment.actions

internal data class FetchStatusStateListState(
  val isLoading: Boolean = false,
  val result: Boolean = false,
  val message: String = "",
  val statuses: ArrayList<Any> = arrayListOf(),
)
