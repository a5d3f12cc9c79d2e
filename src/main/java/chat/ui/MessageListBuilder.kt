/*
 * Serves one MessagesList in two ways, chosen by kind. Kind 0 takes a LazyListScope and adds one
 * lazy item per message, each drawn by MessageItemLambda. Any other kind takes a MessagesState and
 * returns a new MessagesState built around this list.
 */
package chat.ui

import veldetra.app.domain.model.profile.messages.MessagesList
import androidx.compose.runtime.currentComposer
import app.wallet.TransactionItemRenderer as MessageItemLambda
import androidx.compose.foundation.lazy.LazyListScope
import messagestate.MessagesState

class MessageListBuilder(
    val messages: MessagesList,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val scope = arg as LazyListScope
            val items = messages.items
            val size = items.size
            // Returning null for every index gives no row a content type.
            val contentType = { _: Int -> null }
            val itemContent = MessageItemLambda(4, items)
            // One lazy row per message.
            scope.items(size, null, contentType) { itemContent(this, it, currentComposer, 0) }
            Unit
        }

        else -> {
            // The cast only checks the argument's type; the result does not depend on the old
            // state.
            arg as MessagesState
            MessagesState(messages)
        }
    }
}
