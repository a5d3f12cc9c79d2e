package bc

import app.ui.base.UiState
import app.ui.base.ViewModelEvent

/** The support form: subject (code), message text and whether the send is in flight. */
data class SupportState(
    val code: String = "",
    val message: String = "",
    val isLoading: Boolean = false,
) : UiState

/** What the support screen sends to its view model. */
sealed class SelectionBasis : ViewModelEvent

/** Send the subject and message to /sendSupportMessage. */
object LocationTrackerProvider : SelectionBasis()

/** The subject field changed. */
data class SampleOrigin(val code: String) : SelectionBasis()

/** The message field changed. */
data class EmptyResponse(val message: String) : SelectionBasis()

/** Back. */
object Forbidden : SelectionBasis()

/** Cancel. */
object FallbackReason : SelectionBasis()
