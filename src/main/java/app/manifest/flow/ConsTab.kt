/*
 * Gives each manifest consignment table its header title through labelId, which is a string
 * resource id.
 */
package app.manifest.flow

import veldetra.driver.sapost.R

/** The manifest's three consignment tables, each with its header's title. */
enum class ConsTab(val labelId: Int) {
    ALL_CONS(R.string.allConsignmentListTitle),
    SUBMITTED_CONS(R.string.submittedConsignmentListTitle),
    FAILED_CONS(R.string.failedConsignmentListTitle),
}
