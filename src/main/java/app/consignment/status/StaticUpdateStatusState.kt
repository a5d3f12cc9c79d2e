/*
 * Loading flag, result and message for a static status update, all defaulted.
 */
package app.consignment.status

data class StaticUpdateStatusState(
    val isLoading: Boolean = false,
    val result: Boolean = false,
    val message: String = "",
)
