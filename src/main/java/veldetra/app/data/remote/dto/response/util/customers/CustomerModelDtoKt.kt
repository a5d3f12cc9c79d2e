/*
 * Maps a CustomerModelDto to a CustomerModel field by field, passing the identifiers and payment
 * method through unchanged.
 */
@file:JvmName("CustomerModelDtoKt")

package veldetra.app.data.remote.dto.response.util.customers

import veldetra.app.domain.model.util.customers.CustomerModel

fun CustomerModelDto.toDomainModel(): CustomerModel {
    // A nullable contact field that is absent becomes "", so CustomerModel never gets null there;
    // for example, a response without email yields email = "".
    return CustomerModel(
        userNo = userNo,
        userName = userName,
        fullName = fullName ?: "",
        companyName = companyName ?: "",
        telephone = telephone ?: "",
        email = email ?: "",
        mobile = mobile ?: "",
        address = address ?: "",
        cityNo = cityNo,
        regionNo = regionNo,
        paymentMethod = paymentMethod
    )
}
