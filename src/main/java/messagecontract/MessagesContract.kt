package messagecontract

import app.ui.base.ViewModelEffect
import app.ui.base.ViewModelEvent

/** What the messages screen sends to its view model. */
sealed class MessagesEvent : ViewModelEvent

/** Back. */
object Forbidden : MessagesEvent()

/** Load the messages. */
object FallbackReason : MessagesEvent()

/** What the messages view model sends to its screen. */
interface MessagesEffect : ViewModelEffect

/** Leave the messages screen. */
object MessagesBack : MessagesEffect
