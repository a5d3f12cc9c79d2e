package app.session.info

import kotlinx.serialization.Serializable

/**
 * Class representing process data.
 *
 * @property pid The process ID.
 * @property uuid The UUID of the process.
 */
@Serializable
data class ProcessData(
  val pid: Int,
  val uuid: String
)
