/*
 * Event that carries the consignee the user selected, as an AbstractEventSink.
 */
package app.sinks

import veldetra.app.domain.model.home.consignments.consignee.ConsigneeModel

data class OnSelectConsignee(val consignee: ConsigneeModel) : AbstractEventSink()
