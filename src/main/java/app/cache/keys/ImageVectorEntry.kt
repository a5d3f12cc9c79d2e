package app.cache.keys

import vector.EmptyResponse

/**
 * Holds a cached image vector alongside the configuration flags recorded with it.
 */
internal data class ImageVectorEntry(val imageVector: EmptyResponse, val configFlags: Int)
