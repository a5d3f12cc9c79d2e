/*
 * Contract for nine reference lists (agents, boxes, cities, content, customers, drivers, services,
 * states and statuses), each delivered wrapped in app.result.Result. Every method takes a
 * Continuation and returns Object, which is how a Kotlin suspend function looks from Java. Such a
 * method either returns its value at once or returns the coroutine suspension marker and resumes
 * the continuation later. No method takes parameters, so each call fetches a whole list.
 */
package app.remote;

import kotlin.coroutines.Continuation;

import app.result.Result;
import veldetra.app.domain.model.util.agent.AgentListModel;
import veldetra.app.domain.model.util.boxes.BoxListModel;
import veldetra.app.domain.model.util.content.ContentListModel;
import veldetra.app.domain.model.util.customers.CustomerListModel;
import veldetra.app.domain.model.util.driver.DriverListModel;
import veldetra.app.domain.model.util.services.ServiceListModel;
import veldetra.app.domain.model.util.states.CityListModel;
import veldetra.app.domain.model.util.states.StateListModel;
import veldetra.app.domain.model.util.status.StatusListModel;

public interface DataSource {

   Object fetchAgents(Continuation<? super Result<AgentListModel>> continuation);

   Object fetchBoxes(Continuation<? super Result<BoxListModel>> continuation);

   Object fetchCities(Continuation<? super Result<CityListModel>> continuation);

   Object fetchContentList(Continuation<? super Result<ContentListModel>> continuation);

   Object fetchCustomers(Continuation<? super Result<CustomerListModel>> continuation);

   Object fetchDrivers(Continuation<? super Result<DriverListModel>> continuation);

   Object fetchServices(Continuation<? super Result<ServiceListModel>> continuation);

   Object fetchStates(Continuation<? super Result<StateListModel>> continuation);

   Object fetchStatuses(Continuation<? super Result<StatusListModel>> continuation);
}
