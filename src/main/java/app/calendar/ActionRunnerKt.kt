/*
 * Wraps each action as a clean-up inside runner.execute, then runs them in list order once execute
 * returns, so nothing runs unless execute invokes its block; an empty list returns without
 * throwing.
 */
package app.calendar

import app.calendar.ActionRunner

suspend fun runAllActions(
    actions: List<suspend () -> Unit>,
    runner: ActionRunner
) {
    val cleanUps = mutableListOf<suspend () -> Unit>()
    runner.execute {
        actions.forEach { cleanUps.add(it) }
    }

    // Every clean-up runs; the first failure is thrown with the later ones suppressed
    var failure: Throwable? = null
    cleanUps.forEach { cleanUp ->
        try {
            cleanUp()
        } catch (e: Throwable) {
            val current = failure
            if (current == null) {
                failure = e
            } else {
                current.addSuppressed(e)
            }
        }
    }

    failure?.let { throw it }
}
