/*
 * Wraps a list of DriverModel records in one immutable value.
 */
package veldetra.app.domain.model.util.driver

import java.util.ArrayList

data class DriverListModel(
    val list: List<DriverModel>
)
