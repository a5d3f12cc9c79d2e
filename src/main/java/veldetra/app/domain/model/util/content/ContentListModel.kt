/*
 * Wraps a list of ContentModel entries in one immutable, value-compared object.
 */
package veldetra.app.domain.model.util.content

data class ContentListModel(
    val list: List<ContentModel>
)
