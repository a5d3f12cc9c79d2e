/*
 * Holds a route's step texts and names with its time and distance as strings.
 */
package app.consignment.ui2

data class RouteModel(
    val stepsOverview: List<String>,
    val stepNames: List<String>,
    val time: String,
    val distance: String,
)
