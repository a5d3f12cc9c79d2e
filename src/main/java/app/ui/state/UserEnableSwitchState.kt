/*
 * Its defaults give a switch that is not loading and is disabled, with an empty message.
 */
package app.ui.state

data class UserEnableSwitchState(
    val isLoading: Boolean = false,
    val message: String = "",
    val enable: Boolean = false
) {
    override fun toString(): String {
        return "UserEnableSwitchState(isLoading=$isLoading, message=$message, enable=$enable)"
    }
}
