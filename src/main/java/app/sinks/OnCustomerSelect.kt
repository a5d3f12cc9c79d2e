/*
 * Event that carries the customer the user selected, as an AbstractEventSink.
 */
package app.sinks

import veldetra.app.domain.model.util.customers.CustomerModel

data class OnCustomerSelect(val customer: CustomerModel) : AbstractEventSink()
