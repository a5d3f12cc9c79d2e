/*
 * Wraps a list of ServiceModel entries so it can be passed around as one value.
 */
package veldetra.app.domain.model.util.services

import java.util.ArrayList

data class ServiceListModel(
    val list: List<ServiceModel>
)
