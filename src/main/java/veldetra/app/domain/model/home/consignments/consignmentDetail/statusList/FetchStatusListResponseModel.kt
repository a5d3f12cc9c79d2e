/*
 * Carries a fetched list of statuses; built with no arguments, it is an empty, unsuccessful
 * result.
 */
package veldetra.app.domain.model.home.consignments.consignmentDetail.statusList

import java.util.ArrayList

data class FetchStatusListResponseModel(
    val result: Boolean = false,
    val message: String = "",
    val statusList: ArrayList<StatusModel> = arrayListOf()
)
