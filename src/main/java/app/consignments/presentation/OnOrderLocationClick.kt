package app.consignments.presentation

import android.content.Context
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel

/**
 * User clicks on the location of a consignment.
 */
data class OnOrderLocationClick(
    val context: Context,
    val con: ConModel
) : Event()
