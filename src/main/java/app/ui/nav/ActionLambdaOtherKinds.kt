/*
 * Holds a one-argument function that switches on kind. Kind 14 returns RouteUtils.format of the
 * entry's key, and every other kind returns Unit.
 */
package app.ui.nav

import app.nav.entries.NavDefaults
import app.nav.entries.NavEntryInfo
import app.nav.routes.RouteUtils

/**
 * ActionLambda's kind 14, moved here unchanged and left out of the build (the nested class keeps
 * ActionLambda's name so it stands as written): it formats a navigation entry through types under
 * invented names that exist nowhere (app.nav.entries.NavEntryInfo/NavDefaults,
 * app.nav.routes.RouteUtils).
 */
class ActionLambdaOtherKinds {
class ActionLambda(val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? = when (kind) {
        14 -> {
            // The cast throws if p0 is null or is not a NavEntryInfo.
            val entry = p0 as NavEntryInfo
            // The value read here is discarded. Only the formatted key is returned.
            NavDefaults.current
            RouteUtils.format(entry.key)
        }
        else -> Unit
    }
}
}
