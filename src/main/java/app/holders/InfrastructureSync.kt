/*
 * Syncs reference data in two steps: the ProviderHolder invoke fetches nine lists concurrently and
 * returns their results in a fixed order, and the SettingsHolder invoke writes each successful
 * list to Room through SeedAgentsCoroutine. The second step matches results by their data type,
 * not by position, so the order of the first does not matter to it.
 */
package app.holders

import app.database.seeding.SeedAgentsCoroutine
import app.db.entities.Agent
import app.db.entities.Box
import app.db.entities.City
import app.db.entities.Content
import app.db.entities.Customer
import app.db.entities.Driver
import app.db.entities.Service
import app.db.entities.State
import app.db.entities.Status
import app.result.Result
import app.result.Success
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import veldetra.app.domain.model.util.agent.AgentListModel
import veldetra.app.domain.model.util.boxes.BoxListModel
import veldetra.app.domain.model.util.content.ContentListModel
import veldetra.app.domain.model.util.customers.CustomerListModel
import veldetra.app.domain.model.util.driver.DriverListModel
import veldetra.app.domain.model.util.services.ServiceListModel
import veldetra.app.domain.model.util.states.CityListModel
import veldetra.app.domain.model.util.states.StateListModel
import veldetra.app.domain.model.util.status.StatusListModel

/**
 * FetchInfrastructureRemoteDataUseCase: the nine reference lists (cities, states, customers,
 * services, statuses, agents, drivers, boxes, contents), fetched side by side.
 */
suspend operator fun ProviderHolder.invoke(): List<Result<Any>> = coroutineScope {
    // awaitAll keeps the listed order. If an async throws instead of returning a failed Result,
    // coroutineScope cancels the other fetches and the exception propagates.
    listOf(
        async { provider.fetchCities() }, async { provider.fetchStates() }, async { provider.fetchCustomers() },
        async { provider.fetchServices() }, async { provider.fetchStatuses() }, async { provider.fetchAgents() },
        async { provider.fetchDrivers() }, async { provider.fetchBoxes() }, async { provider.fetchContentList() },
    ).awaitAll()
}

/**
 * InsertInfrastructureLocalDataUseCase: each list that came back is stored in its Room table; a
 * failed list leaves its table as it was.
 */
suspend operator fun SettingsHolder.invoke(lists: List<Result<Any>>) {
    for (result in lists) {
        // Failures are skipped one by one, so one failed list never stops the others from being
        // stored.
        if (result !is Success) continue
        // A success whose data matches none of these models is ignored, since the when has no
        // else.
        when (val data = result.data) {
            is AgentListModel -> seed(0, data.list.map { Agent(it.userNo, it.fullName, it.userName, it.email, it.cityName, it.cityNo) })
            is BoxListModel -> seed(1, data.list.map { Box(it.id, it.size, it.title, it.weight, it.width, it.length, it.height) })
            is CityListModel -> seed(2, data.list.map { City(it.no, it.stateNo, it.name, it.landTime, it.airTime) })
            is ContentListModel -> seed(3, data.list.map { Content(it.no, it.name) })
            is CustomerListModel -> seed(4, data.list.map {
                // Fields are passed by position, so this order must match the entity's
                // constructor.
                Customer(it.userNo, it.userName, it.fullName, it.companyName, it.telephone, it.email, it.mobile,
                    it.address, it.cityNo, it.regionNo, it.paymentMethod)
            })
            is DriverListModel -> seed(5, data.list.map { Driver(it.userNo, it.fullName, it.userName, it.email, it.status) })
            is ServiceListModel -> seed(6, data.list.map { Service(it.no, it.name) })
            is StateListModel -> seed(7, data.list.map { State(it.no, it.name) })
            is StatusListModel -> seed(8, data.list.map { Status(it.id, it.code, it.persianShort) })
        }
    }
}

/**
 * The numbers 0 to 8 pair with the models in the when above and must match SeedAgentsCoroutine's
 * own numbering; each list is stored before the loop moves to the next.
 */
private suspend fun SettingsHolder.seed(kind: Int, items: List<Any>) = SeedAgentsCoroutine(kind, items, settings).run()
