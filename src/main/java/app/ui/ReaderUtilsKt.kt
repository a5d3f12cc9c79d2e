/*
 * Reads a buffered reader to its end into one string, copying chunk by chunk until read returns
 * -1.
 */
package app.ui

import java.io.BufferedReader
import java.io.StringWriter

internal fun BufferedReader.readAll(): String {
    val sw = StringWriter()
    val buffer = CharArray(DEFAULT_BUFFER_SIZE)
    var readSize = read(buffer)
    while (readSize >= 0) {
        sw.write(buffer, 0, readSize)
        readSize = read(buffer)
    }
    return sw.toString()
}
