package messagestate

import app.ui.base.UiState
import veldetra.app.domain.model.profile.messages.MessagesList

/** The messages screen: the list as /fetchMessages returned it (with its loading flag). */
data class MessagesState(val messages: MessagesList = MessagesList()) : UiState
