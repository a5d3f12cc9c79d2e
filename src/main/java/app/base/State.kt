/*
 * Consignment list UI state: a loading flag, a nullable network error and the consignments.
 * hashCode and toString are hand-written to include a constant isRefreshing, while equals stays
 * generated.
 */
package app.base

import app.ui.base.UiState
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel

data class State(
    val isLoading: Boolean,
    val networkErrorMessage: String?,
    val consList: List<ConModel>
) : UiState {

    // isRefreshing is always false
    override fun hashCode(): Int {
        // false.hashCode() is 1237, so every hash folds in that fixed value.
        var result = isLoading.hashCode() * 31 + false.hashCode()
        result = result * 31 + (networkErrorMessage?.hashCode() ?: 0)
        return result * 31 + consList.hashCode()
    }

    override fun toString(): String {
        return "State(" +
                "isLoading=$isLoading, " +
                "isRefreshing=false, " +
                "networkErrorMessage=$networkErrorMessage, " +
                "consList=$consList" +
                ")"
    }
}
