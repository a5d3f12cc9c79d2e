/*
 * Flags for the dynamic status form: OTP section shown, sending, server result.
 */
package app.consignment.status

data class DynamicUpdateStatusState(
    val showOtpSection: Boolean = true,
    val isLoading: Boolean = false,
    val result: Boolean = false,
    val message: String = ""
)
