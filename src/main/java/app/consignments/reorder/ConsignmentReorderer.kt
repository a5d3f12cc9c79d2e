/*
 * Inserts one row per consignment, in list order, through the time window DAO, each holding the
 * consignment number, its current sorting number and the type id, then logs those pairs.
 */
package app.consignments.reorder

import android.util.Log
import app.db.entities.ConDto
import veldetra.app.data.local.room.database.AppDatabase
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel

class ConsignmentReorderer(val database: AppDatabase) {
    suspend fun reorderConsignments(typeID: Int, cons: List<ConModel>) {
        cons.forEach {
            database.timeWindowDao.insert(
                ConDto(
                    con = it.consignmentNo,
                    sortingNumber = it.sortingNumber,
                    typeId = typeID
                )
            )
        }

        Log.d("reordering", cons.map { "${it.consignmentNo} & ${it.sortingNumber}" }.toString())
    }
}
