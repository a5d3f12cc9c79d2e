/*
 * Switch state for the user enable toggle; only enable lacks a default.
 */
package app.consignment.search

data class UserEnableSwitchState(
    val isLoading: Boolean = false,
    val message: String = "",
    val enable: Boolean
)
