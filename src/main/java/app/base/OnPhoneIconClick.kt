/*
 * Same shape as the location-icon event: a ConModel plus a Context, both part of data-class
 * equality.
 */
package app.base

import android.content.Context
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel

data class OnPhoneIconClick(
    val consignment: ConModel,
    val context: Context
) : LocationTrackerProvider()
