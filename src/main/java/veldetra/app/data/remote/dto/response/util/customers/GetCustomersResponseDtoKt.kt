/*
 * Flattens the response into a CustomerListModel of mapped customers, keeping their order.
 */
@file:JvmName("GetCustomersResponseDtoKt")

package veldetra.app.data.remote.dto.response.util.customers

import veldetra.app.domain.model.util.customers.CustomerListModel

fun GetCustomersResponseDto.toDomainModel(): CustomerListModel {
    // A missing "objects" value gives an empty list instead of a null-pointer failure.
    return CustomerListModel(
        list = customerList?.list?.map { it.toDomainModel() } ?: listOf()
    )
}
