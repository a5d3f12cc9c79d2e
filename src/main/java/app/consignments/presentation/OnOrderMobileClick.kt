package app.consignments.presentation

import android.content.Context
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel

/**
 * User clicks on the mobile number of a consignment.
 */
data class OnOrderMobileClick(
    val context: Context,
    val con: ConModel
) : Event()
