/*
 * Carries the chosen consignee as a UiEvent; toString labels it OnSelectConsignee.
 */
package app.ui.event2

import veldetra.app.domain.model.home.consignments.consignee.ConsigneeModel

data class ConsigneeSelectEvent(
    val consignee: ConsigneeModel,
) : UiEvent() {
    override fun toString(): String {
        return "OnSelectConsignee(consignee=$consignee)"
    }
}
