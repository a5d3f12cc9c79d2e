package veldetra.app.data.remote.api.util;

import veldetra.app.data.remote.dto.request.util.checkVersion.CheckVersionRequestBody;
import veldetra.app.data.remote.dto.request.util.fetchRoute.FetchRouteRequestBody;
import veldetra.app.data.remote.dto.request.util.location.AddGeoRequestBody;
import veldetra.app.data.remote.dto.response.home.other.DisableEnableRequest;
import veldetra.app.data.remote.dto.response.home.other.DisableEnableResponse;
import veldetra.app.data.remote.dto.response.util.agent.FetchAgentsResponseDto;
import veldetra.app.data.remote.dto.response.util.boxSize.FetchBoxesResponseDto;
import veldetra.app.data.remote.dto.response.util.checkVersion.CheckVersionResponseDto;
import veldetra.app.data.remote.dto.response.util.cities.GetCitiesResponseDto;
import veldetra.app.data.remote.dto.response.util.content.FetchContentResponseDto;
import veldetra.app.data.remote.dto.response.util.customers.GetCustomersResponseDto;
import veldetra.app.data.remote.dto.response.util.driver.FetchDriversResponseDto;
import veldetra.app.data.remote.dto.response.util.location.AddGeoResponseDto;
import veldetra.app.data.remote.dto.response.util.location.fetchRouteResponseDto.FetchRouteResponse;
import veldetra.app.data.remote.dto.response.util.services.FetchServicesResponseDto;
import veldetra.app.data.remote.dto.response.util.states.GetStatesResponseDto;
import veldetra.app.data.remote.dto.response.util.statuses.GetStatusesResponseDto;

import kotlin.coroutines.Continuation;

import ym.a_2;
import ym.o_2;
import ym.t_2;

/**
 * Every call is a Kotlin suspend function in Java form; path spellings mix snake_case and
 * camelCase and must stay exactly as written.
 */
public interface UtilApis {

    /**
     * These lookups take no argument; the path alone selects what comes back.
     */
    @o_2("/get_city")
    Object fetchCities(
            Continuation<? super GetCitiesResponseDto> continuation
    );

    @o_2("/get_state")
    Object fetchStates(
            Continuation<? super GetStatesResponseDto> continuation
    );

    @o_2("/my_customer")
    Object fetchCustomers(
            Continuation<? super GetCustomersResponseDto> continuation
    );

    @o_2("/fetch_agent")
    Object fetchAgents(
            Continuation<? super FetchAgentsResponseDto> continuation
    );

    @o_2("/fetch_shipping_method")
    Object fetchServices(
            Continuation<? super FetchServicesResponseDto> continuation
    );

    /**
     * checkVersion, addGeo, submitAro and disableEnableUser pass their argument under the "input"
     * name; fetchRoute does not.
     */
    @o_2("/version")
    Object checkVersion(
            @t_2("input") CheckVersionRequestBody checkVersionRequestBody,
            Continuation<? super CheckVersionResponseDto> continuation
    );

    @o_2("/getBoxSize")
    Object fetchBoxSizes(
            Continuation<? super FetchBoxesResponseDto> continuation
    );

    @o_2("/fetch_driver")
    Object fetchDrivers(
            Continuation<? super FetchDriversResponseDto> continuation
    );

    // The status group is fixed in the query string of the path.
    @o_2("/status_list?input={\"group\":1}")
    Object fetchManifestStatuses(
            Continuation<? super GetStatusesResponseDto> continuation
    );

    @o_2("/fetchContent")
    Object fetchContent(
            Continuation<? super FetchContentResponseDto> continuation
    );

    /**
     * addGeo and submitAro share AddGeoRequestBody and AddGeoResponseDto, so changing either DTO
     * changes both calls.
     */
    @o_2("/add_geo")
    Object addGeo(
            @t_2("input") AddGeoRequestBody addGeoRequestBody,
            Continuation<? super AddGeoResponseDto> continuation
    );

    @o_2("/aro")
    Object submitAro(
            @t_2("input") AddGeoRequestBody addGeoRequestBody,
            Continuation<? super AddGeoResponseDto> continuation
    );

    /**
     * The request type sits in a response DTO package; import it from there.
     */
    @o_2("/disable_enable")
    Object disableEnableUser(
            @t_2("input") DisableEnableRequest request,
            Continuation<? super DisableEnableResponse> continuation
    );

    @o_2("/fetchRoutePolyline")
    Object fetchRoute(
            @a_2 FetchRouteRequestBody fetchRouteRequestBody,
            Continuation<? super FetchRouteResponse> continuation
    );
}
