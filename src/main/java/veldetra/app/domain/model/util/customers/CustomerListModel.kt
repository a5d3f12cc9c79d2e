/*
 * Wraps a list of CustomerModel entries in one immutable, value-compared object.
 */
package veldetra.app.domain.model.util.customers

data class CustomerListModel(
    val list: List<CustomerModel>
)
