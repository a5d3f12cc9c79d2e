package app.imagedecode

import app.ui.ReanimateContinuation
import qm.ByteSource
import qm.FilePath
import qm.FileStore

internal class FileBackedSource(
    private val source: ByteSource?,
    override val fileSystem: FileStore,
    override val metadata: ReanimateContinuation,
) : DecodeSource {

    /**
     * Guards the closed flag so close() and the accessors never race.
     */
    private val lock = Any()
    private var closed = false

    override fun sink(): FilePath? {
        synchronized(this.lock) {
            if (this.closed) {
                throw IllegalStateException("closed")
            }
            // No file path is ever exposed, so callers must read through source().
            return null
        }
    }

    override fun close() {
        synchronized(this.lock) {
            // Marked closed before closing the source, so later calls fail even if close throws.
            closed = true

            // Close the internal source.
            try {
                source?.close()
            } catch (e: RuntimeException) {
                // Runtime failures from close propagate to the caller.
                throw e
            } catch (t: Exception) {
                // Checked close failures are ignored.
            }
        }
    }

    override fun source(): ByteSource {
        // Check if this is closed and obtain the nullable source safely
        val currentSource: ByteSource = synchronized(this.lock) {
            if (closed) {
                throw IllegalStateException("closed")
            }

            // Without a wrapped source there is nothing to read from.
            this.source ?: throw NullPointerException()
        }

        return currentSource
    }
}
