package veldetra.app.data.remote.repository_impl.util.infrastructureData

import androidx.room.Room
import app.database.seeding.ListPresenter
import app.database.seeding.SeedAgentsCoroutine
import app.database.seeding.SeedingConfig
import app.db.entities.City
import app.db.entities.Status
import app.result.Success
import app.testing.StandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import veldetra.app.data.ProgramClient
import veldetra.app.data.local.room.database.AppDatabase

@RunWith(RobolectricTestRunner::class)
class FetchRemoteInfrastructureDataRepositoryImplTest {

    @Test
    fun referenceListsFromTheServerAreKeptInRoom() = runBlocking {
        val client = ProgramClient()
        client.backend.reset()
        client.signIn()
        val remote = FetchRemoteInfrastructureDataRepositoryImpl(client.api(), client.safeApiCall)
        val database = Room.databaseBuilder(StandIn.app, AppDatabase::class.java, "my-database")
            .fallbackToDestructiveMigration().build()
        val seeder = ListPresenter(database)

        val cities = (remote.fetchCities() as Success).data.list
        val statuses = (remote.fetchStatuses() as Success).data.list
        // (as the insert use case maps the lists; kinds 2 = cities, 8 = statuses)
        withContext(Dispatchers.IO, SeedAgentsCoroutine(cities.map { City(it.no, it.stateNo, it.name, it.landTime, it.airTime) }, seeder, null, 2))
        withContext(Dispatchers.IO, SeedAgentsCoroutine(statuses.map { Status(it.id, it.code, it.persianShort) }, seeder, null, 8))

        assertEquals(cities, SeedingConfig(database).readCities().list)
        assertEquals(client.backend.store.statuses.count { it.get("group").asInt == 1 }, database.serviceDao().getAll().size)
        database.close()
    }
}
