/*
 * Inserts seed rows in bulk. run() picks one branch by seedKind, casts each element of items to
 * that branch's entity type, and inserts the elements one call at a time through a DAO taken from
 * seeder.database. It then logs the list size. Because the class is itself a suspend function of
 * CoroutineScope, it can be passed where such a block is expected; invoke ignores the scope and
 * forwards to run().
 */
package app.database.seeding

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.db.entities.Agent
import app.db.entities.Box
import app.db.entities.City
import app.db.entities.Content
import app.db.entities.Customer
import app.db.entities.Driver
import app.db.entities.Service
import app.db.entities.State
import app.db.entities.Status

/**
 * Inserts [items] into the table selected by [seedKind] and returns the result of logging
 * the number of items inserted. Run as a coroutine block (withContext(Dispatchers.IO, this)).
 */
class SeedAgentsCoroutine(
    private val seedKind: Int,
    private val items: List<Any>,
    private val seeder: ListPresenter
) : suspend (CoroutineScope) -> Int {

    /**
     * Forwards items, seeder and seedKind to the primary constructor, which takes them in a
     * different order.
     */
    constructor(items: List<Any>, seeder: ListPresenter, completion: Continuation<*>?, seedKind: Int) :
        this(seedKind, items, seeder)

    override suspend fun invoke(scope: CoroutineScope): Int = run()

    suspend fun run(): Int {
        // The returned Int is whatever Log.d returns in the chosen branch. Only 0 through 7 have
        // their own branch; any other value, negatives included, takes else and inserts Status
        // rows. For example, seedKind 9 with three items casts all three to Status.
        return when (seedKind) {
            0 -> {
                items.forEach {
                    // On the first element of another type the cast throws ClassCastException, and
                    // the elements before it stay inserted because each insert is a separate call.
                    it as Agent
                    seeder.database.customerDao().insert(it)
                }
                // An empty list inserts nothing and logs 0.
                Log.d("appDB", items.count().toString() + " inserted agents")
            }
            1 -> {
                items.forEach {
                    it as Box
                    seeder.database.contentDao().insert(it)
                }
                Log.d("appDB", items.count().toString() + " drivers boxes")
            }
            2 -> {
                items.forEach {
                    it as City
                    seeder.database.agentDao().insert(it)
                }
                Log.d("appDB", items.count().toString() + " inserted cities")
            }
            3 -> {
                items.forEach {
                    it as Content
                    seeder.database.timeDifferenceDao().insert(it)
                }
                Log.d("appDB", items.count().toString() + " drivers contents")
            }
            4 -> {
                items.forEach {
                    it as Customer
                    seeder.database.consignmentDao().insert(it)
                }
                Log.d("appDB", items.count().toString() + " inserted customers")
            }
            5 -> {
                items.forEach {
                    it as Driver
                    seeder.database.statusDao().insert(it)
                }
                Log.d("appDB", items.count().toString() + " drivers services")
            }
            6 -> {
                items.forEach {
                    it as Service
                    seeder.database.driverDao().insert(it)
                }
                Log.d("appDB", items.count().toString() + " inserted services")
            }
            7 -> {
                items.forEach {
                    it as State
                    seeder.database.cityDao().insert(it)
                }
                Log.d("appDB", items.count().toString() + " inserted states")
            }
            else -> {
                items.forEach {
                    it as Status
                    seeder.database.serviceDao().insert(it)
                }
                Log.d("appDB", items.count().toString() + " inserted statuses")
            }
        }
    }
}
