/*
 * Wraps a list of box records in one value.
 */
package veldetra.app.domain.model.util.boxes

import java.util.ArrayList

data class BoxListModel(val list: List<BoxModel>)
