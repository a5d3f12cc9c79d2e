/*
 * Converts the resend POD response DTO into its domain model.
 */
@file:JvmName("ResendPodResponseDtoKt")

package veldetra.app.data.remote.dto.response.home.consignments.resendPodResponse

import veldetra.app.domain.model.home.consignments.resendPod.ResendPodModel

/**
 * Named arguments let result come first in the call and still match the right parameters.
 */
fun ResendPodResponseDto.toDomainModel() = ResendPodModel(
    result = this.result,
    message = this.message
)
