/*
 * Declares Retrofit suspend endpoints for reference data and small utility actions: lookup lists,
 * the app version check, location reporting, user enable/disable and route polylines. Most lookups
 * post with no request object at all. The version check, both location calls and enable/disable
 * pass their object in the "input" query parameter, and only the route fetch sends a body. Callers
 * get the decoded DTO or a thrown error through the trailing Continuation.
 */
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

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path the base URL has.
 */
public interface UtilApis {

    @POST("/get_city")
    Object fetchCities(
            Continuation<? super GetCitiesResponseDto> continuation
    );

    @POST("/get_state")
    Object fetchStates(
            Continuation<? super GetStatesResponseDto> continuation
    );

    @POST("/my_customer")
    Object fetchCustomers(
            Continuation<? super GetCustomersResponseDto> continuation
    );

    @POST("/fetch_agent")
    Object fetchAgents(
            Continuation<? super FetchAgentsResponseDto> continuation
    );

    @POST("/fetch_shipping_method")
    Object fetchServices(
            Continuation<? super FetchServicesResponseDto> continuation
    );

    /**
     * The version check sends its request object as the "input" query value, converted by
     * Retrofit's string converter, with an empty POST body.
     */
    @POST("/version")
    Object checkVersion(
            @Query("input") CheckVersionRequestBody checkVersionRequestBody,
            Continuation<? super CheckVersionResponseDto> continuation
    );

    @POST("/getBoxSize")
    Object fetchBoxSizes(
            Continuation<? super FetchBoxesResponseDto> continuation
    );

    @POST("/fetch_driver")
    Object fetchDrivers(
            Continuation<? super FetchDriversResponseDto> continuation
    );

    // The status group is fixed in the query string of the path: input={"group":1}, percent-encoded
    // because braces may not stand raw in a URL and OkHttp leaves them as given.
    @POST("/status_list?input=%7B%22group%22:1%7D")
    Object fetchManifestStatuses(
            Continuation<? super GetStatusesResponseDto> continuation
    );

    @POST("/fetchContent")
    Object fetchContent(
            Continuation<? super FetchContentResponseDto> continuation
    );

    /**
     * addGeo and submitAro take the same request type and return the same response type, differing
     * only in path, so one location object can feed either endpoint.
     */
    @POST("/add_geo")
    Object addGeo(
            @Query("input") AddGeoRequestBody addGeoRequestBody,
            Continuation<? super AddGeoResponseDto> continuation
    );

    @POST("/aro")
    Object submitAro(
            @Query("input") AddGeoRequestBody addGeoRequestBody,
            Continuation<? super AddGeoResponseDto> continuation
    );

    /**
     * Both DTOs for enable/disable sit in a response package, yet the request is sent as the
     * "input" query value like the other query-based calls.
     */
    @POST("/disable_enable")
    Object disableEnableUser(
            @Query("input") DisableEnableRequest request,
            Continuation<? super DisableEnableResponse> continuation
    );

    /**
     * This is the only method here with a body: the route request goes through Retrofit's body
     * converter instead of the query string.
     */
    @POST("/fetchRoutePolyline")
    Object fetchRoute(
            @Body FetchRouteRequestBody fetchRouteRequestBody,
            Continuation<? super FetchRouteResponse> continuation
    );
}
