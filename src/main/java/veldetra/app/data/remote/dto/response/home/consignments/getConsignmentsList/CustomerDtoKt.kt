/*
 * Converts a customer DTO to the domain Customer, turning every null text field into an empty
 * string.
 */
package veldetra.app.data.remote.dto.response.home.consignments.getConsignmentsList

import veldetra.app.domain.model.home.consignments.consignmentsList.Customer

fun CustomerDto.toCustomerModel() = Customer(
    address ?: "", email ?: "", fullName ?: "",
    code ?: "", nationalCode ?: "",
    postalCode ?: "", geo.toGeoModel(), mobile ?: "", phone ?: ""
)
