/*
 * Converts a consignee DTO into the domain model, copying every field unchanged except contact.
 */
package veldetra.app.data.remote.dto.response.home.consignments.searchConsignee

import veldetra.app.domain.model.home.consignments.consignee.ConsigneeModel

fun ConsigneeDto.toDomainModel(): ConsigneeModel {
    return ConsigneeModel(
        code = code,
        company = company,
        contact = contact?.ifEmpty { null },
        address = address,
        telephone = telephone,
        email = email,
        postcode = postcode,
        mobile = mobile,
        city = city,
        cityName = cityName,
        region = region
    )
}
