/*
 * Turns table and view names into table ids, then builds an r6.h_2 from those ids, the database
 * and the callback. Views expand to their base tables, repeats collapse in an insertion-ordered
 * set, and an unknown name fails before anything is built.
 */
package app.calendar

import veldetra.app.data.local.room.database.AppDatabase_Impl
import java.util.Arrays
import java.util.Locale

fun createFlow(db: AppDatabase_Impl, tables: Array<String>, onSingleResult: zk.c_2): r6.h_2 {
    val tracker = db.d()
    val tableNames = Arrays.copyOf(tables, tables.size)
    val trackerImpl = tracker.b
    // Views are replaced by the tables they are built on
    val resolved = buildSet {
        for (table in tableNames) {
            val viewTables = trackerImpl.c[table.lowercase(Locale.ROOT)]
            if (viewTables != null) {
                addAll(viewTables)
            } else {
                add(table)
            }
        }
    }.toTypedArray()
    // Names that differ only in case stay separate set entries, but they look up the same
    // lowercased key, so the id array can hold the same id twice.
    val ids = IntArray(resolved.size) { i ->
        val table = resolved[i]
        trackerImpl.f[table.lowercase(Locale.ROOT)]
            ?: throw IllegalArgumentException("There is no table with name $table")
    }
    val (resolvedTableNames, tableIds) = Pair(resolved, ids)
    val invalidations = nl.l_2.f(m5.p_2(ca.r0_2(trackerImpl, tableIds, resolvedTableNames, null, 19)), -1)
    return r6.h_2(invalidations, db, onSingleResult)
}
