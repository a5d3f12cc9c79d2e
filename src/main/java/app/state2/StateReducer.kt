/*
 * Maps [kind] to one small function of arg. Most cases return a changed copy of WalletState,
 * ReportsState or ConsignmentSearchState, others test a single Char, and a few read or set fields
 * on g6 objects. Each case casts arg to the type it expects, so a wrong argument throws
 * ClassCastException.
 */
package app.state2

import android.util.Log
import app.consignment.search.ConsignmentSearchState
import app.reports.ReportsState
import app.wallet.WalletState

/** State reducers and small predicates in one class; [kind] picks the one to run. */
class StateReducer(private val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val state = arg as WalletState
                // This adds one listener to the count; for example, 2 becomes 3.
                state.copy(countOfConsListeners = state.countOfConsListeners + 1)
            }
            1 -> (arg as WalletState).copy(inError = true)
            2 -> (arg as WalletState).copy(inError = false)
            // Starting a search also clears any earlier searchText.
            3 -> (arg as WalletState).copy(isSearching = true, searchText = "")
            4 -> {
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", arg as m5.c_2)
                ki.h_2.b
            }
            5 -> true
            6 -> Unit
            7 -> arg
            8 -> (arg as ReportsState).copy(showDialog = true)
            9 -> (arg as ReportsState).copy(showDialog = false)
            10 -> (arg as ReportsState).copy(isLoading = true, isRefreshing = true)
            11 -> (arg as ReportsState).copy(showDialog = false)
            12 -> (arg as ReportsState).copy(isLoading = false, isRefreshing = false)
            // Kinds 13 to 18 each test one character: '-' for 13 and 14, 'T' in either case for
            // 15, and ':' for 16 and 17.
            13, 14 -> (arg as Char) == '-'
            15 -> {
                val charValue = arg as Char
                charValue == 'T' || charValue == 't'
            }
            16, 17 -> (arg as Char) == ':'
            // ':' comes right after '9' in character order, so this holds only for the digits '0'
            // to '9'; for example, '5' gives true and ':' gives false.
            18 -> {
                val charValue = arg as Char
                '0' <= charValue && charValue < ':'
            }
            19 -> j6.b_2(androidx.lifecycle.o0.b(arg as c6.c_2))
            20 -> {
                (arg as g6.d0_2).c = true
                Unit
            }
            21, 22 -> {
                val destination = arg as g6.u_2
                val parent = destination.c
                // The parent is returned only when its f.b equals the destination's b.b; a missing
                // parent or a mismatch gives null.
                if (parent == null || parent.f.b != destination.b.b) null else parent
            }
            23 -> (arg as g6.u_2).b.b
            24, 25, 26 -> (arg as ConsignmentSearchState).copy(cons = emptyList())
            27 -> (arg as ConsignmentSearchState).copy(selectedCon = null, selectedCons = emptySet())
            // Kind 28 sets isLoading, while every kind not matched above, including 29 and up and
            // negative kinds, clears it in the else branch.
            28 -> (arg as ConsignmentSearchState).copy(isLoading = true)
            else -> (arg as ConsignmentSearchState).copy(isLoading = false)
        }
    }
}
