/*
 * Turns one Int, [value], into a WalletState change or a cons table statement filtered by typeId,
 * so one instance works as a plain function whose argument type depends on [kind]: a WalletState
 * for kind 0, otherwise an x6.a_2. The result is a new WalletState, a list of ConDto2, or Unit.
 */
package app.state2

import app.db.entities.ConDto2
import app.wallet.WalletState

/** Wallet state update and queries on the cons table; [kind] picks the one to run. */
class ConsDbAction(private val value: Int, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            // This empties the list and stores value as the listener count; for example, value 0
            // gives an empty list and a count of 0.
            0 -> (arg as WalletState).copy(listOfCons = emptyList(), countOfConsListeners = value)
            1 -> {
                val st = (arg as x6.a_2).o0("SELECT * FROM cons WHERE typeId=? ")
                try {
                    st.d(value.toLong(), 1)
                    val conIndex = cg.c1_2.d(st, "con")
                    val sortingNumberIndex = cg.c1_2.d(st, "sortingNumber")
                    val typeIdIndex = cg.c1_2.d(st, "typeId")
                    val list = ArrayList<ConDto2>()
                    while (st.i0()) {
                        // A null con column stays null in ConDto2 instead of being read as text.
                        val con = if (st.isNull(conIndex)) null else st.S(conIndex)
                        // Both numbers are read as Long and narrowed with toInt, so any value
                        // outside the Int range wraps.
                        val sortingNumber = st.getLong(sortingNumberIndex).toInt()
                        val typeId = st.getLong(typeIdIndex).toInt()
                        list.add(ConDto2(con, sortingNumber, typeId))
                    }
                    list
                } finally {
                    // The finally block closes st even when a read or a cast throws.
                    st.close()
                }
            }
            else -> {
                // Every kind other than 0 and 1 ends up here and deletes the rows whose typeId
                // equals value.
                val st = (arg as x6.a_2).o0("DELETE FROM cons WHERE typeId=? ")
                try {
                    st.d(value.toLong(), 1)
                    st.i0()
                } finally {
                    st.close()
                }
                Unit
            }
        }
    }
}
