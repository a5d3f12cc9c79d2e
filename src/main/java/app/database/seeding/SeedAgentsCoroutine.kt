package app.database.seeding

import android.util.Log
import app.db.entities.Agent
import app.db.entities.Box
import app.db.entities.City
import app.db.entities.Content
import app.db.entities.Customer2
import app.db.entities.Driver
import app.db.entities.Service2
import app.db.entities.State
import app.db.entities.Status2

/**
 * Inserts [items] into the table selected by [seedKind] and returns the result of logging
 * the database count.
 */
class SeedAgentsCoroutine(
    private val seedKind: Int,
    private val items: ArrayList<Any>,
    private val seeder: ListPresenter
) {
    /**
     * Each item is cast to the entity type for its kind; a mismatched item throws
     * ClassCastException, and items already inserted stay inserted.
     */
    suspend fun run(): Int {
        return when (seedKind) {
            0 -> {
                // Inserts run one by one in list order; an empty list inserts nothing but still
                // logs.
                items.forEach {
                    it as Agent
                    seeder.database.customerDao().insert(it)
                }
                // The value returned is Log.d's byte count, not a row count.
                Log.d("appDB", seeder.database.count().toString() + " inserted agents")
            }
            1 -> {
                items.forEach {
                    it as Box
                    seeder.database.contentDao().insert(it)
                }
                Log.d("appDB", seeder.database.count().toString() + " drivers boxes")
            }
            2 -> {
                items.forEach {
                    it as City
                    seeder.database.agentDao().insert(it)
                }
                Log.d("appDB", seeder.database.count().toString() + " inserted cities")
            }
            3 -> {
                items.forEach {
                    it as Content
                    seeder.database.timeDifferenceDao().insert(it)
                }
                Log.d("appDB", seeder.database.count().toString() + " drivers contents")
            }
            4 -> {
                items.forEach {
                    it as Customer2
                    seeder.database.consignmentDao().insert(it)
                }
                Log.d("appDB", seeder.database.count().toString() + " inserted customers")
            }
            5 -> {
                items.forEach {
                    it as Driver
                    seeder.database.statusDao().insert(it)
                }
                Log.d("appDB", seeder.database.count().toString() + " drivers services")
            }
            6 -> {
                items.forEach {
                    it as Service2
                    seeder.database.driverDao().insert(it)
                }
                Log.d("appDB", seeder.database.count().toString() + " inserted services")
            }
            7 -> {
                items.forEach {
                    it as State
                    seeder.database.cityDao().insert(it)
                }
                Log.d("appDB", seeder.database.count().toString() + " inserted states")
            }
            else -> {
                items.forEach {
                    it as Status2
                    seeder.database.cameraBridge().insert(it)
                }
                Log.d("appDB", seeder.database.count().toString() + " inserted statuses")
            }
        }
    }
}
