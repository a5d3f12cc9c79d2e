package app.remote;

import kotlin.coroutines.Continuation;

/**
 * Each method is a Kotlin suspend function seen from Java. The continuation comes last, and the
 * returned Object may be the suspension marker.
 */
public interface DataSource {

   Object fetchAgents(Continuation continuation);

   Object fetchBoxes(Continuation continuation);

   Object fetchCities(Continuation continuation);

   Object fetchContentList(Continuation continuation);

   Object fetchCustomers(Continuation continuation);

   Object fetchDrivers(Continuation continuation);

   Object fetchServices(Continuation continuation);

   Object fetchStates(Continuation continuation);

   Object fetchStatuses(Continuation continuation);
}
