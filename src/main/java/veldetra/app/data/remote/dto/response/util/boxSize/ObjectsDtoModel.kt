/*
 * Wraps box records in a property named list, with no JSON key annotation.
 */
package veldetra.app.data.remote.dto.response.util.boxSize

data class ObjectsDtoModel(
    val list : ArrayList<BoxDto>
)
