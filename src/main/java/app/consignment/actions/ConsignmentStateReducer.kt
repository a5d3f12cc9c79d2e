/*
 * Maps an integer index to one fixed transition, so a single class can stand in for many
 * one-argument lambdas. Each invoke reads the index and picks a branch that casts the argument to
 * the type it expects, so an argument of the wrong type throws ClassCastException. Most branches
 * return a copied state with a few flags changed. A few return Unit, true, a field or a fresh
 * HomeState, and index 12 only throws.
 */
package app.consignment.actions

import app.coroutines.ScreenEntry
import app.home.HomeState
import app.manifest.flow.ConsScreenState
import app.manifest.flow.DriverSelectionState
import app.manifest.flow.StatusSelectionState
import app.support.ErrorSource
import veldetra.app.domain.model.home.consignments.groupModel.GroupConModel
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2

/**
 * index is fixed at construction; any value not matched, including negatives and anything above
 * 29, falls to the else branch, which collapses the driver selection.
 */
class ConsignmentStateReducer(val index: Int) : (Any?) -> Any? {

    // Always builds the throwing variant
    constructor(source: ErrorSource) : this(12)

    override fun invoke(p1: Any?): Any? {
        return when (index) {
            0 -> {
                (p1 as State).copy(searchConLoading = false)
            }

            // Ends loading and clears the list; index 3 gives the same result.
            1 -> {
                (p1 as State).copy(isLoading = false, conList = emptyList())
            }

            // Same result as index 2.
            2 -> {
                (p1 as State).copy(isLoading = true)
            }

            3 -> {
                (p1 as State).copy(isLoading = false, conList = emptyList())
            }

            4 -> {
                (p1 as State).copy(isLoading = true)
            }

            5 -> {
                (p1 as HomeState).copy(isLoading = true)
            }

            6 -> {
                // The cast only checks the type; the incoming state is discarded and every field
                // goes back to the HomeState defaults.
                p1 as HomeState
                HomeState()
            }

            7 -> {
                (p1 as HomeState).copy(isLoading = false)
            }

            8 -> {
                // The cast only checks the argument; the result is Unit, so the caller gets no
                // state back, and index 9 does the same for a List.
                p1 as String
                Unit
            }

            9 -> {
                p1 as List<*>
                Unit
            }

            10 -> {
                p1 as ScreenEntry
                // Answers true for any ScreenEntry.
                true
            }

            11 -> {
                p1 as GroupConModel
                // Yields a key, the consignment number of the group's con, rather than a state.
                p1.con.consignmentNo
            }

            12 -> {
                // Never returns normally, because the value built from the argument is thrown; the
                // secondary constructor always selects this branch.
                throw v0_2.k(p1)
            }

            13 -> {
                p1 as ConsScreenState
                p1.copy(showEditBasicInfoDialog = true)
            }

            14 -> {
                p1 as ConsScreenState
                p1.copy(searchText = "")
            }

            15 -> {
                p1 as ConsScreenState
                p1.copy(showStatusDialog = true)
            }

            16 -> {
                p1 as ConsScreenState
                p1.copy(showStatusDialog = false)
            }

            17 -> {
                p1 as ConsScreenState
                // Closes both the scanner and the status dialog; index 20 closes the dialog but
                // opens the scanner.
                p1.copy(showBarcodeScanner = false, showStatusDialog = false)
            }

            18 -> {
                p1 as ConsScreenState
                p1.copy(isLoading = true)
            }

            19 -> {
                p1 as ConsScreenState
                p1.copy(isLoading = false)
            }

            20 -> {
                p1 as ConsScreenState
                p1.copy(showBarcodeScanner = true, showStatusDialog = false)
            }

            21 -> {
                p1 as ConsScreenState
                p1.copy(showStatusDialog = false, showBasicInfoForm = true)
            }

            22 -> {
                // Indexes 22 and 23 produce identical results, as do 24 and 25.
                p1 as ConsScreenState
                p1.copy(showEditBasicInfoDialog = false)
            }

            23 -> {
                p1 as ConsScreenState
                p1.copy(showEditBasicInfoDialog = false)
            }

            24 -> {
                p1 as ConsScreenState
                p1.copy(showBasicInfoForm = false)
            }

            25 -> {
                p1 as ConsScreenState
                p1.copy(showBasicInfoForm = false)
            }

            26 -> {
                p1 as ConsScreenState
                // Opens the scanner and replaces both selections with fresh default objects,
                // discarding whatever the previous selection states held.
                p1.copy(
                    showBarcodeScanner = true,
                    driverSelection = DriverSelectionState(),
                    statusSelection = StatusSelectionState(),
                    showBasicInfoForm = false
                )
            }

            27 -> {
                p1 as ConsScreenState
                // The nested driverSelection is copied, so only isExpanded changes and its other
                // fields are kept.
                p1.copy(driverSelection = p1.driverSelection.copy(isExpanded = true))
            }

            28 -> {
                p1 as ConsScreenState
                p1.copy(driverSelection = p1.driverSelection.copy(isExpanded = false))
            }

            // A failed manifest save: loading ends, the group stays.
            29 -> {
                (p1 as State).copy(isLoading = false)
            }

            else -> {
                // Same result as index 28.
                p1 as ConsScreenState
                p1.copy(driverSelection = p1.driverSelection.copy(isExpanded = false))
            }
        }    }
}
