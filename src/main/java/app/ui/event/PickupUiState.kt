package app.ui.event

import app.ui.base.UiState

/** Whether the quote or the pickup request is being sent (navigation.NavigationLambda 22 to 27). */
data class PickupUiState(val isLoading: Boolean = false) : UiState
