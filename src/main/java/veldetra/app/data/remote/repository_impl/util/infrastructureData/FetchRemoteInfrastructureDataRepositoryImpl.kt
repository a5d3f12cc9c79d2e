package veldetra.app.data.remote.repository_impl.util.infrastructureData

import app.remote.DataSource
import app.result.Result
import veldetra.app.data.remote.api.util.UtilApis
import veldetra.app.data.remote.dto.response.util.agent.toDomainModel
import veldetra.app.data.remote.dto.response.util.boxSize.toDomainModel
import veldetra.app.data.remote.dto.response.util.cities.toDomainModel
import veldetra.app.data.remote.dto.response.util.content.toDomainModel
import veldetra.app.data.remote.dto.response.util.customers.toDomainModel
import veldetra.app.data.remote.dto.response.util.driver.toDomainModel
import veldetra.app.data.remote.dto.response.util.services.toDomainModel
import veldetra.app.data.remote.dto.response.util.states.toDomainModel
import veldetra.app.data.remote.dto.response.util.statuses.toDomainModel
import veldetra.app.data.remote.repository_impl.util.network.SafeApiCall
import veldetra.app.domain.model.util.agent.AgentListModel
import veldetra.app.domain.model.util.boxes.BoxListModel
import veldetra.app.domain.model.util.content.ContentListModel
import veldetra.app.domain.model.util.customers.CustomerListModel
import veldetra.app.domain.model.util.driver.DriverListModel
import veldetra.app.domain.model.util.services.ServiceListModel
import veldetra.app.domain.model.util.states.CityListModel
import veldetra.app.domain.model.util.states.StateListModel
import veldetra.app.domain.model.util.status.StatusListModel

/** The reference lists the app keeps in Room, each read from the server through SafeApiCall. */
class FetchRemoteInfrastructureDataRepositoryImpl(
    private val utilApis: UtilApis,
    private val safeApiCall: SafeApiCall
) : DataSource {

    override suspend fun fetchAgents(): Result<AgentListModel> =
        safeApiCall.performApiCall { utilApis.fetchAgents().toDomainModel() }

    /**
     * The box list comes from the fetchBoxSizes endpoint and is mapped to BoxListModel.
     */
    override suspend fun fetchBoxes(): Result<BoxListModel> =
        safeApiCall.performApiCall { utilApis.fetchBoxSizes().toDomainModel() }

    /**
     * Cities map to CityListModel, which lives in the states model package beside StateListModel.
     */
    override suspend fun fetchCities(): Result<CityListModel> =
        safeApiCall.performApiCall { utilApis.fetchCities().toDomainModel() }

    /**
     * The content list comes from the fetchContent endpoint.
     */
    override suspend fun fetchContentList(): Result<ContentListModel> =
        safeApiCall.performApiCall { utilApis.fetchContent().toDomainModel() }

    override suspend fun fetchCustomers(): Result<CustomerListModel> =
        safeApiCall.performApiCall { utilApis.fetchCustomers().toDomainModel() }

    override suspend fun fetchDrivers(): Result<DriverListModel> =
        safeApiCall.performApiCall { utilApis.fetchDrivers().toDomainModel() }

    override suspend fun fetchServices(): Result<ServiceListModel> =
        safeApiCall.performApiCall { utilApis.fetchServices().toDomainModel() }

    /**
     * States and cities are separate calls; fetching one does not fill the other.
     */
    override suspend fun fetchStates(): Result<StateListModel> =
        safeApiCall.performApiCall { utilApis.fetchStates().toDomainModel() }

    /**
     * Statuses come from the fetchManifestStatuses endpoint and map to StatusListModel.
     */
    override suspend fun fetchStatuses(): Result<StatusListModel> =
        safeApiCall.performApiCall { utilApis.fetchManifestStatuses().toDomainModel() }
}
