/*
 * Throwable helpers: one adds a suppressed exception, skips self-suppression and falls back to
 * reflection on lower levels, and one renders a stack trace as a string.
 */
package app.calendar

import java.io.PrintWriter
import java.io.StringWriter

fun Throwable.addSuppressed(exception: Throwable) {
    if (this !== exception) {
        if ((tk.a_2.a ?: 23) >= 19) {
            (this as java.lang.Throwable).addSuppressed(exception)
            return
        }
        // Older runtimes: call addSuppressed through reflection when it exists
        sk.a_2.a?.invoke(this, exception)
    }
}

fun Throwable.stackTraceToString(): String {
    val sw = StringWriter()
    val pw = PrintWriter(sw)
    printStackTrace(pw)
    pw.flush()
    return sw.toString()
}
