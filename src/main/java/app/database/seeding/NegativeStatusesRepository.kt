package app.database.seeding

import app.db.entities.NegativeStatuses
import camera.BoxDao
import veldetra.app.domain.model.login.NegativeStatusesDomain

class NegativeStatusesRepository(
    private val negativeStatusesDao: BoxDao,
) {
    /**
     * Every row gets isPickup = false; the other fields map one to one.
     */
    suspend fun insertNegativeStatuses(negativeStatuses: ArrayList<NegativeStatusesDomain>) {
        negativeStatusesDao.insertAll(negativeStatuses.map {
            NegativeStatuses(
                is_final = it.is_final,
                requireAttachment = it.requireAttachment,
                id = it.id,
                persianShort = it.persianShort,
                persianNote = it.persianNote,
                englishNote = it.englishNote,
                code = it.code,
                isPickup = false,
            )
        })
    }

    /**
     * Same mapping but with isPickup = true. Nothing is deleted here, so what happens to
     * rows that share an id depends on insertAll.
     */
    suspend fun replaceNegativeStatuses(negativeStatuses: ArrayList<NegativeStatusesDomain>) {
        negativeStatusesDao.insertAll(negativeStatuses.map {
            NegativeStatuses(
                is_final = it.is_final,
                requireAttachment = it.requireAttachment,
                id = it.id,
                persianShort = it.persianShort,
                persianNote = it.persianNote,
                englishNote = it.englishNote,
                code = it.code,
                isPickup = true,
            )
        })
    }

    /** The rows flagged is_pickup (the table's one query); DataStoreCollector kind 1 maps them. */
    suspend fun getNegativeStatuses(): List<NegativeStatuses> = negativeStatusesDao.getPickupStatuses()
}
