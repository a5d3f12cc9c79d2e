/*
 * Carries a ConModel plus a Context; both take part in data-class equals and hashCode.
 */
package app.base

import android.content.Context
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel

data class OnLocationIconClick(
    val consignment: ConModel,
    val context: Context
) : LocationTrackerProvider()
