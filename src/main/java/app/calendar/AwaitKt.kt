package app.calendar

import app.ui.nd_2

// Reads the source into a new buffer and always closes the source afterwards
suspend fun readToBuffer(source: jd.s_2): qm.h_2 {
    // Passed to the close in finally: null on success, else the thrown error.
    var failure: Throwable? = null
    try {
        val buffer = qm.h_2()
        source.a.n0(buffer)
        return buffer
    } catch (e: Throwable) {
        failure = e
        throw e
    } finally {
        nd_2.a(source, failure)
    }
}
