/*
 * Each read loads every row from one Room DAO and maps the rows field by field into a domain
 * model, wrapped in its list model; nothing is filtered or sorted, so order is whatever getAll
 * returns.
 */
package app.database.seeding

import veldetra.app.data.local.room.database.AppDatabase
import veldetra.app.domain.model.util.customers.CustomerListModel
import veldetra.app.domain.model.util.customers.CustomerModel
import veldetra.app.domain.model.util.services.ServiceListModel
import veldetra.app.domain.model.util.services.ServiceModel
import veldetra.app.domain.model.util.states.CityListModel
import veldetra.app.domain.model.util.states.CityModel
import veldetra.app.domain.model.util.states.StateListModel
import veldetra.app.domain.model.util.states.StateModel

/** Reads the reference lists kept in Room back as the models the screens use. */
class SeedingConfig(val database: AppDatabase) {

    /**
     * CityModel's stateNo is what the sender form compares with a picked state's no when deciding
     * whether to keep a city.
     */
    suspend fun readCities() = CityListModel(database.agentDao().getAll().map {
        CityModel(stateNo = it.stateNo, no = it.no, name = it.name, landTime = it.landTime, airTime = it.airTime)
    })

    /**
     * Customer fields are passed by position, so their order must match CustomerModel's
     * constructor.
     */
    suspend fun readCustomers() = CustomerListModel(database.consignmentDao().getAll().map {
        CustomerModel(
            it.userNo, it.userName, it.fullName, it.companyName, it.telephone, it.email, it.mobile, it.address,
            it.cityNo, it.regionNo, it.paymentMethod
        )
    })

    suspend fun readServices() = ServiceListModel(database.driverDao().getAll().map { ServiceModel(it.no, it.name) })

    /**
     * Only each state's number and name are kept.
     */
    suspend fun readStates() = StateListModel(database.cityDao().getAll().map { StateModel(it.no, it.name) })
}
