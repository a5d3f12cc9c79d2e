/*
 * Carries the chosen customer as a UiEvent; toString labels it OnCustomerSelect.
 */
package app.ui.event2

import veldetra.app.domain.model.util.customers.CustomerModel

data class CustomerSelectEvent(
    val customer: CustomerModel
) : UiEvent() {
    override fun toString(): String {
        return "OnCustomerSelect(customer=$customer)"
    }
}
