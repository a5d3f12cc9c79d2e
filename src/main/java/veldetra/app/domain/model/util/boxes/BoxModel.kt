/*
 * Describes one box by id, title, size, weight and dimensions, all kept as strings.
 */
package veldetra.app.domain.model.util.boxes

data class BoxModel(
    val id: String,
    val size: String,
    val title: String,
    val weight: String,
    val width: String,
    val length: String,
    val height: String
)
