/*
 * A submit tap's status code, OTP, signature lines and receiver name.
 */
package app.consignment.status

data class OnSubmitBtnClick(val statusCode: String, val otp: String, val lines: List<String>, val receiverName: String) :
    ConsignmentUiState()
