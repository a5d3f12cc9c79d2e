/*
 * Converts a pickup request response DTO into the domain pickup response model.
 */
@file:JvmName("PickupRequestResponeJsonDtoKt")

package veldetra.app.data.remote.dto.response.home.consignments.pickupRequest

import veldetra.app.domain.model.home.consignments.pickupModel.PickupResponseModel

/**
 * Copies message and result as they are.
 */
fun PickupRequestResponseJsonDto.toDomainModel() = PickupResponseModel(
    message = this.message,
    result = this.result
)
